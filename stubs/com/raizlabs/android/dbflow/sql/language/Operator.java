// Stand-in for DBFlow 4's Operator (DBFlow is served by no registry): `column op ?`, the value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.Date;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    protected Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** Booleans as 1/0, dates as milliseconds, enums by name, as the adapters store them. */
    public static Object convertValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Number) {
            return value;
        }
        return value.toString();
    }

    /** null as NULL (which never matches with = or !=), a column or a query as itself, a value as ?. */
    static String placeholder(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Where) {
            return "(" + ((Where<?>) value).getQuery() + ")";
        } else if (value instanceof Query) {
            return ((Query) value).getQuery();
        }
        return "?";
    }

    static void collect(Object value, List<Object> arguments) {
        if (value instanceof Query) {
            ((Query) value).collectArguments(arguments);
        } else if (value != null) {
            arguments.add(convertValue(value));
        }
    }

    @Override
    public String getQuery() {
        return column + operation + placeholder(value);
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        collect(value, arguments);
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
            return super.getQuery() + " AND " + placeholder(secondValue);
        }

        @Override
        public void collectArguments(List<Object> arguments) {
            super.collectArguments(arguments);
            collect(secondValue, arguments);
        }
    }
}
