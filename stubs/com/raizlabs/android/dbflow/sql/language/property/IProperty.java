// Stand-in for DBFlow 4's IProperty (DBFlow is served by no registry): a column or expression of a query.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;

public interface IProperty extends Query {
    IProperty withTable();
}
