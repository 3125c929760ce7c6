/*
 * Schema migration that rebuilds a model's table from scratch and discards its rows; subclasses
 * only supply the model class through ModelProvider.
 */
package table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;

public abstract class TableRecreator<T> extends BaseMigration implements ModelProvider<T> {

    // Drops the model's table and creates it again from the adapter's creation query
    @Override
    public final void migrate(DatabaseWrapper database) {
        ModelAdapter<T> table = FlowManager.getModelAdapter(getModelClass());
        // The drop must come first, because a creation query using IF NOT EXISTS, as the request
        // table's does, would otherwise keep the old table.
        database.execSQL("DROP TABLE IF EXISTS " + table.getTableName());
        database.execSQL(table.getCreationQuery());
    }
}
