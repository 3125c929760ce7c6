/*
 * Maps the Folder model onto the `folders` SQLite table for DBFlow. Columns are described by
 * static Property fields, and model fields are bound to positional placeholders in fixed INSERT,
 * UPDATE and DELETE strings whose column order the bind methods must follow. The teacher reference
 * is held in two columns, user and id, which together form a foreign key to the teacher table;
 * Teacher_Helper reads them from the model. loadFromCursor restores plain fields by column name
 * and fetches the teacher with a separate query on both key columns.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.Teacher_Helper;
import eu.dalmelia.classevivadocente.models.Teacher_Table;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Folder_Table extends ModelAdapter<Folder> {

    public Folder_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public static final Property<Integer> id = new Property<>(Folder.class, "id");

    public static final Property<String> name = new Property<>(Folder.class, "name");

    /**
     * The TEXT date column holds the folder's raw string, so no type converter is involved.
     */
    public static final Property<String> date = new Property<>(Folder.class, "date");

    public static final Property<Boolean> isMine = new Property<>(Folder.class, "isMine");

    /**
     * Together with mTeacher_mId, this column forms the compound reference to a teacher row.
     */
    public static final Property<String> mTeacher_mUser = new Property<>(Folder.class, "mTeacher_mUser");

    public static final Property<Integer> mTeacher_mId = new Property<>(Folder.class, "mTeacher_mId");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, date, isMine, mTeacher_mUser, mTeacher_mId};

    @Override
    public final Class<Folder> getModelClass() {
        return Folder.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String quoted) {
        // Bare or backtick-quoted names both match a case here; any other name throws.
        String name = QueryBuilder.quoteIfNeeded(quoted);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                // Qualified because the local variable `name` hides the static field.
                return Folder_Table.name;
            }
            case "`date`": {
                return date;
            }
            case "`isMine`": {
                return isMine;
            }
            case "`mTeacher_mUser`": {
                return mTeacher_mUser;
            }
            case "`mTeacher_mId`": {
                return mTeacher_mId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`folders`";
    }

    @Override
    public final String getCreationQuery() {
        // `id` is the primary key. The pair (`mTeacher_mUser`, `mTeacher_mId`) references the
        // teacher table's (`mUser`, `mId`), so deleting a teacher row cascades to its folders
        // where SQLite enforces foreign keys.
        return "CREATE TABLE IF NOT EXISTS `folders`(`id` INTEGER, `name` TEXT, `date` TEXT, `isMine` INTEGER, `mTeacher_mUser` TEXT ,`mTeacher_mId` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`mTeacher_mUser`, `mTeacher_mId`) REFERENCES " + FlowManager.getTableName(Teacher.class) + "(`mUser`, `mId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Folder model, int start) {
        // Positions 1 to 6 follow the insert query's column list, shifted by start; with start 0,
        // the teacher id lands at 6.
        statement.bindLong(1 + start, model.mFolderId);
        statement.bindStringOrNull(2 + start, model.mFolderName);
        statement.bindStringOrNull(3 + start, model.mLastShareDt);
        statement.bindLong(4 + start, model.mIsMine ? 1L : 0L);
        // Both teacher columns are written together, or both are NULL when the folder has no
        // teacher.
        Teacher mTeacher = model.mTeacher;
        if (mTeacher != null) {
            statement.bindStringOrNull(5 + start, Teacher_Helper.getMUser(model.mTeacher));

            statement.bindLong(6 + start, Teacher_Helper.getMId(model.mTeacher));
        } else {
            statement.bindNull(5 + start);

            statement.bindNull(6 + start);
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Folder model) {
        values.put("`id`", model.mFolderId);
        values.put("`name`", model.mFolderName);
        values.put("`date`", model.mLastShareDt);
        // The boolean is stored as the integer 1 or 0.
        values.put("`isMine`", model.mIsMine ? 1 : 0);
        Teacher mTeacher = model.mTeacher;
        if (mTeacher != null) {
            values.put("`mTeacher_mUser`", Teacher_Helper.getMUser(model.mTeacher));
            values.put("`mTeacher_mId`", Teacher_Helper.getMId(model.mTeacher));
        } else {
            values.putNull("`mTeacher_mUser`");
            values.putNull("`mTeacher_mId`");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Folder model) {
        // Placeholders 1 to 6 fill the SET list and 7 fills the WHERE id, both taken from
        // mFolderId.
        statement.bindLong(1, model.mFolderId);
        statement.bindStringOrNull(2, model.mFolderName);
        statement.bindStringOrNull(3, model.mLastShareDt);
        statement.bindLong(4, model.mIsMine ? 1L : 0L);
        Teacher mTeacher = model.mTeacher;
        if (mTeacher != null) {
            statement.bindStringOrNull(5, Teacher_Helper.getMUser(model.mTeacher));
            statement.bindLong(6, Teacher_Helper.getMId(model.mTeacher));
        } else {
            statement.bindNull(5);

            statement.bindNull(6);
        }
        statement.bindLong(7, model.mFolderId);
    }

    @Override
    public final boolean exists(Folder model, DatabaseWrapper wrapper) {
        // True when a count over the primary-key clause finds a row.
        return SQLite.selectCountOf().from(Folder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Folder model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is the single `id` column, matched against mFolderId.
        clause.and(id.eq(model.mFolderId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `folders`(`id`,`name`,`date`,`isMine`,`mTeacher_mUser`,`mTeacher_mId`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `folders` SET `id`=?,`name`=?,`date`=?,`isMine`=?,`mTeacher_mUser`=?,`mTeacher_mId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `folders` WHERE `id`=?";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Folder model) {
        // Binds the only placeholder of the DELETE query.
        statement.bindLong(1, model.mFolderId);
    }

    @Override
    public final Folder newInstance() {
        return new Folder();
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Folder model) {
        // Missing or NULL columns give the type's default: 0 for the id and null for the strings.
        model.mFolderId = cursor.getIntOrDefault("id");

        model.mFolderName = cursor.getStringOrDefault("name");

        model.mLastShareDt = cursor.getStringOrDefault("date");

        int index_isMine = cursor.getColumnIndex("isMine");
        // A missing or NULL isMine column reads as false.
        if (index_isMine != -1 && !cursor.isNull(index_isMine)) {
            model.mIsMine = cursor.getBoolean(index_isMine);
        } else {
            model.mIsMine = false;
        }

        int index_mTeacher_mUser = cursor.getColumnIndex("mTeacher_mUser");
        int index_mTeacher_mId = cursor.getColumnIndex("mTeacher_mId");
        // The teacher is queried only when both key columns exist and are non-NULL, and it must
        // match on both user and id. If no row matches, querySingle leaves mTeacher null.
        if (index_mTeacher_mId != -1 && index_mTeacher_mUser != -1 && !cursor.isNull(index_mTeacher_mUser) && !cursor.isNull(index_mTeacher_mId)) {
            model.mTeacher = (Teacher) SQLite.select().from(Teacher.class).where()
                    .and(Teacher_Table.mUser.eq(cursor.getString(index_mTeacher_mUser)))
                    .and(Teacher_Table.mId.eq(cursor.getInt(index_mTeacher_mId))).querySingle();
        } else {
            model.mTeacher = null;
        }
    }
}
