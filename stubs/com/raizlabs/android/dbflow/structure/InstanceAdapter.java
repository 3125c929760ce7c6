// Stand-in for DBFlow 4's InstanceAdapter (DBFlow is served by no registry).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class InstanceAdapter<TModel> {

    public abstract TModel newInstance();

    public abstract Class<TModel> getModelClass();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);
}
