/*
 * Maps PendingEvent to the `pendingEvent` table, whose primary key is the combination of classId,
 * studentId and user. Because every column is part of the key, delete, update and exists all match
 * on all three values. The bind methods fill the SQL placeholders by position, so their order must
 * follow the column lists in the query strings. loadFromCursor copies a row back into a model from
 * newInstance.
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

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class PendingEvent_Table extends ModelAdapter<PendingEvent> {

  public static final Property<Integer> classId = new Property<Integer>(PendingEvent.class, "classId");

  public static final Property<Integer> studentId = new Property<Integer>(PendingEvent.class, "studentId");

  public static final Property<String> user = new Property<String>(PendingEvent.class, "user");

  /**
   * The order is classId, studentId, user, the same as the columns in the create and insert
   * queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{classId,studentId,user};

  public PendingEvent_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<PendingEvent> getModelClass() {
    return PendingEvent.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Case labels are quoted so that they match the backtick form produced by quoteIfNeeded; any
    // other name throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`classId`": {
        return classId;
      }
      case "`studentId`": {
        return studentId;
      }
      case "`user`": {
        return user;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`pendingEvent`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement deleteStatement,
                                          PendingEvent model) {
    // The three bindings follow the WHERE order of the delete query: classId, studentId, then
    // user.
    deleteStatement.bindLong(1,model.mClassId);
    deleteStatement.bindLong(2,model.mStudentId);
    deleteStatement.bindString(3,model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement insertStatement, PendingEvent model,
                                          int start) {
    // With start 0 these land on positions 1 to 3, matching the three `?` of the insert query.
    insertStatement.bindLong(start + 1,model.mClassId);
    insertStatement.bindLong(start + 2,model.mStudentId);
    insertStatement.bindString(start + 3,model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement updateStatement, PendingEvent model) {
    // Positions 1 to 3 fill the SET list and 4 to 6 the WHERE clause, both with the model's
    // current values. The matched row is therefore rewritten in place with the same key.
    updateStatement.bindLong(1,model.mClassId);
    updateStatement.bindLong(2,model.mStudentId);
    updateStatement.bindString(3,model.mUser);
    updateStatement.bindLong(4,model.mClassId);
    updateStatement.bindLong(5,model.mStudentId);
    updateStatement.bindString(6,model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PendingEvent model) {
    values.put("`classId`",model.mClassId);
    values.put("`studentId`",model.mStudentId);
    values.put("`user`",model.mUser);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PendingEvent model) {
    // Absent or null columns fall back to the cursor's defaults instead of throwing.
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mStudentId = cursor.getIntOrDefault("studentId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final boolean exists(PendingEvent model, DatabaseWrapper wrapper) {
    // This reports whether a row with this exact class, student and user combination is present.
    return SQLite.selectCountOf()
      .from(PendingEvent.class)
      .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PendingEvent model) {
    OperatorGroup clause = OperatorGroup.clause();
    // All three conditions are joined with AND, so a row matches only when every key part is
    // equal; e.g. class 3, student 7 differs from class 4, student 7 for the same user.
    clause.and(classId.eq(model.mClassId));
    clause.and(studentId.eq(model.mStudentId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets one student have several rows, one per class and user pair, but
    // blocks duplicates of the same triple.
    return "CREATE TABLE IF NOT EXISTS `pendingEvent`(`classId` INTEGER, `studentId` INTEGER, `user` TEXT, PRIMARY KEY(`classId`, `studentId`, `user`))";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `pendingEvent`(`classId`,`studentId`,`user`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause repeats all three key columns, matching positions 4 to 6 bound in
    // bindToUpdateStatement.
    return "UPDATE `pendingEvent` SET `classId`=?,`studentId`=?,`user`=? WHERE `classId`=? AND `studentId`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `pendingEvent` WHERE `classId`=? AND `studentId`=? AND `user`=?";
  }

  @Override
  public final PendingEvent newInstance() {
    return new PendingEvent();
  }
}
