/*
 * Maps LessonType to the lessonTypes SQLite table for DBFlow. The static properties name the four
 * columns, the bind methods fill the prepared statements returned by the query getters, and
 * loadFromCursor rebuilds a model from a row. The enum type is stored as its name text. Rows are
 * keyed by id, user and type together, so delete, update, exists and the primary condition all
 * match on those three columns, while usrCode is only data.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

/**
 * LessonType Table
 */
public final class LessonType_Table extends ModelAdapter<LessonType> {

    /**
     * Holds metadata
     */
    public static final Property<Integer> id =
            new Property<>(LessonType.class, "id");

    public static final Property<String> user =
            new Property<>(LessonType.class, "user");

    public static final Property<String> usrCode =
            new Property<>(LessonType.class, "usrCode");

    public static final WrapperProperty<String, LessonType.Type> type =
            new WrapperProperty<>(LessonType.class, "type");

    /**
     * Column order matches the insert statement's column list: id, user, usrCode, type.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,user,usrCode,type};

    public LessonType_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<LessonType> getModelClass() {
        return LessonType.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Names are first brought to backtick-quoted form, so "id" and "`id`" both resolve to the
        // id property; any other name throws.
        String columnWithQuotes = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnWithQuotes) {
            case "`id`":
                return id;
            case "`user`":
                return user;
            case "`usrCode`":
                return usrCode;
            case "`type`":
                return type;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LessonType model) {
        // Only the three key columns are bound, in the order of the WHERE clause in
        // getDeleteStatementQuery; usrCode is not part of the key.
        databaseStatement.bindLong(1, model.mId);
        databaseStatement.bindStringOrNull(2, model.mUser);
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.bindStringOrNull(3, refType);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, LessonType model, int start) {
        // start shifts every index so the values can follow placeholders the caller has already
        // filled; with start 0 they land on placeholders 1 to 4.
        databaseStatement.bindLong(1 + start, model.mId);
        databaseStatement.bindStringOrNull(2 + start, model.mUser);
        databaseStatement.bindStringOrNull(3 + start, model.mUsrCode);
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.bindStringOrNull(4 + start, refType);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LessonType model) {
        databaseStatement.bindLong(1, model.mId);
        databaseStatement.bindStringOrNull(2, model.mUser);
        databaseStatement.bindStringOrNull(3, model.mUsrCode);
        // The enum is stored by name(), so SCTE becomes "SCTE", and a null type binds SQL NULL.
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.bindStringOrNull(4, refType);
        // Placeholders 5 to 7 fill the WHERE clause with the same id, user and type, so the row is
        // located by the model's current key values.
        databaseStatement.bindLong(5, model.mId);
        databaseStatement.bindStringOrNull(6, model.mUser);
        databaseStatement.bindStringOrNull(7, refType);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, LessonType model) {
        contentValues.put("`id`", model.mId);
        contentValues.put("`user`", model.mUser);
        contentValues.put("`usrCode`", model.mUsrCode);
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        contentValues.put("`type`", refType);
    }

    @Override
    public final boolean exists(LessonType model, DatabaseWrapper wrapper) {
        // Runs a count over rows that match the model's id, user and type key.
        return SQLite.selectCountOf().from(LessonType.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LessonType model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.mId));
        clause.and(user.eq(model.mUser));
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        // The type column is compared on its stored String form, so refType is the enum name or
        // null, the same way the bind methods write it.
        clause.and(type.invertProperty().eq(refType));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LessonType model) {
        model.mId = cursor.getIntOrDefault("id");
        model.mUser = cursor.getStringOrDefault("user");
        model.mUsrCode = cursor.getStringOrDefault("usrCode");
        int index_type = cursor.getColumnIndex("type");
        // A missing column (index -1) or SQL NULL leaves the type null without calling getString.
        if(index_type != -1 && !cursor.isNull(index_type)){
            try {
                // valueOf needs an exact constant name: "SCTE" gives SCTE, while unrecognized text
                // throws and is caught below, which also yields null.
                model.mType = LessonType.Type.valueOf(cursor.getString(index_type));
            } catch (IllegalArgumentException e) {
                model.mType = null;
            }
        }
        else {
            model.mType = null;
        }
    }

    @Override
    public final LessonType newInstance() {
        return new LessonType();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `lessonTypes`(`id`,`user`,`usrCode`,`type`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite primary key lets the same id appear once for each combination of user and
        // type.
        return "CREATE TABLE IF NOT EXISTS `lessonTypes`(`id` INTEGER, `user` TEXT, `usrCode` TEXT, `type` TEXT, PRIMARY KEY(`id`, `user`, `type`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `lessonTypes` WHERE `id`=? AND `user`=? AND `type`=?";
    }

    @Override
    public final String getTableName() {
        return "`lessonTypes`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seven placeholders: the four SET values, then the three key columns, matching
        // bindToUpdateStatement.
        return "UPDATE `lessonTypes` SET `id`=?,`user`=?,`usrCode`=?,`type`=? WHERE `id`=? AND `user`=? AND `type`=?";
    }
}
