// Stand-in for DBFlow 4's FlowManager (DBFlow is served by no registry): one database, found adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {

    private static Context context;
    private static DatabaseDefinition database;

    private FlowManager() {
    }

    /** Opens the given database (closing one opened before); its tables are created on first use. */
    public static synchronized void init(Context appContext, DatabaseDefinition definition) {
        if (database != null) {
            database.close();
        }
        context = appContext.getApplicationContext();
        database = definition;
    }

    public static Context getContext() {
        return context;
    }

    private static DatabaseDefinition requireDatabase() {
        if (database == null) {
            throw new IllegalStateException("The database was not initialised: call FlowManager.init first");
        }
        return database;
    }

    /** The app has one database; the class argument names it and is not needed to find it. */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return requireDatabase();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        // The table is ignored in this stub, which always returns the one database. DBFlow throws
        // when no database holds the table.
        return requireDatabase();
    }

    public static DatabaseWrapper getDatabase() {
        return requireDatabase().getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = requireDatabase().getModelAdapterForTable(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter for " + modelClass);
        }
        return adapter;
    }

    public static <T> InstanceAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }

    public static String getTableName(Class<?> table) {
        return QueryBuilder.quoteIfNeeded(getModelAdapter(table).getTableName());
    }
}
