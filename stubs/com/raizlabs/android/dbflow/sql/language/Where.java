// Stand-in for DBFlow 4's Where (DBFlow is served by no registry): builds the whole statement and runs it on SQLite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> implements Query {

    private final Query whereBase;
    private final Class<T> table;
    private final DatabaseWrapper database;
    private final OperatorGroup operatorGroup = OperatorGroup.nonGroupingClause();
    private final List<IProperty> groupByList = new ArrayList<>();
    private final List<OrderBy> orderByList = new ArrayList<>();
    private int limit = -1;

    Where(Query whereBase, Class<T> table, DatabaseWrapper database) {
        this.whereBase = whereBase;
        this.table = table;
        this.database = database;
    }

    Where<T> andAll(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            operatorGroup.and(condition);
        }
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderByList.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        OrderBy orderBy = OrderBy.fromProperty(property);
        return orderBy(ascending ? orderBy.ascending() : orderBy.descending());
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    /**
     * Condition values stay as ? placeholders and are bound from collectArguments when the
     * statement runs. DBFlow instead writes escaped values straight into the SQL text.
     */
    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(whereBase.getQuery());
        if (operatorGroup.size() > 0) {
            query.append(" WHERE ").append(operatorGroup.getQuery());
        }
        append(query, " GROUP BY ", groupByList);
        append(query, " ORDER BY ", orderByList);
        if (limit > -1) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        whereBase.collectArguments(arguments);
        operatorGroup.collectArguments(arguments);
    }

    private String[] arguments() {
        List<Object> arguments = new ArrayList<>();
        collectArguments(arguments);
        String[] values = new String[arguments.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(arguments.get(i));
        }
        return values;
    }

    private static void append(StringBuilder query, String keyword, List<? extends Query> parts) {
        for (int i = 0; i < parts.size(); i++) {
            query.append(i == 0 ? keyword : ", ").append(parts.get(i).getQuery());
        }
    }

    private DatabaseWrapper database() {
        return database != null ? database : FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public FlowCursor query() {
        return database().rawQuery(getQuery(), arguments());
    }

    public List<T> queryList() {
        InstanceAdapter<T> adapter = FlowManager.getInstanceAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public T querySingle() {
        limit(1);
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first column of the first row (the count of a selectCountOf()), 0 without rows. */
    public long count() {
        FlowCursor cursor = query();
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    /** True when the query gives a row (for a selectCountOf(), when the count is above 0). */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = wrapper.rawQuery(getQuery(), arguments());
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !cursor.getColumnName(0).startsWith("COUNT(") || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public void execute() {
        List<Object> arguments = new ArrayList<>();
        collectArguments(arguments);
        database().execSQL(getQuery(), arguments.toArray());
    }
}
