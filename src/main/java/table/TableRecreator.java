package table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import database.DatabaseWrapper;

import migration.BaseRecreator;

public abstract class TableRecreator<T> extends BaseRecreator implements ModelProvider<T> {

    // Drops the model's table and creates it again from the adapter's creation query
    @Override
    public final void recreateTable(DatabaseWrapper database) {
        // Uses the model's adapter so the drop and create both name the same table.
        ModelAdapter<T> table = FlowManager.g(getModelClass());
        // The drop must run first; the creation query is CREATE IF NOT EXISTS and would keep an
        // old table and its old schema.
        database.execSql("DROP TABLE IF EXISTS " + table.getTableName());
        database.execSql(table.getCreationQuery());
    }
}
