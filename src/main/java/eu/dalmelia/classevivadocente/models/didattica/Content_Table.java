/*
 * Maps the Content model onto the `contents` SQLite table for DBFlow. Static Property fields name
 * each column for type-safe queries. The bind methods copy model fields into the positional
 * placeholders of the fixed INSERT, UPDATE and DELETE strings, so their positions must follow
 * those strings' column order. loadFromCursor reads a row back by column name and turns the stored
 * date through the shared DateConverter. It rebuilds the parent Folder with a separate query on
 * the folders table. The static date property reaches the converter through the adapter instance
 * FlowManager holds, so that adapter must be registered before the property converts values.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Content_Table extends ModelAdapter<Content> {

    /**
     * Converter shared by every bind and load method; it turns a Date into the Long held in the
     * INTEGER `date` column and back.
     */
    private final DateConverter dateTypeConverter;

    public Content_Table(DatabaseHolder converters, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder's converter for Date is cast to DateConverter; any other registered converter
        // type makes construction throw ClassCastException.
        dateTypeConverter = (DateConverter) converters.getTypeConverterForClass(Date.class);
    }

    public static final Property<Integer> id = new Property<>(Content.class, "id");

    public static final Property<String> name = new Property<>(Content.class, "name");

    public static final Property<Integer> objectId = new Property<>(Content.class, "objectId");

    public static final Property<String> type = new Property<>(Content.class, "type");

    /**
     * The converter is fetched lazily from the registered Content adapter instead of being stored
     * here, so this static field can exist before any Content_Table is built.
     */
    public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<>(Content.class, "date", true,
        new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> type) {
                // Works only when the instance adapter FlowManager returns for the given type is a
                // Content_Table; otherwise the cast throws.
                return ((Content_Table) FlowManager.getInstanceAdapter(type)).dateTypeConverter;
            }
        });

    public static final Property<Boolean> isMine = new Property<>(Content.class, "isMine");

    public static final Property<Integer> mFolder_id = new Property<>(Content.class, "mFolder_id");

    /**
     * Same order as the columns in the creation and insert queries: id, name, objectId, type,
     * date, isMine, mFolder_id.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, objectId, type, date, isMine, mFolder_id};

    @Override
    public final Class<Content> getModelClass() {
        return Content.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String quoted) {
        // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the same
        // case; any other name falls to the exception below.
        String name = QueryBuilder.quoteIfNeeded(quoted);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                // Qualified with the class name because the local variable `name` hides the static
                // field.
                return Content_Table.name;
            }
            case "`objectId`": {
                return objectId;
            }
            case "`type`": {
                return type;
            }
            case "`date`": {
                return date;
            }
            case "`isMine`": {
                return isMine;
            }
            case "`mFolder_id`": {
                return mFolder_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`contents`";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is the primary key, and `mFolder_id` points at the folder table's `id`. Where
        // SQLite enforces foreign keys, deleting a folder row also deletes its contents. The
        // folder table name comes from FlowManager, so it follows whatever name Folder is
        // registered under.
        return "CREATE TABLE IF NOT EXISTS `contents`(`id` INTEGER, `name` TEXT, `objectId` INTEGER, `type` TEXT, `date` INTEGER, `isMine` INTEGER, `mFolder_id` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`mFolder_id`) REFERENCES " + FlowManager.getTableName(Folder.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Content model, int start) {
        statement.bindLong(1 + start, model.mContentId);
        statement.bindStringOrNull(2 + start, model.mContentName);
        statement.bindLong(3 + start, model.mObjectId);
        statement.bindStringOrNull(4 + start, model.mObjectType);
        Date mShareDt = model.mShareDt;
        // A null date is bound as SQL NULL without calling the converter.
        statement.bindNumberOrNull(5 + start, mShareDt != null ? dateTypeConverter.getDBValue(mShareDt) : null);
        // The boolean is stored as the integer 1 or 0.
        statement.bindLong(6 + start, model.mIsMine ? 1L : 0L);
        Folder mFolder = model.mFolder;
        // Only the folder's id is stored; a content with no folder gets a NULL foreign key.
        if (mFolder != null) {
            statement.bindLong(7 + start, model.mFolder.mFolderId);
        } else {
            statement.bindNull(7 + start);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Content model) {
        values.put("`id`", model.mContentId);
        values.put("`name`", model.mContentName);
        values.put("`objectId`", model.mObjectId);
        values.put("`type`", model.mObjectType);
        Date mShareDt = model.mShareDt;
        values.put("`date`", mShareDt != null ? dateTypeConverter.getDBValue(mShareDt) : null);
        values.put("`isMine`", model.mIsMine ? 1 : 0);
        Folder mFolder = model.mFolder;
        if (mFolder != null) {
            values.put("`mFolder_id`", model.mFolder.mFolderId);
        } else {
            values.putNull("`mFolder_id`");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Content model) {
        statement.bindLong(1, model.mContentId);
        statement.bindStringOrNull(2, model.mContentName);
        statement.bindLong(3, model.mObjectId);
        statement.bindStringOrNull(4, model.mObjectType);
        Date mShareDt = model.mShareDt;
        statement.bindNumberOrNull(5, mShareDt != null ? dateTypeConverter.getDBValue(mShareDt) : null);
        statement.bindLong(6, model.mIsMine ? 1L : 0L);
        Folder mFolder = model.mFolder;
        if (mFolder != null) {
            statement.bindLong(7, model.mFolder.mFolderId);
        } else {
            statement.bindNull(7);
        }
        statement.bindLong(8, model.mContentId);
    }

    @Override
    public final boolean exists(Content model, DatabaseWrapper wrapper) {
        // True when a count over the primary-key clause finds a matching row.
        return SQLite.selectCountOf().from(Content.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Content model) {
        // The primary key is the single `id` column, matched against mContentId.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.mContentId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `contents`(`id`,`name`,`objectId`,`type`,`date`,`isMine`,`mFolder_id`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `contents` SET `id`=?,`name`=?,`objectId`=?,`type`=?,`date`=?,`isMine`=?,`mFolder_id`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `contents` WHERE `id`=?";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Content model) {
        // Binds the only placeholder of the DELETE query, the row's id.
        statement.bindLong(1, model.mContentId);
    }

    @Override
    public final Content newInstance() {
        return new Content();
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Content model) {
        // getIntOrDefault and getStringOrDefault read by column name and give the type's default
        // when the column is absent or NULL.
        model.mContentId = cursor.getIntOrDefault("id");

        model.mContentName = cursor.getStringOrDefault("name");

        model.mObjectId = cursor.getIntOrDefault("objectId");

        model.mObjectType = cursor.getStringOrDefault("type");

        int index_date = cursor.getColumnIndex("date");
        // An index of -1 means the cursor lacks the column. Both a missing column and a NULL value
        // hand null to the converter.
        if (index_date != -1 && !cursor.isNull(index_date)) {
            model.mShareDt = dateTypeConverter.getModelValue(cursor.getLong(index_date));
        } else {
            model.mShareDt = dateTypeConverter.getModelValue(null);
        }

        int index_isMine = cursor.getColumnIndex("isMine");
        // A missing or NULL isMine column reads as false.
        if (index_isMine != -1 && !cursor.isNull(index_isMine)) {
            model.mIsMine = cursor.getBoolean(index_isMine);
        } else {
            model.mIsMine = false;
        }

        int index_mFolder_id = cursor.getColumnIndex("mFolder_id");
        // Each row with a folder id runs its own query on the folders table. querySingle leaves
        // mFolder null when no folder has that id, so loading many contents runs as many folder
        // lookups.
        if (index_mFolder_id != -1 && !cursor.isNull(index_mFolder_id)) {
            model.mFolder = (Folder) SQLite.select().from(Folder.class).where().and(Folder_Table.id.eq(cursor.getInt(index_mFolder_id))).querySingle();
        } else {
            model.mFolder = null;
        }
    }
}
