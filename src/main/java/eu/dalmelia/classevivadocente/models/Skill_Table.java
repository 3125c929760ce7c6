/*
 * Maps Skill objects to and from rows of the `skills` table for the DBFlow ORM. Static Property
 * objects name each column and feed query building and getProperty. The bind methods copy the nine
 * fields into SQL parameters in one fixed column order, matching the insert, update and delete
 * strings returned further down, and loadFromCursor copies a result row back into a Skill. Rows
 * are keyed by skillId alone, and that key drives exists, the delete statement and the update's
 * WHERE clause.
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

/**
 * The library calls these overrides. Every field the class declares is static, so each instance
 * carries only what the ModelAdapter superclass keeps from the database definition.
 */
public final class Skill_Table extends ModelAdapter<Skill> {
    /**
     * Each Property names one column of Skill for typed where clauses, such as skillId.eq(...) in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> skillId = new Property<>(Skill.class, "skillId");

    public static final Property<String> skillCode = new Property<>(Skill.class, "skillCode");

    public static final Property<Integer> skillRefId = new Property<>(Skill.class, "skillRefId");

    public static final Property<String> skillDesc = new Property<>(Skill.class, "skillDesc");

    public static final Property<String> skillTypeDesc = new Property<>(Skill.class, "skillTypeDesc");

    public static final Property<String> skillLevel = new Property<>(Skill.class, "skillLevel");

    public static final Property<Integer> scaleId = new Property<>(Skill.class, "scaleId");

    public static final Property<Integer> profileId = new Property<>(Skill.class, "profileId");

    public static final Property<String> user = new Property<>(Skill.class, "user");

    /**
     * This column order matches every bind method and the creation and insert SQL, so a new column
     * has to be added in the same position in all of them.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{skillId,skillCode,skillRefId,skillDesc,skillTypeDesc,skillLevel,scaleId,profileId,user};

    @Override
    public final Skill newInstance() {
        return new Skill();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String str) {
        // columns are matched by their quoted name
        switch (QueryBuilder.quoteIfNeeded(str)) {
            // For example, both "skillCode" and "`skillCode`" come out of quoteIfNeeded as
            // "`skillCode`" and land on the same case.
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
            // Any name that is not one of the nine columns after quoting ends here, so a column
            // name from another table fails at once instead of returning the wrong property.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public Skill_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        // The database definition goes straight to ModelAdapter, which ties this adapter to that
        // database.
        super(databaseDefinition);
    }

    @Override
    public final Class<Skill> getModelClass() {
        return Skill.class;
    }

    @Override
    public final String getTableName() {
        // The name already carries backticks, so it can be spliced into SQL as it stands.
        return "`skills`";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Skill skill) {
        // ContentValues takes boxed numbers, hence Integer.valueOf, while string fields go in as
        // they are, null included.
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
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Skill skill, int i) {
        // i is an offset added to each position, so with i = 0 the nine values fill parameters 1
        // to 9 in the column order of getCompiledStatementQuery, and a caller that puts its own
        // parameters first passes their count.
        databaseStatement.bindLong(i + 1, skill.mSkillId);
        databaseStatement.bindStringOrNull(i + 2, skill.mSkillCode);
        databaseStatement.bindLong(i + 3, skill.mSkillRefId);
        databaseStatement.bindStringOrNull(i + 4, skill.mSkillDesc);
        databaseStatement.bindStringOrNull(i + 5, skill.mSkillTypeDesc);
        databaseStatement.bindStringOrNull(i + 6, skill.mSkillLevel);
        databaseStatement.bindLong(i + 7, skill.mScaleId);
        databaseStatement.bindLong(i + 8, skill.mProfileId);
        databaseStatement.bindStringOrNull(i + 9, skill.mUser);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Skill skill) {
        // Parameters 1 to 9 fill the SET list of getUpdateStatementQuery in column order.
        databaseStatement.bindLong(1, skill.mSkillId);
        databaseStatement.bindStringOrNull(2, skill.mSkillCode);
        databaseStatement.bindLong(3, skill.mSkillRefId);
        databaseStatement.bindStringOrNull(4, skill.mSkillDesc);
        databaseStatement.bindStringOrNull(5, skill.mSkillTypeDesc);
        databaseStatement.bindStringOrNull(6, skill.mSkillLevel);
        databaseStatement.bindLong(7, skill.mScaleId);
        databaseStatement.bindLong(8, skill.mProfileId);
        databaseStatement.bindStringOrNull(9, skill.mUser);
        // Parameter 10 is the WHERE skillId=? value, taken from the same object, so changing
        // mSkillId points the update at a different row instead of renaming the old one.
        databaseStatement.bindLong(10, skill.mSkillId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Skill skill) {
        // Only the primary key is bound, matching the single placeholder in
        // getDeleteStatementQuery.
        databaseStatement.bindLong(1, skill.mSkillId);
    }

    @Override
    public final boolean exists(Skill skill, DatabaseWrapper databaseWrapper) {
        // Counts the rows matching the skillId clause, and the result is true when at least one
        // row has this id.
        return SQLite.selectCountOf().from(Skill.class).where(getPrimaryConditionClause(skill)).hasData(databaseWrapper);
    }

    @Override
    public final String getCreationQuery() {
        // Only skillId is the primary key, so rows are unique by skillId alone, whatever their
        // user or profileId.
        return "CREATE TABLE IF NOT EXISTS `skills`(`skillId` INTEGER, `skillCode` TEXT, `skillRefId` INTEGER, `skillDesc` TEXT, `skillTypeDesc` TEXT, `skillLevel` TEXT, `scaleId` INTEGER, `profileId` INTEGER, `user` TEXT, PRIMARY KEY(`skillId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Skill skill) {
        // Columns are looked up by unquoted name, and a missing or NULL column falls back to the
        // cursor's default (0 for ints, null for strings) instead of throwing.
        skill.mSkillId = flowCursor.getIntOrDefault("skillId");
        skill.mSkillCode = flowCursor.getStringOrDefault("skillCode");
        skill.mSkillRefId = flowCursor.getIntOrDefault("skillRefId");
        skill.mSkillDesc = flowCursor.getStringOrDefault("skillDesc");
        skill.mSkillTypeDesc = flowCursor.getStringOrDefault("skillTypeDesc");
        skill.mSkillLevel = flowCursor.getStringOrDefault("skillLevel");
        skill.mScaleId = flowCursor.getIntOrDefault("scaleId");
        skill.mProfileId = flowCursor.getIntOrDefault("profileId");
        skill.mUser = flowCursor.getStringOrDefault("user");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Skill skill) {
        OperatorGroup clause = OperatorGroup.clause();
        // This one-term AND group (skillId equals the object's id) is what exists uses to find the
        // row.
        clause.and(skillId.eq(skill.mSkillId));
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
        // The placeholder count and order must match the nine bindings in bindToInsertStatement.
        return "INSERT INTO `skills`(`skillId`,`skillCode`,`skillRefId`,`skillDesc`,`skillTypeDesc`,`skillLevel`,`scaleId`,`profileId`,`user`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
