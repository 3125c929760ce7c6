// Stand-in for DBFlow 4's AlterTableMigration (DBFlow is served by no registry): adds the columns a table lacks.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class AlterTableMigration<TModel> extends BaseMigration {

    private final Class<TModel> table;
    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columns.put(QueryBuilder.quoteIfNeeded(columnName), type);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
                String name = column.getKey().substring(1, column.getKey().length() - 1);
                if (cursor.getColumnIndex(name) == -1) {
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column.getKey() + " " + column.getValue().name());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
