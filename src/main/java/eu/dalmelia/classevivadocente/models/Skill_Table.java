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
 * Maps Skill rows to the `skills` table; every column list below (insert, update, cursor, creation
 * query) uses the same nine columns in the same order, so adding a field means changing all of
 * them together.
 */
public final class Skill_Table extends ModelAdapter<Skill> {
    public static final b_2<Integer> skillId = new b_2<>(Skill.class, "skillId");

    public static final b_2<String> skillCode = new b_2<>(Skill.class, "skillCode");

    public static final b_2<Integer> skillRefId = new b_2<>(Skill.class, "skillRefId");

    public static final b_2<String> skillDesc = new b_2<>(Skill.class, "skillDesc");

    public static final b_2<String> skillTypeDesc = new b_2<>(Skill.class, "skillTypeDesc");

    public static final b_2<String> skillLevel = new b_2<>(Skill.class, "skillLevel");

    public static final b_2<Integer> scaleId = new b_2<>(Skill.class, "scaleId");

    public static final b_2<Integer> profileId = new b_2<>(Skill.class, "profileId");

    public static final b_2<String> user = new b_2<>(Skill.class, "user");

    /**
     * Order matches the column order of the creation and insert queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{skillId,skillCode,skillRefId,skillDesc,skillTypeDesc,skillLevel,scaleId,profileId,user};

    @Override
    public final Skill newInstance() {
        return new Skill();
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final b_2 getProperty(String str) {
        // columns are matched by their quoted name
        switch (c_2.q(str)) {
            case "`skillId`":
                return skillId;
            case "`skillCode`":
                return skillCode;
            case "`skillRefId`":
                return skillRefId;
            case "`skillDesc`":
                return skillDesc;
            case "`skillTypeDesc`":
                return skillTypeDesc;
            case "`skillLevel`":
                return skillLevel;
            case "`scaleId`":
                return scaleId;
            case "`profileId`":
                return profileId;
            case "`user`":
                return user;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public Skill_Table(q8.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Skill> getModelClass() {
        return Skill.class;
    }

    @Override
    public final String getTableName() {
        return "`skills`";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Skill skill) {
        contentValues.put("`skillId`", Integer.valueOf(skill.mSkillId));
        contentValues.put("`skillCode`", skill.mSkillCode);
        contentValues.put("`skillRefId`", Integer.valueOf(skill.mSkillRefId));
        contentValues.put("`skillDesc`", skill.mSkillDesc);
        contentValues.put("`skillTypeDesc`", skill.mSkillTypeDesc);
        contentValues.put("`skillLevel`", skill.mSkillLevel);
        contentValues.put("`scaleId`", Integer.valueOf(skill.mScaleId));
        contentValues.put("`profileId`", Integer.valueOf(skill.mProfileId));
        contentValues.put("`user`", skill.mUser);
    }

    @Override
    public final void bindToInsertStatement(g_2 databaseStatement, Skill skill, int i) {
        // Positions are offset by i, so with i = 0 skillId binds to 1 and user to 9, matching the
        // nine placeholders of the insert query.
        databaseStatement.m(i + 1, skill.mSkillId);
        databaseStatement.q(i + 2, skill.mSkillCode);
        databaseStatement.m(i + 3, skill.mSkillRefId);
        databaseStatement.q(i + 4, skill.mSkillDesc);
        databaseStatement.q(i + 5, skill.mSkillTypeDesc);
        databaseStatement.q(i + 6, skill.mSkillLevel);
        databaseStatement.m(i + 7, skill.mScaleId);
        databaseStatement.m(i + 8, skill.mProfileId);
        databaseStatement.q(i + 9, skill.mUser);
    }

    @Override
    public final void bindToUpdateStatement(g_2 databaseStatement, Skill skill) {
        // Positions 1 to 9 fill the SET list in the update query.
        databaseStatement.m(1, skill.mSkillId);
        databaseStatement.q(2, skill.mSkillCode);
        databaseStatement.m(3, skill.mSkillRefId);
        databaseStatement.q(4, skill.mSkillDesc);
        databaseStatement.q(5, skill.mSkillTypeDesc);
        databaseStatement.q(6, skill.mSkillLevel);
        databaseStatement.m(7, skill.mScaleId);
        databaseStatement.m(8, skill.mProfileId);
        databaseStatement.q(9, skill.mUser);
        // Position 10 is the WHERE `skillId`=? placeholder, so the row is found by its current id;
        // a changed mSkillId updates no row.
        databaseStatement.m(10, skill.mSkillId);
    }

    @Override
    public final void bindToDeleteStatement(g_2 databaseStatement, Skill skill) {
        // Only the primary key is bound, matching the single placeholder of the delete query.
        databaseStatement.m(1, skill.mSkillId);
    }

    @Override
    public final boolean exists(Skill skill, i_2 databaseWrapper) {
        // Existence is decided by skillId alone, the same clause used by update and delete.
        return p_2.d().a(Skill.class).w(getPrimaryConditionClause(skill)).h(databaseWrapper);
    }

    @Override
    public final String getCreationQuery() {
        // skillId is the sole primary key, so a second skill with the same id replaces or
        // conflicts with the first regardless of user or profile.
        return "CREATE TABLE IF NOT EXISTS `skills`(`skillId` INTEGER, `skillCode` TEXT, `skillRefId` INTEGER, `skillDesc` TEXT, `skillTypeDesc` TEXT, `skillLevel` TEXT, `scaleId` INTEGER, `profileId` INTEGER, `user` TEXT, PRIMARY KEY(`skillId`))";
    }

    @Override
    public final void loadFromCursor(j_2 flowCursor, Skill skill) {
        skill.mSkillId = flowCursor.Z("skillId");
        skill.mSkillCode = flowCursor.m0("skillCode");
        skill.mSkillRefId = flowCursor.Z("skillRefId");
        skill.mSkillDesc = flowCursor.m0("skillDesc");
        skill.mSkillTypeDesc = flowCursor.m0("skillTypeDesc");
        skill.mSkillLevel = flowCursor.m0("skillLevel");
        skill.mScaleId = flowCursor.Z("scaleId");
        skill.mProfileId = flowCursor.Z("profileId");
        skill.mUser = flowCursor.m0("user");
    }

    @Override
    public final m_2 getPrimaryConditionClause(Skill skill) {
        m_2 clause = m_2.E();
        clause.C(skillId.g(skill.mSkillId));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `skills` SET `skillId`=?,`skillCode`=?,`skillRefId`=?,`skillDesc`=?,`skillTypeDesc`=?,`skillLevel`=?,`scaleId`=?,`profileId`=?,`user`=? WHERE `skillId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `skills` WHERE `skillId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `skills`(`skillId`,`skillCode`,`skillRefId`,`skillDesc`,`skillTypeDesc`,`skillLevel`,`scaleId`,`profileId`,`user`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
