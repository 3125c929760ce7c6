// Stand-in for DBFlow 4's QueryBuilder (DBFlow is served by no registry): backtick quoting of names.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    public static String quoteIfNeeded(String name) {
        // A lone backtick gets quoted in this stub, while DBFlow's quoteIfNeeded returns it
        // unchanged.
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name.replace(".", "`.`") + "`";
        }
        return name;
    }
}
