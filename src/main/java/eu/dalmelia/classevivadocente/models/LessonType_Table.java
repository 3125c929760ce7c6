package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import b9.g_2;
import b9.i_2;
import b9.j_2;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import u8.c_2;

import v8.m_2;
import v8.p_2;

import w8.a_2;
import w8.b_2;
import w8.d_2;

/**
 * LessonType Table
 */
public final class LessonType_Table extends ModelAdapter<LessonType> {

    /**
     * Holds metadata
     */
    public static final b_2<Integer> id =
            new b_2<>(LessonType.class, "id");

    public static final b_2<String> user =
            new b_2<>(LessonType.class, "user");

    public static final b_2<String> usrCode =
            new b_2<>(LessonType.class, "usrCode");

    public static final d_2<String, LessonType.Type> type =
            new d_2<>(LessonType.class, "type");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,user,usrCode,type};

    public LessonType_Table(q8.b_2 holder) {
        super(holder);
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<LessonType> getModelClass() {
        return LessonType.class;
    }

    @Override
    public final b_2 getProperty(String columnName) {
        // Column names are compared in their backquoted form, so both quoted and unquoted names
        // reach the same case.
        String columnWithQuotes = c_2.q(columnName);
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
    public final void bindToDeleteStatement(g_2 databaseStatement, LessonType model) {
        // The delete binds id, user and type, matching the three placeholders of the delete query;
        // usrCode is not part of the key, so it is skipped.
        databaseStatement.m(1, model.mId);
        databaseStatement.q(2, model.mUser);
        String refType;
        if (model.mType != null) {
            // The type is stored by name rather than ordinal, so reordering the enum does not
            // change stored rows, but renaming a constant does.
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.q(3, refType);
    }

    @Override
    public final void bindToInsertStatement(g_2 databaseStatement, LessonType model, int start) {
        // The offset lets these four values be bound after other parameters in a shared statement;
        // with start 0 they fill slots 1 to 4.
        databaseStatement.m(1 + start, model.mId);
        databaseStatement.q(2 + start, model.mUser);
        databaseStatement.q(3 + start, model.mUsrCode);
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.q(4 + start, refType);
    }

    @Override
    public final void bindToUpdateStatement(g_2 databaseStatement, LessonType model) {
        databaseStatement.m(1, model.mId);
        databaseStatement.q(2, model.mUser);
        databaseStatement.q(3, model.mUsrCode);
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        databaseStatement.q(4, refType);
        // Slots 5 to 7 fill the WHERE clause with the same key values just set, so an update
        // cannot move a row to a different key.
        databaseStatement.m(5, model.mId);
        databaseStatement.q(6, model.mUser);
        databaseStatement.q(7, refType);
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
    public final boolean exists(LessonType model, i_2 wrapper) {
        return p_2.d().a(LessonType.class).w(getPrimaryConditionClause(model)).h(wrapper);
    }

    @Override
    public final m_2 getPrimaryConditionClause(LessonType model) {
        m_2 clause = m_2.E();
        clause.C(id.g(model.mId));
        clause.C(user.g(model.mUser));
        String refType;
        if (model.mType != null) {
            refType = model.mType.name();
        } else {
            refType = null;
        }
        // The type condition is compared by name, the same form in which it is stored.
        clause.C(type.z().g(refType));
        return clause;
    }

    @Override
    public final void loadFromCursor(j_2 cursor, LessonType model) {
        model.mId = cursor.Z("id");
        model.mUser = cursor.m0("user");
        model.mUsrCode = cursor.m0("usrCode");
        int index_type = cursor.getColumnIndex("type");
        // A missing column, a null value, or a name that no longer matches any constant all leave
        // the type as null instead of failing the load.
        if(index_type != -1 && !cursor.isNull(index_type)){
            try {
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
        // The table's key spans id, user and type; every statement and condition clause above
        // binds these same three values.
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
        return "UPDATE `lessonTypes` SET `id`=?,`user`=?,`usrCode`=?,`type`=? WHERE `id`=? AND `user`=? AND `type`=?";
    }
}
