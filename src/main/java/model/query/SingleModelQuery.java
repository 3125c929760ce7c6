/*
 * Loads one cursor row into a model object, reusing a given instance or creating a new one.
 */
package model.query;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleModelQuery<TModel> extends ModelQuery<TModel, TModel> {

    public SingleModelQuery(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel parseCursor(FlowCursor cursor, TModel result) {
        return parseSingle(cursor, result, true);
    }

    /**
     * With moveToFirst false, the current row is read without moving. With true, an empty cursor
     * returns result untouched, which is null if none was passed.
     */
    public TModel parseSingle(FlowCursor cursor, TModel result, boolean moveToFirst) {
        if (!moveToFirst || cursor.moveToFirst()) {
            if (result == null) {
                result = getModelAdapter().newInstance();
            }
            getModelAdapter().loadFromCursor(cursor, result);
        }
        return result;
    }
}
