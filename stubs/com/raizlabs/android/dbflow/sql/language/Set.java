// Stand-in for DBFlow 4's Set (DBFlow is served by no registry): the SET part of an UPDATE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Set<T> implements Query {

    private final Update<T> update;
    private final Class<T> table;
    private final List<SQLOperator> assignments = new ArrayList<>();

    Set(Update<T> update, Class<T> table) {
        this.update = update;
        this.table = table;
    }

    Set<T> conditions(SQLOperator... conditions) {
        assignments.addAll(Arrays.asList(conditions));
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, table, null).andAll(conditions);
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        for (SQLOperator assignment : assignments) {
            assignment.collectArguments(arguments);
        }
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(update.getQuery()).append(" SET ");
        for (int i = 0; i < assignments.size(); i++) {
            query.append(i > 0 ? ", " : "").append(assignments.get(i).getQuery());
        }
        return query.toString();
    }
}
