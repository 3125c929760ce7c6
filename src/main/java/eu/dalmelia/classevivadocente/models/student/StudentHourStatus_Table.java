/*
 * Maps StudentHourStatus objects to the studentsHourStatuses SQLite table for DBFlow. It declares
 * the column properties, binds prepared insert, update and delete statements, and loads models
 * from cursors. The primary key is studentId, eventId and user, so status is the only non-key
 * column and the one an update can change for a given row. The Status enum is stored as its
 * constant name in a TEXT column and parsed back with valueOf.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class StudentHourStatus_Table extends ModelAdapter<StudentHourStatus> {
  public static final Property<Integer> studentId = new Property<Integer>(StudentHourStatus.class, "studentId");

  public static final Property<Integer> eventId = new Property<Integer>(StudentHourStatus.class, "eventId");

  /**
   * A WrapperProperty is used because the column holds a String while the model field is the
   * Status enum.
   */
  public static final WrapperProperty<String, StudentHourStatus.Status> status = new WrapperProperty<String, StudentHourStatus.Status>(StudentHourStatus.class, "status");

  public static final Property<String> user = new Property<String>(StudentHourStatus.class, "user");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{studentId,eventId,status,user};

  public StudentHourStatus_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StudentHourStatus> getModelClass() {
    return StudentHourStatus.class;
  }

  @Override
  public final String getTableName() {
    return "`studentsHourStatuses`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts names with or without backticks; unknown names throw.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`studentId`": {
        return studentId;
      }

      case "`eventId`": {
        return eventId;
      }

      case "`status`": {
        return status;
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
  public final void bindToDeleteStatement(DatabaseStatement statement, StudentHourStatus model) {
    // Only the three key columns are bound, matching the three placeholders of
    // getDeleteStatementQuery, so status plays no part in finding the row.
    statement.bindLong(1, model.mStudentId);
    statement.bindLong(2, model.mEventId);
    statement.bindStringOrNull(3, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudentHourStatus model,
      int start) {
    statement.bindLong(start + 1, model.mStudentId);
    statement.bindLong(start + 2, model.mEventId);
    // A null status becomes SQL NULL; otherwise the constant name is stored, so rows saved under a
    // name the enum no longer has load back with a null status.
    StudentHourStatus.Status mStatusLocal = model.mStatus;
    statement.bindStringOrNull(start + 3,  mStatusLocal != null ? mStatusLocal.name() : null);
    statement.bindStringOrNull(start + 4, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StudentHourStatus model) {
    values.put("`studentId`", model.mStudentId);
    values.put("`eventId`", model.mEventId);
    StudentHourStatus.Status mStatusLocal = model.mStatus;
    values.put("`status`", mStatusLocal != null ? mStatusLocal.name() : null);
    values.put("`user`", model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StudentHourStatus model) {
    // Positions 1 to 4 are the SET values in column order and 5 to 7 the WHERE key. For example, a
    // model with studentId 7, eventId 12 and user u overwrites the status of the row keyed (7, 12,
    // u).
    statement.bindLong(1, model.mStudentId);
    statement.bindLong(2, model.mEventId);
    StudentHourStatus.Status mStatusLocal = model.mStatus;
    statement.bindStringOrNull(3,  mStatusLocal != null ? mStatusLocal.name() : null);
    statement.bindStringOrNull(4, model.mUser);
    statement.bindLong(5, model.mStudentId);
    statement.bindLong(6, model.mEventId);
    statement.bindStringOrNull(7, model.mUser);
  }

  @Override
  public final boolean exists(StudentHourStatus model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(StudentHourStatus.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StudentHourStatus model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Status is left out, so exists and update match a row whatever status it currently holds.
    clause.and(studentId.eq(model.mStudentId));
    clause.and(eventId.eq(model.mEventId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StudentHourStatus model) {
    model.mStudentId = cursor.getIntOrDefault("studentId");
    model.mEventId = cursor.getIntOrDefault("eventId");
    // A missing column, a NULL value or a string that matches no Status constant all end as a null
    // status instead of an exception.
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      try {
        model.mStatus = StudentHourStatus.Status.valueOf(cursor.getString(index_status));
      } catch (IllegalArgumentException e) {
        model.mStatus = null;
      }
    } else  {
      model.mStatus = null;
    }
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final StudentHourStatus newInstance() {
    return new StudentHourStatus();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `studentsHourStatuses`(`studentId`,`eventId`,`status`,`user`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Status has no NOT NULL constraint, so a row may hold NULL there, which loadFromCursor turns
    // back into a null field.
    return "CREATE TABLE IF NOT EXISTS `studentsHourStatuses`(`studentId` INTEGER, `eventId` INTEGER, `status` TEXT, `user` TEXT, PRIMARY KEY(`studentId`, `eventId`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `studentsHourStatuses` WHERE `studentId`=? AND `eventId`=? AND `user`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `studentsHourStatuses` SET `studentId`=?,`eventId`=?,`status`=?,`user`=? WHERE `studentId`=? AND `eventId`=? AND `user`=?";
  }
}
