// Stand-in for DBFlow 4's From (DBFlow is served by no registry): the table and joins of a SELECT or DELETE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class From<T> implements Query {

    private final Query queryBase;
    private final Class<T> table;
    private final DatabaseWrapper database;
    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Query queryBase, Class<T> table, DatabaseWrapper database) {
        this.queryBase = queryBase;
        this.table = table;
        this.database = database;
    }

    public <J> Join<J, T> innerJoin(Class<J> joinTable) {
        Join<J, T> join = new Join<>(this, joinTable);
        joins.add(join);
        return join;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, table, database).andAll(conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public long count() {
        return where().count();
    }

    public void execute() {
        where().execute();
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        if (!(queryBase instanceof Delete)) {
            for (Join<?, T> join : joins) {
                join.collectArguments(arguments);
            }
        }
    }

    /** SQLite has no DELETE with a join: as in DBFlow, a DELETE drops its joins. */
    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(queryBase.getQuery())
                .append(" FROM ").append(FlowManager.getTableName(table));
        if (!(queryBase instanceof Delete)) {
            for (Join<?, T> join : joins) {
                query.append(" ").append(join.getQuery());
            }
        }
        return query.toString();
    }
}
