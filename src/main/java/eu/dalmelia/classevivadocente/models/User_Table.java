/*
 * Maps User to the `users` SQLite table for DBFlow: three text columns, with username as the
 * primary key. The library calls these methods to bind model fields into prepared insert, update
 * and delete statements, to build the row-matching clause, to test existence and to fill a new
 * User from a cursor. In each bind method, the slot order must match the placeholders of the
 * matching SQL string.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public final class User_Table extends ModelAdapter<User> {

    /**
     * Column properties used to build typed conditions, such as username.eq(...) in
     * getPrimaryConditionClause.
     */
    public static final Property<String> username =
            new Property<String>(User.class, "username");

    public static final Property<String> password =
            new Property<String>(User.class, "password");

    public static final Property<String> identity =
            new Property<String>(User.class, "identity");

    /**
     * Listed in the same order as the columns of the insert and update statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{username, password, identity};

    public User_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalises the name to its backtick-quoted form, so both quoted and bare column names
        // match the cases below. Any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`username`":
                return username;
            case "`password`":
                return password;
            case "`identity`":
                return identity;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, User model) {

        // Fills the single WHERE placeholder of the delete statement with the primary key.
        statement.bindStringOrNull(1, model.mUsername);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
        // Slots are offset by start. With start 0 they fill placeholders 1 to 3 of
        // getCompiledStatementQuery, in the column order username, password, identity.
        statement.bindStringOrNull(start + 1, model.mUsername);
        statement.bindStringOrNull(start + 2, model.mPassword);
        statement.bindStringOrNull(start + 3, model.mIdentity);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, User model) {
        // Keys use the same backtick-quoted column names as the SQL strings.
        contentValues.put("`username`", model.mUsername);
        contentValues.put("`password`", model.mPassword);
        contentValues.put("`identity`", model.mIdentity);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, User model) {

        statement.bindStringOrNull(1, model.mUsername);
        statement.bindStringOrNull(2, model.mPassword);
        statement.bindStringOrNull(3, model.mIdentity);
        // The fourth placeholder is the WHERE clause. Binding the current mUsername there makes
        // the update target the row stored under that same username.
        statement.bindStringOrNull(4, model.mUsername);
    }

    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        // Counts rows matching the username clause, so it reports true when a row with this user's
        // key is already stored.
        return SQLite.selectCountOf()
                .from(User.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(User model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(username.eq(model.mUsername));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, User model) {

        // Copies each column by name into the package-private User fields. The password stays
        // encrypted, as it was stored.
        model.mUsername = flowCursor.getStringOrDefault("username");
        model.mPassword = flowCursor.getStringOrDefault("password");
        model.mIdentity = flowCursor.getStringOrDefault("identity");
    }

    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `users`(`username`,`password`,`identity`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Username is both the primary key and UNIQUE ON CONFLICT FAIL, so inserting a second row
        // with a stored username fails rather than replacing it. User.save empties the table
        // first, which avoids this conflict.
        return "CREATE TABLE IF NOT EXISTS `users`(`username` TEXT UNIQUE ON CONFLICT FAIL, `password` TEXT, `identity` TEXT, PRIMARY KEY(`username`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `users` WHERE `username`=?";
    }

    @Override
    public final String getTableName() {
        return "`users`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET clause rewrites all three columns, and its WHERE clause is keyed on the primary
        // key, matching the four slots bound in bindToUpdateStatement.
        return "UPDATE `users` SET `username`=?,`password`=?,`identity`=? WHERE `username`=?";
    }
}
