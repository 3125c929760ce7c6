/*
 * Maps Student objects to rows of the students SQLite table for DBFlow. Column Property constants
 * support query building. The bind methods write model fields into prepared INSERT, UPDATE and
 * DELETE statements or into ContentValues, and loadFromCursor fills a Student back from a query
 * result. A row is keyed by the pair mStudentId and user, so the delete, update, exists and
 * primary-condition paths all bind exactly those two values. Both date columns are stored as
 * integers through one DateConverter taken from the DatabaseHolder in the constructor, and the
 * attendance flag is stored as 0 or 1.
 */
package eu.dalmelia.classevivadocente.models.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Student_Table extends ModelAdapter<Student> {
  /**
   * Unlike the status table, the column itself is named mStudentId here, so queries must use that
   * name rather than id.
   */
  public static final Property<Integer> mStudentId = new Property<Integer>(Student.class, "mStudentId");

  public static final Property<String> firstName = new Property<String>(Student.class, "firstName");

  public static final Property<String> lastName = new Property<String>(Student.class, "lastName");

  /**
   * Both date properties fetch the converter through the adapter FlowManager holds for Student, so
   * they depend on that adapter having been created with a holder.
   */
  public static final TypeConvertedProperty<Long, Date> birthDate = new TypeConvertedProperty<Long, Date>(Student.class, "birthDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Student_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
    }
  });

  public static final Property<String> fiscalCode = new Property<String>(Student.class, "fiscalCode");

  /**
   * Kept in an INTEGER column as 1 or 0; the bind and load methods do the conversion.
   */
  public static final Property<Boolean> isAttending = new Property<Boolean>(Student.class, "isAttending");

  public static final TypeConvertedProperty<Long, Date> attendingEnd = new TypeConvertedProperty<Long, Date>(Student.class, "attendingEnd", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((Student_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
    }
  });

  public static final Property<String> user = new Property<String>(Student.class, "user");

  /**
   * Same order as the columns of the INSERT statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mStudentId,firstName,lastName,birthDate,fiscalCode,isAttending,attendingEnd,user};

  /**
   * Set once in the constructor and reused for birthDate and attendingEnd in every bind and load.
   */
  private final DateConverter dateConverter;

  public Student_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for Date is cast to DateConverter, so a converter of another type
    // registered for Date would fail here with a ClassCastException.
    dateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Student> getModelClass() {
    return Student.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // columns are matched by their quoted name
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // For example "lastName" is quoted to "`lastName`" and returns lastName, while "id", a column
    // of the status table only, falls through to the default and throws.
    switch (columnName) {
      case "`mStudentId`": {
        return mStudentId;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`birthDate`": {
        return birthDate;
      }
      case "`fiscalCode`": {
        return fiscalCode;
      }
      case "`isAttending`": {
        return isAttending;
      }
      case "`attendingEnd`": {
        return attendingEnd;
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
  public final void bindToDeleteStatement(DatabaseStatement statement, Student model) {
    // Binds the two key values in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindLong(1, model.mStudentId);
    statement.bindStringOrNull(2, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Student model, int start) {
    // Positions are shifted by start so the eight values can follow other bound arguments; the
    // order must match getCompiledStatementQuery.
    statement.bindLong(start + 1, model.mStudentId);
    statement.bindStringOrNull(start + 2, model.mFirstName);
    statement.bindStringOrNull(start + 3, model.mLastName);
    Date birthDateModel = model.mBirthDate;
    // A null date binds SQL NULL; any other date goes through the converter to a number.
    statement.bindNumberOrNull(start + 4, birthDateModel != null ? dateConverter.getDBValue(birthDateModel) : null);
    statement.bindStringOrNull(start + 5, model.mFiscalCode);
    // The boolean becomes 1 for true and 0 for false, matching the INTEGER column.
    statement.bindLong(start + 6, model.mIsAttending ? 1L : 0L);
    Date attendingEndModel = model.mAttendingEnd;
    statement.bindNumberOrNull(start + 7, attendingEndModel != null ? dateConverter.getDBValue(attendingEndModel) : null);
    statement.bindStringOrNull(start + 8, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Student model) {
    values.put("`mStudentId`", model.mStudentId);
    values.put("`firstName`", model.mFirstName);
    values.put("`lastName`", model.mLastName);
    Date birthDateModel = model.mBirthDate;
    values.put("`birthDate`", birthDateModel != null ? dateConverter.getDBValue(birthDateModel) : null);
    values.put("`fiscalCode`", model.mFiscalCode);
    // Stored as int 1 or 0, the same encoding the statement path uses.
    values.put("`isAttending`", model.mIsAttending ? 1 : 0);
    Date attendingEndModel = model.mAttendingEnd;
    values.put("`attendingEnd`", attendingEndModel != null ? dateConverter.getDBValue(attendingEndModel) : null);
    values.put("`user`", model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Student model) {
    // Slots 1 to 8 set every column and slots 9 and 10 locate the row by mStudentId and user as
    // they stand on the model.
    statement.bindLong(1, model.mStudentId);
    statement.bindStringOrNull(2, model.mFirstName);
    statement.bindStringOrNull(3, model.mLastName);
    Date birthDateModel = model.mBirthDate;
    statement.bindNumberOrNull(4, birthDateModel != null ? dateConverter.getDBValue(birthDateModel) : null);
    statement.bindStringOrNull(5, model.mFiscalCode);
    statement.bindLong(6, model.mIsAttending ? 1L : 0L);
    Date attendingEndModel = model.mAttendingEnd;
    statement.bindNumberOrNull(7, attendingEndModel != null ? dateConverter.getDBValue(attendingEndModel) : null);
    statement.bindStringOrNull(8, model.mUser);
    statement.bindLong(9, model.mStudentId);
    statement.bindStringOrNull(10, model.mUser);
  }

  @Override
  public final boolean exists(Student model, DatabaseWrapper wrapper) {
    // Runs a count query on the composite key and returns whether any matching row exists.
    return SQLite.selectCountOf()
    .from(Student.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Student model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are joined with AND, so a student with the same id under another user is a
    // different row.
    clause.and(mStudentId.eq(model.mStudentId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Student model) {
    // A missing or NULL column yields the cursor's default value instead of an exception.
    model.mStudentId = cursor.getIntOrDefault("mStudentId");
    model.mFirstName = cursor.getStringOrDefault("firstName");
    model.mLastName = cursor.getStringOrDefault("lastName");
    int index_birthDate = cursor.getColumnIndex("birthDate");
    // The value is read only when the column is present and non-NULL; otherwise null is passed
    // through the converter.
    if (index_birthDate != -1 && !cursor.isNull(index_birthDate)) {
      model.mBirthDate = dateConverter.getModelValue(cursor.getLong(index_birthDate));
    } else {
      model.mBirthDate = dateConverter.getModelValue(null);
    }
    model.mFiscalCode = cursor.getStringOrDefault("fiscalCode");
    int index_isAttending = cursor.getColumnIndex("isAttending");
    // The stored integer is read back as a boolean. An absent or NULL column leaves the flag
    // false.
    if (index_isAttending != -1 && !cursor.isNull(index_isAttending)) {
      model.mIsAttending = cursor.getBoolean(index_isAttending);
    } else {
      model.mIsAttending = false;
    }
    int index_attendingEnd = cursor.getColumnIndex("attendingEnd");
    if (index_attendingEnd != -1 && !cursor.isNull(index_attendingEnd)) {
      model.mAttendingEnd = dateConverter.getModelValue(cursor.getLong(index_attendingEnd));
    } else {
      model.mAttendingEnd = dateConverter.getModelValue(null);
    }
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final Student newInstance() {
    return new Student();
  }

  @Override
  public final String getTableName() {
    return "`students`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `students`(`mStudentId`,`firstName`,`lastName`,`birthDate`,`fiscalCode`,`isAttending`,`attendingEnd`,`user`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key over mStudentId and user lets the same student number be stored once per
    // user.
    return "CREATE TABLE IF NOT EXISTS `students`(`mStudentId` INTEGER, `firstName` TEXT, `lastName` TEXT, `birthDate` INTEGER, `fiscalCode` TEXT, `isAttending` INTEGER, `attendingEnd` INTEGER, `user` TEXT, PRIMARY KEY(`mStudentId`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `students` WHERE `mStudentId`=? AND `user`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders for the new values and two for the key, in the order
    // bindToUpdateStatement binds them.
    return "UPDATE `students` SET `mStudentId`=?,`firstName`=?,`lastName`=?,`birthDate`=?,`fiscalCode`=?,`isAttending`=?,`attendingEnd`=?,`user`=? WHERE `mStudentId`=? AND `user`=?";
  }
}
