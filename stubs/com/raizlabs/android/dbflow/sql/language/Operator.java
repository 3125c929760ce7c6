// Stand-in for DBFlow 4's Operator (DBFlow is served by no registry): `column op value`, values written as SQL literals.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.Date;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    protected Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** null as NULL, booleans as 1/0, dates as milliseconds, enums by name, strings escaped, queries in brackets. */
    public static String convertValueToString(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof Number) {
            return value.toString();
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        } else if (value instanceof Enum) {
            return DatabaseUtils.sqlEscapeString(((Enum<?>) value).name());
        } else if (value instanceof Where) {
            return "(" + ((Where<?>) value).getQuery() + ")";
        } else if (value instanceof Query) {
            return ((Query) value).getQuery();
        }
        return DatabaseUtils.sqlEscapeString(value.toString());
    }

    @Override
    public String getQuery() {
        return column + operation + convertValueToString(value);
    }

    public static class Between<T> extends Operator<T> {

        private Object secondValue;

        public Between(String column, T firstValue) {
            super(column, " BETWEEN ", firstValue);
        }

        public Between<T> and(T second) {
            secondValue = second;
            return this;
        }

        @Override
        public String getQuery() {
            return super.getQuery() + " AND " + convertValueToString(secondValue);
        }
    }
}
