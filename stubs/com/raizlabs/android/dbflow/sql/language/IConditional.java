// Stand-in for DBFlow 4's IConditional (DBFlow is served by no registry): a column compared with another.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public interface IConditional extends Query {
}
