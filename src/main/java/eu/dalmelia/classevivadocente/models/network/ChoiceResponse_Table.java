/*
 * DBFlow adapter that maps ChoiceResponse to the accounts table, whose primary key is the pair
 * email and identity. Each field is exposed as a typed Property for building queries. The bind
 * methods copy the model's fields into prepared statements or ContentValues, at positions that
 * must match the ? placeholders in the SQL strings at the bottom, in the column order email,
 * schoolCode, identity, name, schoolName. loadFromCursor does the reverse by column name, and
 * exists and delete rely on the same email and identity key.
 */
package eu.dalmelia.classevivadocente.models.network;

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

public final class ChoiceResponse_Table extends ModelAdapter<ChoiceResponse> {
    public static final Property<String> email = new Property<>(ChoiceResponse.class, "email");

    public static final Property<String> schoolCode = new Property<>(ChoiceResponse.class, "schoolCode");

    public static final Property<String> identity = new Property<>(ChoiceResponse.class, "identity");

    public static final Property<String> name = new Property<>(ChoiceResponse.class, "name");

    public static final Property<String> schoolName = new Property<>(ChoiceResponse.class, "schoolName");

    /**
     * Listed in table column order; getAllColumnProperties returns this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{email, schoolCode,
            identity, name, schoolName};

    public ChoiceResponse_Table(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<ChoiceResponse> getModelClass() {
        return ChoiceResponse.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "name" and "`name`" reach the same
        // case; any other column name throws IllegalArgumentException.
        final String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`name`":
                return name;
            case "`email`":
                return email;
            case "`identity`":
                return identity;
            case "`schoolName`":
                return schoolName;
            case "`schoolCode`":
                return schoolCode;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ChoiceResponse model) {
        // Binds the two key columns to the two placeholders of getDeleteStatementQuery, email
        // first and then identity.
        statement.bindStringOrNull(1, model.mEmail);
        statement.bindStringOrNull(2, model.mIdentity);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ChoiceResponse model,
                                            int start) {
        // Offsets by start so the five values can follow other bound arguments; start + 1 through
        // start + 5 follow the column order of getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, model.mEmail);
        statement.bindStringOrNull(start + 2, model.mSchoolCode);
        statement.bindStringOrNull(start + 3, model.mIdentity);
        statement.bindStringOrNull(start + 4, model.mName);
        statement.bindStringOrNull(start + 5, model.mSchoolName);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ChoiceResponse model) {
        // Keys carry backticks, matching the quoted column names used in the SQL strings.
        values.put("`email`", model.mEmail);
        values.put("`schoolCode`", model.mSchoolCode);
        values.put("`identity`", model.mIdentity);
        values.put("`name`", model.mName);
        values.put("`schoolName`", model.mSchoolName);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ChoiceResponse model) {
        // Positions 1 to 5 fill the SET list and 6 and 7 fill the WHERE clause with the model's
        // current email and identity, so the row is located by the key values the object holds at
        // update time.
        statement.bindStringOrNull(1, model.mEmail);
        statement.bindStringOrNull(2, model.mSchoolCode);
        statement.bindStringOrNull(3, model.mIdentity);
        statement.bindStringOrNull(4, model.mName);
        statement.bindStringOrNull(5, model.mSchoolName);
        statement.bindStringOrNull(6, model.mEmail);
        statement.bindStringOrNull(7, model.mIdentity);
    }

    @Override
    public final boolean exists(ChoiceResponse model, DatabaseWrapper wrapper) {
        // Runs a count query, restricted by the primary key clause below, on the given wrapper.
        return SQLite.selectCountOf()
                .from(ChoiceResponse.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ChoiceResponse model) {
        // Both conditions are joined with AND, mirroring the composite primary key in
        // getCreationQuery.
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(ChoiceResponse_Table.email.eq(model.mEmail));
        clause.and(ChoiceResponse_Table.identity.eq(model.mIdentity));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ChoiceResponse model) {
        // Reads each column by name, so the cursor's column order does not matter.
        model.mEmail = cursor.getStringOrDefault("email");
        model.mSchoolCode = cursor.getStringOrDefault("schoolCode");
        model.mIdentity = cursor.getStringOrDefault("identity");
        model.mName = cursor.getStringOrDefault("name");
        model.mSchoolName = cursor.getStringOrDefault("schoolName");
    }

    @Override
    public final ChoiceResponse newInstance() {
        return new ChoiceResponse();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `accounts`(`email`,`schoolCode`,`identity`,`name`,`schoolName`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run when the table is already present without failing; all five
        // columns are TEXT.
        return "CREATE TABLE IF NOT EXISTS `accounts`(`email` TEXT, `schoolCode` TEXT, `identity` TEXT, `name` TEXT, `schoolName` TEXT, PRIMARY KEY(`email`, `identity`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `accounts` WHERE `email`=? AND `identity`=?";
    }

    @Override
    public final String getTableName() {
        return "`accounts`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `accounts` SET `email`=?,`schoolCode`=?,`identity`=?,`name`=?,`schoolName`=? WHERE `email`=? AND `identity`=?";
    }
}
