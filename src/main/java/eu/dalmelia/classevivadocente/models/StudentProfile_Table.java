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

/**
 * Maps StudentProfile to the `studentProfile` table, whose primary key is all three columns, so
 * each row is identified by its full contents.
 */
public final class StudentProfile_Table extends ModelAdapter<StudentProfile> {
    public static final b_2<Integer> studentId = new b_2<>(StudentProfile.class, "studentId");

    public static final b_2<Integer> profileId = new b_2<>(StudentProfile.class, "profileId");

    public static final b_2<String> user = new b_2<>(StudentProfile.class, "user");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{studentId, profileId, user};

    @Override
    public final StudentProfile newInstance() {
        return new StudentProfile();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final b_2 getProperty(String str) {
        // columns are matched by their quoted name
        switch (c_2.q(str)) {
            case "`studentId`":
                return studentId;
            case "`profileId`":
                return profileId;
            case "`user`":
                return user;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public StudentProfile_Table(q8.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<StudentProfile> getModelClass() {
        return StudentProfile.class;
    }

    @Override
    public final String getTableName() {
        return "`studentProfile`";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, StudentProfile studentProfile) {
        contentValues.put("`studentId`", Integer.valueOf(studentProfile.mStudentId));
        contentValues.put("`profileId`", Integer.valueOf(studentProfile.mProfileId));
        contentValues.put("`user`", studentProfile.mUser);
    }

    @Override
    public final void bindToInsertStatement(g_2 databaseStatement, StudentProfile studentProfile, int i) {
        // With i = 0 the values bind to positions 1 to 3, matching the insert placeholders.
        databaseStatement.m(i + 1, studentProfile.mStudentId);
        databaseStatement.m(i + 2, studentProfile.mProfileId);
        databaseStatement.q(i + 3, studentProfile.mUser);
    }

    @Override
    public final void bindToUpdateStatement(g_2 databaseStatement, StudentProfile studentProfile) {
        // Positions 1 to 3 fill the SET list of the update query.
        databaseStatement.m(1, studentProfile.mStudentId);
        databaseStatement.m(2, studentProfile.mProfileId);
        databaseStatement.q(3, studentProfile.mUser);
        // Positions 4 to 6 fill the WHERE clause from the same fields, so the row is matched by
        // its current values and a changed field finds no row.
        databaseStatement.m(4, studentProfile.mStudentId);
        databaseStatement.m(5, studentProfile.mProfileId);
        databaseStatement.q(6, studentProfile.mUser);
    }

    @Override
    public final void bindToDeleteStatement(g_2 databaseStatement, StudentProfile studentProfile) {
        // All three key columns are bound, matching the three placeholders of the delete query.
        databaseStatement.m(1, studentProfile.mStudentId);
        databaseStatement.m(2, studentProfile.mProfileId);
        databaseStatement.q(3, studentProfile.mUser);
    }

    @Override
    public final boolean exists(StudentProfile studentProfile, i_2 databaseWrapper) {
        return p_2.d().a(StudentProfile.class).w(getPrimaryConditionClause(studentProfile)).h(databaseWrapper);
    }

    @Override
    public final String getCreationQuery() {
        // Because every column is in the key, the same student and profile may appear once per
        // user.
        return "CREATE TABLE IF NOT EXISTS `studentProfile`(`studentId` INTEGER, `profileId` INTEGER, `user` TEXT, PRIMARY KEY(`studentId`, `profileId`, `user`))";
    }

    @Override
    public final void loadFromCursor(j_2 flowCursor, StudentProfile studentProfile) {
        studentProfile.mStudentId = flowCursor.Z("studentId");
        studentProfile.mProfileId = flowCursor.Z("profileId");
        studentProfile.mUser = flowCursor.m0("user");
    }

    @Override
    public final m_2 getPrimaryConditionClause(StudentProfile studentProfile) {
        // The match uses all three columns, the same as the update and delete WHERE clauses.
        m_2 clause = m_2.E();
        clause.C(studentId.g(studentProfile.mStudentId));
        clause.C(profileId.g(studentProfile.mProfileId));
        clause.C(user.g(studentProfile.mUser));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `studentProfile` SET `studentId`=?,`profileId`=?,`user`=? WHERE `studentId`=? AND `profileId`=? AND `user`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `studentProfile` WHERE `studentId`=? AND `profileId`=? AND `user`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `studentProfile`(`studentId`,`profileId`,`user`) VALUES (?,?,?)";
    }
}
