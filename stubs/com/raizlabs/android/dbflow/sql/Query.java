// Stand-in for DBFlow 4's Query (DBFlow is served by no registry): something that renders as SQL.
package com.raizlabs.android.dbflow.sql;

import java.util.List;

public interface Query {
    /** The SQL, with a ? where a value is bound. */
    String getQuery();

    /** Adds the values bound to the ? of getQuery, in their order. */
    default void collectArguments(List<Object> arguments) {
    }
}
