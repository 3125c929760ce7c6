// Stand-in for DBFlow 4's DatabaseDefinition (DBFlow is served by no registry): adapters and an SQLite helper.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private final List<ModelAdapter<?>> adapterList = new ArrayList<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public abstract Class<?> getAssociatedDatabaseClassFile();

    /**
     * The holder argument is ignored in this stub; DBFlow also registers the table's database in
     * the holder.
     */
    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
        adapterList.add(modelAdapter);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> adapter : adapterList) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // On a version change this stub only runs each adapter's creation query again,
                    // whereas DBFlow also runs the migrations registered for the database.
                    onCreate(db);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    /** Runs the transaction; it is committed only when it returns without throwing. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        wrapper = null;
    }
}
