/*
 * Maps StudentStatus objects to rows of the studentsStatuses SQLite table for DBFlow's
 * ModelAdapter machinery. Static Property fields name each column for query building. The bind
 * methods push model fields into prepared statements or ContentValues, and loadFromCursor pulls
 * them back. A row is identified by id, eventId, classId and user together, so delete, update,
 * exists and the primary condition clause all bind those four. Date values pass through a
 * DateConverter taken from the DatabaseHolder at construction and are read back through the same
 * converter.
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
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class StudentStatus_Table extends ModelAdapter<StudentStatus> {
  public static final Property<Integer> id = new Property<Integer>(StudentStatus.class, "id");

  /**
   * Stored in an INTEGER column. The converter is looked up lazily through the adapter FlowManager
   * holds for StudentStatus, so it resolves only once that adapter instance exists.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(StudentStatus.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((StudentStatus_Table)FlowManager.getInstanceAdapter(modelClass)).dateConverter;
    }
  });

  /**
   * Keeps the enum in a String column: the bind methods write Status.name() and loadFromCursor
   * reads it back with valueOf.
   */
  public static final WrapperProperty<String, StudentStatus.Status> status = new WrapperProperty<String, StudentStatus.Status>(StudentStatus.class, "status");

  public static final Property<Integer> eventId = new Property<Integer>(StudentStatus.class, "eventId");

  public static final Property<Integer> classId = new Property<Integer>(StudentStatus.class, "classId");

  public static final Property<String> user = new Property<String>(StudentStatus.class, "user");

  /**
   * Order matches the column order of the INSERT statement and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,status,eventId,classId,user};

  /**
   * Shared by the static date property's converter getter and by every bind and load method; set
   * once from the converter the holder registers for Date.
   */
  private final DateConverter dateConverter;

  public StudentStatus_Table(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<StudentStatus> getModelClass() {
    return StudentStatus.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // columns are matched by their quoted name
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // For example "eventId" becomes "`eventId`" and returns eventId, while a column of another
    // table such as "firstName" reaches the default branch and throws.
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`status`": {
        return status;
      }
      case "`eventId`": {
        return eventId;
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
  public final void bindToDeleteStatement(DatabaseStatement statement, StudentStatus model) {
    // Binds the four key columns in the order of the WHERE clause in getDeleteStatementQuery; the
    // id placeholder takes mStudentId.
    statement.bindLong(1, model.mStudentId);
    statement.bindLong(2, model.mEventId);
    statement.bindLong(3, model.mClassId);
    statement.bindStringOrNull(4, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudentStatus model,
      int start) {
    // Indices are offset by start so the six values can follow other arguments in a larger
    // statement; the order must follow getCompiledStatementQuery.
    statement.bindLong(start + 1, model.mStudentId);
    Date dateModel = model.mDate;
    // A null date binds SQL NULL instead of calling the converter.
    statement.bindNumberOrNull(start + 2, dateModel != null ? dateConverter.getDBValue(dateModel) : null);
    StudentStatus.Status statusModel = model.mStatus;
    // A null status binds NULL; otherwise the enum constant's name is stored.
    statement.bindStringOrNull(start + 3, statusModel != null ? statusModel.name() : null);
    statement.bindLong(start + 4, model.mEventId);
    statement.bindLong(start + 5, model.mClassId);
    statement.bindStringOrNull(start + 6, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StudentStatus model) {
    // Keys carry backticks to match the quoted column names used everywhere else in this adapter.
    values.put("`id`", model.mStudentId);
    Date dateModel = model.mDate;
    values.put("`date`", dateModel != null ? dateConverter.getDBValue(dateModel) : null);
    StudentStatus.Status statusModel = model.mStatus;
    values.put("`status`", statusModel != null ? statusModel.name() : null);
    values.put("`eventId`", model.mEventId);
    values.put("`classId`", model.mClassId);
    values.put("`user`", model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StudentStatus model) {
    // Slots 1 to 6 fill the SET list and slots 7 to 10 repeat the key fields for the WHERE clause,
    // so the row is located by the key values as they stand on the model.
    statement.bindLong(1, model.mStudentId);
    Date dateModel = model.mDate;
    statement.bindNumberOrNull(2, dateModel != null ? dateConverter.getDBValue(dateModel) : null);
    StudentStatus.Status statusModel = model.mStatus;
    statement.bindStringOrNull(3, statusModel != null ? statusModel.name() : null);
    statement.bindLong(4, model.mEventId);
    statement.bindLong(5, model.mClassId);
    statement.bindStringOrNull(6, model.mUser);
    statement.bindLong(7, model.mStudentId);
    statement.bindLong(8, model.mEventId);
    statement.bindLong(9, model.mClassId);
    statement.bindStringOrNull(10, model.mUser);
  }

  @Override
  public final boolean exists(StudentStatus model, DatabaseWrapper wrapper) {
    // Counts rows matching the composite key and reports whether any exist.
    return SQLite.selectCountOf()
    .from(StudentStatus.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StudentStatus model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The four conditions are joined with AND, so a row matches only when id, eventId, classId and
    // user all equal the model's values.
    clause.and(id.eq(model.mStudentId));
    clause.and(eventId.eq(model.mEventId));
    clause.and(classId.eq(model.mClassId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StudentStatus model) {
    // The id column fills mStudentId. A missing or NULL column falls back to the cursor's default
    // rather than throwing.
    model.mStudentId = cursor.getIntOrDefault("id");
    int index_date = cursor.getColumnIndex("date");
    // Index -1 means the cursor lacks the column. In that case, or when the value is NULL, null
    // goes through the converter instead of a long being read.
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.mDate = dateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      model.mDate = dateConverter.getModelValue(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      // A stored name that matches no Status constant yields null rather than failing the whole
      // load.
      try{model.mStatus  = StudentStatus.Status.valueOf(cursor.getString(index_status));} catch(IllegalArgumentException e){model.mStatus = null;};
    } else {
      model.mStatus = null;
    }
    model.mEventId = cursor.getIntOrDefault("eventId");
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final StudentStatus newInstance() {
    return new StudentStatus();
  }

  @Override
  public final String getTableName() {
    return "`studentsStatuses`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Six placeholders, bound by bindToInsertStatement in the same order.
    return "INSERT INTO `studentsStatuses`(`id`,`date`,`status`,`eventId`,`classId`,`user`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key lets the same id appear in several rows as long as eventId,
    // classId or user differ.
    return "CREATE TABLE IF NOT EXISTS `studentsStatuses`(`id` INTEGER, `date` INTEGER, `status` TEXT, `eventId` INTEGER, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `eventId`, `classId`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `studentsStatuses` WHERE `id`=? AND `eventId`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders: six for the new values and four for the key lookup, matching
    // bindToUpdateStatement.
    return "UPDATE `studentsStatuses` SET `id`=?,`date`=?,`status`=?,`eventId`=?,`classId`=?,`user`=? WHERE `id`=? AND `eventId`=? AND `classId`=? AND `user`=?";
  }
}
