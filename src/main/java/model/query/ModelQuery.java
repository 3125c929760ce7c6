/*
 * Runs raw SQL and turns the resulting cursor into a result through the subclass's parseCursor.
 * The database definition and instance adapter are looked up from FlowManager on first use and
 * cached for each query object. Calls flow from queryRaw to queryStatement, queryStatementInto,
 * parseAndClose and finally parseCursor, and the cursor is closed at the end.
 */
package model.query;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public abstract class ModelQuery<TModel, TReturn> {

    private DatabaseDefinition table;
    private InstanceAdapter<TModel> modelAdapter;
    private final Class<TModel> modelClass;

    public ModelQuery(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    public DatabaseDefinition getTable() {
        if (table == null) {
            table = FlowManager.getDatabaseForTable(modelClass);
        }
        return table;
    }

    public InstanceAdapter<TModel> getModelAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.getInstanceAdapter(modelClass);
        }
        return modelAdapter;
    }

    /**
     * Passes null as the result so the subclass creates a new result object.
     */
    public TReturn queryStatement(DatabaseWrapper database, String query) {
        return queryStatementInto(database, query, null);
    }

    public TReturn queryStatementInto(DatabaseWrapper database, String query, TReturn result) {
        // No selection arguments are bound, so the query string must be complete.
        final FlowCursor cursor = database.rawQuery(query, null);
        return parseAndClose(cursor, result);
    }

    /**
     * The cursor is closed in finally even when parsing throws, and a null cursor returns the
     * passed result unchanged.
     */
    public TReturn parseAndClose(FlowCursor cursor, TReturn result) {
        try {
            if (cursor != null) {
                result = parseCursor(cursor, result);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public abstract TReturn parseCursor(FlowCursor databaseCursor, TReturn result);

    public TReturn queryRaw(String query) {
        return queryStatement(getTable().getWritableDatabase(), query);
    }
}
