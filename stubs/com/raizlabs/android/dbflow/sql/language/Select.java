// Stand-in for DBFlow 4's Select (DBFlow is served by no registry): SELECT with its columns (none = *).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Select implements Query {

    private final IProperty[] properties;
    private DatabaseWrapper database;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    Select on(DatabaseWrapper database) {
        this.database = database;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table, database);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            query.append("*");
        }
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? ", " : "").append(properties[i].getQuery());
        }
        return query.toString();
    }
}
