/*
 * Maps Level objects to and from the components_level SQLite table for DBFlow. It supplies the
 * creation, insert, update and delete SQL, binds fields to placeholders, and loads rows back from
 * a cursor. The mId field is stored in a column named id. The key is made of id, classId,
 * subjectId and user, and those four values drive getPrimaryConditionClause, exists, delete and
 * the WHERE part of update.
 */
package eu.dalmelia.classevivadocente.models.components;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Level_Table extends ModelAdapter<Level> {


    /**
     * Column id holds the model field mId, so queries must use id here.
     */
    public static final Property<String> id = new Property<String>(Level.class, "id");

    public static final Property<String> mLevelCode = new Property<String>(Level.class, "mLevelCode");

    public static final Property<Double> mDecimalValue = new Property<Double>(Level.class, "mDecimalValue");

    public static final Property<String> mDisplayValue = new Property<String>(Level.class, "mDisplayValue");

    public static final Property<Integer> classId = new Property<Integer>(Level.class, "classId");

    public static final Property<Integer> subjectId = new Property<Integer>(Level.class, "subjectId");

    public static final Property<String> user = new Property<String>(Level.class, "user");

    /**
     * Order matches the column order of the creation, insert and update SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, mLevelCode, mDecimalValue, mDisplayValue, classId, subjectId, user};

    public Level_Table(DatabaseDefinition holder) {
        super(holder);
    }


    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Class<Level> getModelClass() {
        return Level.class;
    }


    /**
     * Binds id, class id, subject id and user in the order of the WHERE clause in
     * getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, Level model) {
        statement.bindStringOrNull(1, model.mId);
        statement.bindLong(2, model.mClassId);
        statement.bindLong(3, model.mSubjectId);
        statement.bindStringOrNull(4, model.mUser);
    }

    /**
     * Every index is shifted by start. With start 0 the id goes to placeholder 1 and the user to
     * placeholder 7, matching getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Level model, int start) {
        statement.bindStringOrNull(start + 1, model.mId);
        statement.bindStringOrNull(start + 2, model.mLevelCode);
        statement.bindDouble(start + 3, model.mDecimalValue);
        statement.bindStringOrNull(start + 4, model.mDisplayValue);
        statement.bindLong(start + 5, model.mClassId);
        statement.bindLong(start + 6, model.mSubjectId);
        statement.bindStringOrNull(start + 7, model.mUser);
    }

    /**
     * Keys are the quoted column names, so mId is stored under id.
     */
    public final void bindToInsertValues(ContentValues values, Level model) {
        values.put("`id`", model.mId);
        values.put("`mLevelCode`", model.mLevelCode);
        values.put("`mDecimalValue`", model.mDecimalValue);
        values.put("`mDisplayValue`", model.mDisplayValue);
        values.put("`classId`", model.mClassId);
        values.put("`subjectId`", model.mSubjectId);
        values.put("`user`", model.mUser);
    }

    /**
     * Placeholders 1 to 7 fill the SET list and 8 to 11 fill the WHERE key, all read from the
     * current model. A key field changed in memory makes the update look for the new key.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, Level model) {
        statement.bindStringOrNull(1, model.mId);
        statement.bindStringOrNull(2, model.mLevelCode);
        statement.bindDouble(3, model.mDecimalValue);
        statement.bindStringOrNull(4, model.mDisplayValue);
        statement.bindLong(5, model.mClassId);
        statement.bindLong(6, model.mSubjectId);
        statement.bindStringOrNull(7, model.mUser);
        statement.bindStringOrNull(8, model.mId);
        statement.bindLong(9, model.mClassId);
        statement.bindLong(10, model.mSubjectId);
        statement.bindStringOrNull(11, model.mUser);
    }

    public final boolean exists(Level model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from( Level.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Joins four equality tests with AND, the same key that delete and update use.
     */
    public final OperatorGroup getPrimaryConditionClause(Level model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(id.eq(model.mId));

        clause.and(classId.eq(model.mClassId));

        clause.and(subjectId.eq(model.mSubjectId));

        clause.and(user.eq(model.mUser));
        return clause;
    }

    public final String getCreationQuery() {
        // The decimal value is stored as REAL. The composite PRIMARY KEY makes SQLite reject a
        // plain insert with an existing four-value key.
        return "CREATE TABLE IF NOT EXISTS `components_level`(`id` TEXT, `mLevelCode` TEXT, `mDecimalValue` REAL, `mDisplayValue` TEXT, `classId` INTEGER, `subjectId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `classId`, `subjectId`, `user`))";
    }

    /**
     * Reads by column name. An absent or NULL column gives the type default: null, 0 or 0.0.
     */
    public final void loadFromCursor(FlowCursor cursor, Level model) {
        model.mId = cursor.getStringOrDefault("id");

        model.mLevelCode = cursor.getStringOrDefault("mLevelCode");

        model.mDecimalValue = cursor.getDoubleOrDefault("mDecimalValue");

        model.mDisplayValue = cursor.getStringOrDefault("mDisplayValue");

        model.mClassId = cursor.getIntOrDefault("classId");

        model.mSubjectId = cursor.getIntOrDefault("subjectId");

        model.mUser = cursor.getStringOrDefault("user");

    }

    public final Level newInstance() {
        return new Level();
    }

    public final String getTableName() {
        return "`components_level`";
    }


    public final String getCompiledStatementQuery(){
        return "INSERT INTO `components_level`(`id`,`mLevelCode`,`mDecimalValue`,`mDisplayValue`,`classId`,`subjectId`,`user`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getDeleteStatementQuery(){
        return "DELETE FROM `components_level` WHERE `id`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
    }

    public final String getUpdateStatementQuery(){
        return "UPDATE `components_level` SET `id`=?,`mLevelCode`=?,`mDecimalValue`=?,`mDisplayValue`=?,`classId`=?,`subjectId`=?,`user`=? WHERE `id`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
    }

    /**
     * A bare name is quoted first, so "id" and "`id`" both return the id property. "mId" matches
     * no case and throws.
     */
    public final Property getProperty(String s) {
        String name = QueryBuilder.quoteIfNeeded(s);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`mLevelCode`": {
                return mLevelCode;
            }
            case "`mDecimalValue`": {
                return mDecimalValue;
            }
            case "`mDisplayValue`": {
                return mDisplayValue;
            }
            case "`classId`": {
                return classId;
            }
            case "`subjectId`": {
                return subjectId;
            }
            case "`user`": {
                return user;
            }
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
