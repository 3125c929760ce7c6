// Stand-in for DBFlow 4's OperatorGroup (DBFlow is served by no registry): conditions joined by AND/OR, in brackets.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<String> separators = new ArrayList<>();
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final boolean useParenthesis;

    OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup clause(SQLOperator... operators) {
        OperatorGroup group = clause();
        for (SQLOperator operator : operators) {
            group.and(operator);
        }
        return group;
    }

    static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public OperatorGroup and(SQLOperator operator) {
        return operator(" AND ", operator);
    }

    public OperatorGroup or(SQLOperator operator) {
        return operator(" OR ", operator);
    }

    private OperatorGroup operator(String separator, SQLOperator operator) {
        if (operator != null) {
            separators.add(separator);
            conditions.add(operator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void collectArguments(List<Object> arguments) {
        for (SQLOperator condition : conditions) {
            condition.collectArguments(arguments);
        }
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(separators.get(i));
            }
            query.append(conditions.get(i).getQuery());
        }
        return useParenthesis ? "(" + query + ")" : query.toString();
    }
}
