/*
 * Reads every row of a cursor into a list of model objects and reuses the caller's list when one
 * is given. The base class runs the query, closes the cursor and resolves the model adapter; this
 * class fills the list.
 */
package model.query;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ListModelQuery<TModel> extends ModelQuery<TModel, List<TModel>> {

    public ListModelQuery(Class<TModel> modelClass) {
        super(modelClass);
    }

    /**
     * A list that is passed in is cleared and refilled, so old contents never remain, and an empty
     * cursor yields an empty list. Each row gets a fresh instance from the model adapter.
     */
    @Override
    public List<TModel> parseCursor(FlowCursor cursor, List<TModel> result) {
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }

        if (cursor.moveToFirst()) {
            do {
                TModel model = getModelAdapter().newInstance();
                getModelAdapter().loadFromCursor(cursor, model);
                result.add(model);
            } while (cursor.moveToNext());
        }
        return result;
    }

    @Override
    public List<TModel> queryStatement(DatabaseWrapper database, String query) {
        return super.queryStatement(database, query);
    }

    @Override
    public List<TModel> queryStatementInto(DatabaseWrapper database, String query, List<TModel> result) {
        return super.queryStatementInto(database, query, result);
    }

    /**
     * Because the list is created or cleared before delegating, a null cursor still returns an
     * empty list and not null.
     */
    @Override
    public List<TModel> parseAndClose(FlowCursor cursor, List<TModel> result) {
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }
        return super.parseAndClose(cursor, result);
    }

    /**
     * Runs the raw query on the writable database of the model's table.
     */
    public List<TModel> queryList(String query) {
        return super.queryRaw(query);
    }
}
