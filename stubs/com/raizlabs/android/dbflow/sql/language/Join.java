// Stand-in for DBFlow 4's Join (DBFlow is served by no registry): INNER JOIN … ON, conditions ANDed.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

public class Join<J, T> implements Query {

    private final From<T> from;
    private final Class<J> table;
    private final OperatorGroup onGroup = OperatorGroup.nonGroupingClause();

    Join(From<T> from, Class<J> table) {
        this.from = from;
        this.table = table;
    }

    public From<T> on(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            onGroup.and(condition);
        }
        return from;
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        onGroup.collectArguments(arguments);
    }

    @Override
    public String getQuery() {
        String query = "INNER JOIN " + FlowManager.getTableName(table);
        return onGroup.size() > 0 ? query + " ON " + onGroup.getQuery() : query;
    }
}
