// Stand-in for DBFlow 4's Property (DBFlow is served by no registry): a column and the conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Where;

public class Property<T> implements IProperty, IConditional {

    private final Class<?> table;
    private final String name;
    private final boolean withTable;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, false);
    }

    protected Property(Class<?> table, String name, boolean withTable) {
        this.table = table;
        this.name = name;
        this.withTable = withTable;
    }

    protected Class<?> getTable() {
        return table;
    }

    protected String getName() {
        return name;
    }

    @Override
    public Property<T> withTable() {
        return new Property<>(table, name, true);
    }

    @Override
    public String getQuery() {
        String column = name.matches("\\w+") ? QueryBuilder.quoteIfNeeded(name) : name;
        return withTable ? FlowManager.getTableName(table) + "." + column : column;
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private Operator<T> operator(String operation, Object value) {
        return new Operator<>(getQuery(), operation, value);
    }

    public Operator<T> is(T value) {
        return operator("=", value);
    }

    public Operator<T> eq(T value) {
        return operator("=", value);
    }

    public Operator<T> is(IConditional conditional) {
        return operator("=", conditional);
    }

    public Operator<T> eq(IConditional conditional) {
        return operator("=", conditional);
    }

    public Operator<T> isNot(T value) {
        return operator("!=", value);
    }

    public Operator<T> isNull() {
        return nullTest(" IS NULL");
    }

    public Operator<T> isNotNull() {
        return nullTest(" IS NOT NULL");
    }

    private Operator<T> nullTest(String test) {
        return new Operator<T>(getQuery(), test, null) {
            @Override
            public String getQuery() {
                return Property.this.getQuery() + test;
            }
        };
    }

    public Operator<T> greaterThan(T value) {
        return operator(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return operator(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return operator("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return operator("<=", value);
    }

    public Operator.Between<T> between(T value) {
        return new Operator.Between<>(getQuery(), value);
    }

    public Operator<T> in(Where<?> subquery) {
        return operator(" IN ", subquery);
    }

    public OrderBy asc() {
        return OrderBy.fromProperty(this).ascending();
    }

    public OrderBy desc() {
        return OrderBy.fromProperty(this).descending();
    }

    public Property<T> distinct() {
        return new Property<>(table, "DISTINCT " + getQuery(), false);
    }

    public Property<T> times(IProperty property) {
        return new Property<>(table, getQuery() + " * " + property.getQuery(), false);
    }
}
