/*
 * Maps Component objects to and from the components_component SQLite table for DBFlow. It supplies
 * the creation, insert, update and delete SQL, binds model fields to their placeholders, and loads
 * rows back from a cursor. The primary key is made of component code, class id, subject id and
 * user. Those four values drive getPrimaryConditionClause, exists, delete and the WHERE part of
 * update. The JSON-backed fields keep their field names as column names. The class id, subject id
 * and user fields live in columns named classId, subjectId and user.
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

public final class Component_Table extends ModelAdapter<Component> {


    /**
     * Typed column handles used to build queries. Each name must equal a column declared in
     * getCreationQuery.
     */
    public static final Property<String> mPeriodCode = new Property<String>(Component.class, "mPeriodCode");

    public static final Property<String> mComponentCode = new Property<String>(Component.class, "mComponentCode");

    public static final Property<String> mComponentName = new Property<String>(Component.class, "mComponentName");

    public static final Property<Integer> mPosition = new Property<Integer>(Component.class, "mPosition");

    public static final Property<String> mAccessLevel = new Property<String>(Component.class, "mAccessLevel");

    /**
     * The column name is classId, not the field name mClassId. The same applies to subjectId and
     * user below.
     */
    public static final Property<Integer> classId = new Property<Integer>(Component.class, "classId");

    public static final Property<Integer> subjectId = new Property<Integer>(Component.class, "subjectId");

    public static final Property<String> user = new Property<String>(Component.class, "user");

    /**
     * Order matches the column order of the creation, insert and update SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mPeriodCode, mComponentCode, mComponentName, mPosition, mAccessLevel, classId, subjectId, user};

    public Component_Table(DatabaseDefinition holder) {
        super(holder);
    }


    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    public final Class<Component> getModelClass() {
        return Component.class;
    }


    /**
     * Binds the four key values to the placeholders of getDeleteStatementQuery, in the same order
     * as its WHERE clause.
     */
    public final void bindToDeleteStatement(DatabaseStatement statement, Component model) {
        statement.bindString(1, model.mComponentCode);
        statement.bindLong(2, model.mClassId);
        statement.bindLong(3, model.mSubjectId);
        statement.bindString(4, model.mUser);
    }

    /**
     * Every index is shifted by start. With start 0 the period code goes to placeholder 1 and the
     * user to placeholder 8, matching the column list of getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, Component model, int start) {
        statement.bindStringOrNull(start + 1, model.mPeriodCode);
        statement.bindStringOrNull(start + 2, model.mComponentCode);
        statement.bindStringOrNull(start + 3, model.mComponentName);
        statement.bindLong(start + 4, model.mPosition);
        statement.bindStringOrNull(start + 5, model.mAccessLevel);
        statement.bindLong(start + 6, model.mClassId);
        statement.bindLong(start + 7, model.mSubjectId);
        statement.bindStringOrNull(start + 8, model.mUser);
    }

    /**
     * Keys use the same backtick-quoted column names as the SQL, including the renamed classId,
     * subjectId and user columns.
     */
    public final void bindToInsertValues(ContentValues values, Component model) {
        values.put("`mPeriodCode`", model.mPeriodCode);
        values.put("`mComponentCode`", model.mComponentCode);
        values.put("`mComponentName`", model.mComponentName);
        values.put("`mPosition`", model.mPosition);
        values.put("`mAccessLevel`", model.mAccessLevel);
        values.put("`classId`", model.mClassId);
        values.put("`subjectId`", model.mSubjectId);
        values.put("`user`", model.mUser);
    }

    /**
     * Placeholders 1 to 8 fill the SET list and 9 to 12 fill the WHERE key. Both are taken from
     * the model as it is now. If a key field was changed in memory, the update looks for a row
     * with the new key, not the old one.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, Component model) {
        statement.bindStringOrNull(1, model.mPeriodCode);
        statement.bindStringOrNull(2, model.mComponentCode);
        statement.bindStringOrNull(3, model.mComponentName);
        statement.bindLong(4, model.mPosition);
        statement.bindStringOrNull(5, model.mAccessLevel);
        statement.bindLong(6, model.mClassId);
        statement.bindLong(7, model.mSubjectId);
        statement.bindStringOrNull(8, model.mUser);
        statement.bindStringOrNull(9, model.mComponentCode);
        statement.bindLong(10, model.mClassId);
        statement.bindLong(11, model.mSubjectId);
        statement.bindStringOrNull(12, model.mUser);
    }

    /**
     * Runs a count query limited by the model's four key values, so it checks for this exact key
     * and not for similar rows.
     */
    public final boolean exists(Component model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from( Component.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Joins four equality tests with AND. This is the same key used by the delete and update
     * statements.
     */
    public final OperatorGroup getPrimaryConditionClause(Component model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(mComponentCode.eq(model.mComponentCode));

        clause.and(classId.eq(model.mClassId));

        clause.and(subjectId.eq(model.mSubjectId));

        clause.and(user.eq(model.mUser));
        return clause;
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on a database that already has the table. Because of the
        // composite PRIMARY KEY, SQLite rejects a plain insert whose four key values match an
        // existing row.
        return "CREATE TABLE IF NOT EXISTS `components_component`(`mPeriodCode` TEXT, `mComponentCode` TEXT, `mComponentName` TEXT, `mPosition` INTEGER, `mAccessLevel` TEXT, `classId` INTEGER, `subjectId` INTEGER, `user` TEXT, PRIMARY KEY(`mComponentCode`, `classId`, `subjectId`, `user`))";
    }

    /**
     * Reads each column by its column name, not the field name. An absent or NULL column leaves
     * the type default: null for strings, 0 for ints.
     */
    public final void loadFromCursor(FlowCursor cursor, Component model) {
        model.mPeriodCode = cursor.getStringOrDefault("mPeriodCode");

        model.mComponentCode = cursor.getStringOrDefault("mComponentCode");

        model.mComponentName = cursor.getStringOrDefault("mComponentName");

        model.mPosition = cursor.getIntOrDefault("mPosition");

        model.mAccessLevel = cursor.getStringOrDefault("mAccessLevel");

        model.mClassId = cursor.getIntOrDefault("classId");

        model.mSubjectId = cursor.getIntOrDefault("subjectId");

        model.mUser = cursor.getStringOrDefault("user");

    }

    public final Component newInstance() {
        return new Component();
    }

    public final String getTableName() {
        return "`components_component`";
    }


    public final String getCompiledStatementQuery(){
        return "INSERT INTO `components_component`(`mPeriodCode`,`mComponentCode`,`mComponentName`,`mPosition`,`mAccessLevel`,`classId`,`subjectId`,`user`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getDeleteStatementQuery(){
        return "DELETE FROM `components_component` WHERE `mComponentCode`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
    }

    public final String getUpdateStatementQuery(){
        return "UPDATE `components_component` SET `mPeriodCode`=?,`mComponentCode`=?,`mComponentName`=?,`mPosition`=?,`mAccessLevel`=?,`classId`=?,`subjectId`=?,`user`=? WHERE `mComponentCode`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so "classId" and "`classId`" both match. Only
     * column names are accepted: "mClassId" matches no case and throws.
     */
    public final Property getProperty(String s) {
        String name = QueryBuilder.quoteIfNeeded(s);
        switch (name) {
            case "`mPeriodCode`": {
                return mPeriodCode;
            }
            case "`mComponentCode`": {
                return mComponentCode;
            }
            case "`mComponentName`": {
                return mComponentName;
            }
            case "`mPosition`": {
                return mPosition;
            }
            case "`mAccessLevel`": {
                return mAccessLevel;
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
        // Reached for any name that is not one of this table's eight columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
