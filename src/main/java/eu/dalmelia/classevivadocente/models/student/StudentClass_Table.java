/*
 * Maps StudentClass objects to the studentClass SQLite table for a DBFlow ModelAdapter. It binds
 * model fields to the prepared insert, update and delete statements and fills models back from
 * cursors. All three columns form the composite primary key, so getPrimaryConditionClause, exists,
 * delete and the WHERE part of update all match on studentId, classId and user together. The
 * placeholder positions in each bind method must follow the column order of the matching SQL
 * string below.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class StudentClass_Table extends ModelAdapter<StudentClass> {
  public static final Property<Integer> studentId = new Property<Integer>(StudentClass.class, "studentId");

  public static final Property<Integer> classId = new Property<Integer>(StudentClass.class, "classId");

  public static final Property<String> user = new Property<String>(StudentClass.class, "user");

  /**
   * Keeps the same order as the INSERT column list and the bind methods; getAllColumnProperties
   * returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{studentId,classId,user};

  public StudentClass_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StudentClass> getModelClass() {
    return StudentClass.class;
  }

  @Override
  public final String getTableName() {
    return "`studentClass`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either the bare or the backticked name; any other name,
    // including a column of another table, ends in the exception below.
    String name = QueryBuilder.quoteIfNeeded(columnName);
    switch (name) {
      case "`studentId`": {
        return studentId;
      }

      case "`classId`": {
        return classId;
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
  public final void bindToDeleteStatement(DatabaseStatement statement, StudentClass model) {
    // Positions 1 to 3 fill the three placeholders of getDeleteStatementQuery, and a null user is
    // bound as SQL NULL.
    statement.bindLong(1, model.mStudentId);
    statement.bindLong(2, model.mClassId);
    statement.bindStringOrNull(3, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudentClass model,
      int start) {
    // The start offset places these values after arguments the caller has already bound; with
    // start 0 they land at positions 1, 2 and 3.
    statement.bindLong(start + 1, model.mStudentId);
    statement.bindLong(start + 2, model.mClassId);
    statement.bindStringOrNull(start + 3, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StudentClass model) {
    values.put("`studentId`", model.mStudentId);
    values.put("`classId`", model.mClassId);
    values.put("`user`", model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StudentClass model) {
    // Positions 1 to 3 are the SET values and 4 to 6 the WHERE key; both come from the same
    // fields, so this statement rewrites a row with the key it already has.
    statement.bindLong(1, model.mStudentId);
    statement.bindLong(2, model.mClassId);
    statement.bindStringOrNull(3, model.mUser);
    statement.bindLong(4, model.mStudentId);
    statement.bindLong(5, model.mClassId);
    statement.bindStringOrNull(6, model.mUser);
  }

  @Override
  public final boolean exists(StudentClass model, DatabaseWrapper wrapper) {
    // Counts rows that match the full three-column key and reports whether there is at least one.
    return SQLite.selectCountOf().from(StudentClass.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StudentClass model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(studentId.eq(model.mStudentId));
    clause.and(classId.eq(model.mClassId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StudentClass model) {
    // The OrDefault getters fall back to 0 or null when a column is absent or NULL, so a partial
    // cursor still yields a model.
    model.mStudentId = cursor.getIntOrDefault("studentId");
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final StudentClass newInstance() {
    return new StudentClass();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `studentClass`(`studentId`,`classId`,`user`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps repeated creation from failing; the composite key allows one student in
    // many classes and under many users, but only once per combination.
    return "CREATE TABLE IF NOT EXISTS `studentClass`(`studentId` INTEGER, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`studentId`, `classId`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `studentClass` WHERE `studentId`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `studentClass` SET `studentId`=?,`classId`=?,`user`=? WHERE `studentId`=? AND `classId`=? AND `user`=?";
  }
}
