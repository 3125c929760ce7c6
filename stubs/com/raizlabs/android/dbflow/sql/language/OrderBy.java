// Stand-in for DBFlow 4's OrderBy (DBFlow is served by no registry): descending unless ascending() is called.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy implements Query {

    private final IProperty column;
    private boolean isAscending;

    OrderBy(IProperty column, boolean isAscending) {
        this.column = column;
        this.isAscending = isAscending;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property, false);
    }

    public OrderBy ascending() {
        isAscending = true;
        return this;
    }

    public OrderBy descending() {
        isAscending = false;
        return this;
    }

    @Override
    public String getQuery() {
        return column.getQuery() + (isAscending ? " ASC" : " DESC");
    }
}
