/*
 * Maps StudentProfile objects to rows of the `studentProfile` table for DBFlow. The three static
 * Property objects name the columns, and the bind methods copy studentId, profileId and user into
 * statement parameters in that order. loadFromCursor copies a row back into an object. The key is
 * the whole row, studentId, profileId and user together, so the primary clause, exists, update and
 * delete all match on all three.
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

public final class StudentProfile_Table extends ModelAdapter<StudentProfile> {
    public static final Property<Integer> studentId = new Property<>(StudentProfile.class, "studentId");

    public static final Property<Integer> profileId = new Property<>(StudentProfile.class, "profileId");

    public static final Property<String> user = new Property<>(StudentProfile.class, "user");

    /**
     * The order studentId, profileId, user is the one every bind method and SQL string follows.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{studentId, profileId, user};

    @Override
    public final StudentProfile newInstance() {
        return new StudentProfile();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String str) {
        // columns are matched by their quoted name
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`studentId`":
                return studentId;
            case "`profileId`":
                return profileId;
            case "`user`":
                return user;
            // Only the three quoted column names are accepted, so any other name throws, for
            // example "skillId" from the skills table.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public StudentProfile_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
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
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, StudentProfile studentProfile, int i) {
        // i shifts each position, so with i = 0 the values fill parameters 1, 2 and 3 of
        // getCompiledStatementQuery.
        databaseStatement.bindLong(i + 1, studentProfile.mStudentId);
        databaseStatement.bindLong(i + 2, studentProfile.mProfileId);
        databaseStatement.bindStringOrNull(i + 3, studentProfile.mUser);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StudentProfile studentProfile) {
        // Positions 1 to 3 are the SET values.
        databaseStatement.bindLong(1, studentProfile.mStudentId);
        databaseStatement.bindLong(2, studentProfile.mProfileId);
        databaseStatement.bindStringOrNull(3, studentProfile.mUser);
        // Positions 4 to 6 are the WHERE key and come from the same fields as the SET values, so
        // the statement only reaches a row whose three columns already equal the object's.
        databaseStatement.bindLong(4, studentProfile.mStudentId);
        databaseStatement.bindLong(5, studentProfile.mProfileId);
        databaseStatement.bindStringOrNull(6, studentProfile.mUser);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, StudentProfile studentProfile) {
        // All three key columns are bound because the delete matches the full composite key.
        databaseStatement.bindLong(1, studentProfile.mStudentId);
        databaseStatement.bindLong(2, studentProfile.mProfileId);
        databaseStatement.bindStringOrNull(3, studentProfile.mUser);
    }

    @Override
    public final boolean exists(StudentProfile studentProfile, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(StudentProfile.class).where(getPrimaryConditionClause(studentProfile)).hasData(databaseWrapper);
    }

    @Override
    public final String getCreationQuery() {
        // The composite key lets one student appear under several profiles and users, but each
        // exact triple only once.
        return "CREATE TABLE IF NOT EXISTS `studentProfile`(`studentId` INTEGER, `profileId` INTEGER, `user` TEXT, PRIMARY KEY(`studentId`, `profileId`, `user`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, StudentProfile studentProfile) {
        // A missing or NULL column falls back to the cursor's default instead of throwing.
        studentProfile.mStudentId = flowCursor.getIntOrDefault("studentId");
        studentProfile.mProfileId = flowCursor.getIntOrDefault("profileId");
        studentProfile.mUser = flowCursor.getStringOrDefault("user");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StudentProfile studentProfile) {
        OperatorGroup clause = OperatorGroup.clause();
        // All three conditions are joined with AND, so exists is true only for a row matching the
        // exact triple.
        clause.and(studentId.eq(studentProfile.mStudentId));
        clause.and(profileId.eq(studentProfile.mProfileId));
        clause.and(user.eq(studentProfile.mUser));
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
