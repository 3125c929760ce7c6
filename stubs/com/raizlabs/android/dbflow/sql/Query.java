// Stand-in for DBFlow 4's Query (DBFlow is served by no registry): something that renders as SQL.
package com.raizlabs.android.dbflow.sql;

public interface Query {
    String getQuery();
}
