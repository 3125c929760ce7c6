/*
 * Maps ExcusedReason objects to and from the SQLite table excused_reasons through a DBFlow
 * ModelAdapter. Rows are keyed by the pair of id and userId, so update, delete, exists and
 * getPrimaryConditionClause all match on both columns. All four columns are TEXT, so values bind
 * as strings or NULL with no type converter. The bind methods follow the column order of
 * ALL_COLUMN_PROPERTIES.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * This is generated code. Please do not modify.
 * This is generated to match the database commands in the class. Please modify
 * the backing class.
 */
public final class ExcusedReason_Table extends ModelAdapter<ExcusedReason> {

  public static final Property<String> id = new Property<>(ExcusedReason.class, "id");

  public static final Property<String> usrCode = new Property<>(ExcusedReason.class, "usrCode");

  public static final Property<String> shortDesc = new Property<>(ExcusedReason.class, "shortDesc");

  public static final Property<String> userId = new Property<>(ExcusedReason.class, "userId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,usrCode,shortDesc,userId};

  public final Property getProperty(String columnName) {
    // quoteIfNeeded lets both id and `id` match. Names outside the four columns throw
    // IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`usrCode`": {
        return usrCode;
      }
      case "`shortDesc`": {
        return shortDesc;
      }
      case "`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Only the database definition is needed, because no column uses a type converter.
   */
  public ExcusedReason_Table(DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  public final String getUpdateStatementQuery() {
    // Placeholders 1 to 4 set the columns, and 5 and 6 select the row by id and userId.
    return "UPDATE `excused_reasons` SET `id`=?,`usrCode`=?,`shortDesc`=?,`userId`=? WHERE `id`=? AND `userId`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `excused_reasons` WHERE `id`=? AND `userId`=?";
  }

  public final void bindToUpdateStatement(DatabaseStatement statement, ExcusedReason model) {
    statement.bindStringOrNull(1, model.mId);
    statement.bindStringOrNull(2, model.mUsrCode);
    statement.bindStringOrNull(3, model.mShortDesc);
    statement.bindStringOrNull(4, model.userId);
    // The WHERE values repeat the model's current key, so the updated row is the one whose id and
    // userId equal the model's.
    statement.bindStringOrNull(5, model.mId);
    statement.bindStringOrNull(6, model.userId);
  }

  public final void bindToInsertStatement(DatabaseStatement statement, ExcusedReason model,
      int start) {
    // With start 0, id binds to 1 and userId to 4, matching the four placeholders of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.mId);
    statement.bindStringOrNull(start + 2, model.mUsrCode);
    statement.bindStringOrNull(start + 3, model.mShortDesc);
    statement.bindStringOrNull(start + 4, model.userId);
  }

  public final void bindToInsertValues(ContentValues values, ExcusedReason model) {
    values.put("`id`", model.mId);
    values.put("`usrCode`", model.mUsrCode);
    values.put("`shortDesc`", model.mShortDesc);
    values.put("`userId`", model.userId);
  }

  public final void bindToDeleteStatement(DatabaseStatement statement, ExcusedReason model) {
    // Binds the two placeholders in the same id-then-userId order as the delete SQL.
    statement.bindStringOrNull(1, model.mId);
    statement.bindStringOrNull(2, model.userId);
  }

  public final boolean exists(ExcusedReason model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(ExcusedReason.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(ExcusedReason model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are ANDed, so the same reason id under two userIds names two separate rows.
    clause.and(id.eq(model.mId));
    clause.and(userId.eq(model.userId));
    return clause;
  }

  public final Class<ExcusedReason> getModelClass() {
    return ExcusedReason.class;
  }

  public final String getTableName() {
    return "`excused_reasons`";
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public final String getCreationQuery() {
    // The composite primary key lets reason id A exist once per user. (A, u1) and (A, u2) are
    // separate rows, while inserting (A, u1) twice breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `excused_reasons`(`id` TEXT, `usrCode` TEXT, `shortDesc` TEXT, `userId` TEXT, PRIMARY KEY(`id`, `userId`))";
  }

  public final ExcusedReason newInstance() {
    return new ExcusedReason();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `excused_reasons`(`id`,`usrCode`,`shortDesc`,`userId`) VALUES (?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ExcusedReason model) {
    // getStringOrDefault covers a column that is missing from the cursor or holds NULL.
    model.mId = cursor.getStringOrDefault("id");
    model.mUsrCode = cursor.getStringOrDefault("usrCode");
    model.mShortDesc = cursor.getStringOrDefault("shortDesc");
    model.userId = cursor.getStringOrDefault("userId");
  }
}
