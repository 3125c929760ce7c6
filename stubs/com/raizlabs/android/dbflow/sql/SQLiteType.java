// Stand-in for DBFlow 4's SQLiteType (DBFlow is served by no registry).
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
