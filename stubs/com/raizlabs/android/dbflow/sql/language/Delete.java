// Stand-in for DBFlow 4's Delete (DBFlow is served by no registry).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public class Delete implements Query {

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table, null);
    }

    @Override
    public String getQuery() {
        return "DELETE";
    }
}
