// Stand-in for DBFlow 4's SQLOperator (DBFlow is served by no registry): a condition of a WHERE, ON or SET.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public interface SQLOperator extends Query {
}
