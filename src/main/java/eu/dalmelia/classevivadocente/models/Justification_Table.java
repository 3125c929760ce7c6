/*
 * Maps Justification objects to and from the `justifications` SQLite table under DBFlow's
 * ModelAdapter contract. Static Property fields name the twelve columns for query building. The
 * bind methods write a model's fields into prepared INSERT, UPDATE and DELETE statements, and
 * loadFromCursor reads a row back. Rows are identified by the five-column key eventCode,
 * studentId, eventDate, classId and user; the update and delete WHERE parts,
 * getPrimaryConditionClause and exists all use that key in that order. The status enum is stored
 * as its name, and the three dates are stored as numbers through one DateConverter held by each
 * adapter instance.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import eu.dalmelia.classevivadocente.models.student.StudentStatus;

import java.util.Date;

public final class Justification_Table extends ModelAdapter<Justification> {
  /**
   * Column holding the status enum; the wrapper lets queries compare it by the String it is stored
   * as, through invertProperty in getPrimaryConditionClause.
   */
  public static final WrapperProperty<String, StudentStatus.Status> eventCode = new WrapperProperty(Justification.class, "eventCode");

  public static final Property<String> eventDescription = new Property(Justification.class, "eventDescription");

  public static final Property<String> eventIdSet = new Property(Justification.class, "eventIdSet");

  public static final Property<Integer> studentId = new Property(Justification.class, "studentId");

  public static final Property<String> eventText = new Property(Justification.class, "eventText");

  /**
   * Date columns are stored as Long. The getter finds the converter lazily: it asks FlowManager
   * for the adapter instance of the table class and reads its dateConverter, so the static
   * property needs no converter when the class loads.
   */
  public static final TypeConvertedProperty<Long, Date> eventDate = new TypeConvertedProperty(Justification.class, "eventDate", true,

      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((Justification_Table)FlowManager.getInstanceAdapter(table)).dateConverter;
    }
  });

  /**
   * Same lazy converter lookup as eventDate.
   */
  public static final TypeConvertedProperty<Long, Date> eventDateBegin = new TypeConvertedProperty(Justification.class, "eventDateBegin", true,

      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((Justification_Table)FlowManager.getInstanceAdapter(table)).dateConverter;
    }
  });

  /**
   * Same lazy converter lookup as eventDate.
   */
  public static final TypeConvertedProperty<Long, Date> eventDateEnd = new TypeConvertedProperty(Justification.class, "eventDateEnd", true,

      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((Justification_Table)FlowManager.getInstanceAdapter(table)).dateConverter;
    }
  });

  public static final Property<Integer> eventLessonDays = new Property(Justification.class, "eventLessonDays");

  /**
   * Stored as INTEGER 1 or 0 by the bind methods and read back as a boolean in loadFromCursor.
   */
  public static final Property<Boolean> isJustified = new Property(Justification.class, "isJustified");

  public static final Property<Integer> classId = new Property(Justification.class, "classId");

  public static final Property<String> user = new Property(Justification.class, "user");

  /**
   * The one Date/Long converter used by every bind method, by loadFromCursor and by
   * getPrimaryConditionClause; it is set once in the constructor.
   */
  private final DateConverter dateConverter;

  public Justification_Table(DatabaseHolder converterRegistry, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the registry's converter for Date to be a DateConverter; any other
    // registered type fails here with ClassCastException.
    dateConverter = (DateConverter) converterRegistry.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Justification> getModelClass() {
    return Justification.class;
  }

  @Override
  public final String getTableName() {
    return "`justifications`";
  }

  @Override
  public final Justification newInstance() {
    return new Justification();
  }

  /**
   * The order matches the column list in getCompiledStatementQuery and the bind indexes 1 to 12.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{eventCode,eventDescription,eventIdSet,studentId,eventText,eventDate,eventDateBegin,eventDateEnd,eventLessonDays,isJustified,classId,user};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either eventCode or `eventCode`, and both reach the same
    // case. A name that matches no column, including one that differs only in letter case, falls
    // to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`eventCode`": {
        return eventCode;
      }
      case "`eventDescription`": {
        return eventDescription;
      }
      case "`eventIdSet`": {
        return eventIdSet;
      }
      case "`studentId`": {
        return studentId;
      }
      case "`eventText`": {
        return eventText;
      }
      case "`eventDate`": {
        return eventDate;
      }
      case "`eventDateBegin`": {
        return eventDateBegin;
      }
      case "`eventDateEnd`": {
        return eventDateEnd;
      }
      case "`eventLessonDays`": {
        return eventLessonDays;
      }
      case "`isJustified`": {
        return isJustified;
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
  public final String getCreationQuery() {
    // The composite PRIMARY KEY lets rows share any four of the five key columns; only the full
    // five-value tuple must be unique.
    return "CREATE TABLE IF NOT EXISTS `justifications`(`eventCode` TEXT, `eventDescription` TEXT, `eventIdSet` TEXT, `studentId` INTEGER, `eventText` TEXT, `eventDate` INTEGER, `eventDateBegin` INTEGER, `eventDateEnd` INTEGER, `eventLessonDays` INTEGER, `isJustified` INTEGER, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`eventCode`, `studentId`, `eventDate`, `classId`, `user`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Justification justification, int start) {
    // start offsets every index so the twelve values can follow earlier placeholders; with start 0
    // they fill placeholders 1 to 12 of the INSERT query. A null status enum binds SQL NULL, and
    // any other value binds its name() as text.
    statement.bindStringOrNull(1 + start, justification.mEvtCode != null? justification.mEvtCode.name() : null);
    statement.bindStringOrNull(2 + start, justification.mEvtDesc);
    statement.bindStringOrNull(3 + start, justification.mEvtIdSet);
    statement.bindLong(4 + start, justification.mStudentId);
    statement.bindStringOrNull(5 + start, justification.mEvtText);
    // Each Date goes through dateConverter to a number; a null Date binds NULL and never reaches
    // the converter.
    statement.bindNumberOrNull(6 + start, justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null);
    statement.bindNumberOrNull(7 + start, justification.mEvtDateBegin != null? dateConverter.getDBValue(justification.mEvtDateBegin) : null);
    statement.bindNumberOrNull(8 + start, justification.mEvtDateEnd != null? dateConverter.getDBValue(justification.mEvtDateEnd) : null);
    statement.bindLong(9 + start, justification.mEvtLessonDays);
    // The boolean becomes 1 or 0 to fit the INTEGER column.
    statement.bindLong(10 + start, justification.mIsJustified ? 1L : 0L);
    statement.bindLong(11 + start, justification.mClassId);
    statement.bindStringOrNull(12 + start, justification.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Justification justification) {
    // Positions 1 to 12 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindStringOrNull(1, justification.mEvtCode != null? justification.mEvtCode.name() : null);
    statement.bindStringOrNull(2, justification.mEvtDesc);
    statement.bindStringOrNull(3, justification.mEvtIdSet);
    statement.bindLong(4, justification.mStudentId);
    statement.bindStringOrNull(5, justification.mEvtText);
    statement.bindNumberOrNull(6, justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null);
    statement.bindNumberOrNull(7, justification.mEvtDateBegin != null? dateConverter.getDBValue(justification.mEvtDateBegin) : null);
    statement.bindNumberOrNull(8, justification.mEvtDateEnd != null? dateConverter.getDBValue(justification.mEvtDateEnd) : null);
    statement.bindLong(9, justification.mEvtLessonDays);
    statement.bindLong(10, justification.mIsJustified ? 1L : 0L);
    statement.bindLong(11, justification.mClassId);
    statement.bindStringOrNull(12, justification.mUser);
    // Positions 13 to 17 fill the WHERE key with the current field values, so the update only hits
    // the row whose key equals the model's present key. If a key field was changed in memory, the
    // row stored under the old key is not matched.
    statement.bindStringOrNull(13, justification.mEvtCode != null? justification.mEvtCode.name() : null);
    statement.bindLong(14, justification.mStudentId);
    statement.bindNumberOrNull(15, justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null);
    statement.bindLong(16, justification.mClassId);
    statement.bindStringOrNull(17, justification.mUser);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Justification justification) {
    // Binds the five key columns in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindStringOrNull(1, justification.mEvtCode != null? justification.mEvtCode.name() : null);
    statement.bindLong(2, justification.mStudentId);
    statement.bindNumberOrNull(3, justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null);
    statement.bindLong(4, justification.mClassId);
    statement.bindStringOrNull(5, justification.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Justification justification) {
    // Same values and conversions as bindToInsertStatement, keyed by quoted column name for
    // ContentValues-based inserts.
    values.put("`eventCode`", justification.mEvtCode != null? justification.mEvtCode.name() : null);
    values.put("`eventDescription`", justification.mEvtDesc);
    values.put("`eventIdSet`", justification.mEvtIdSet);
    values.put("`studentId`", justification.mStudentId);
    values.put("`eventText`", justification.mEvtText);
    values.put("`eventDate`", justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null);
    values.put("`eventDateBegin`", justification.mEvtDateBegin != null? dateConverter.getDBValue(justification.mEvtDateBegin) : null);
    values.put("`eventDateEnd`", justification.mEvtDateEnd != null? dateConverter.getDBValue(justification.mEvtDateEnd) : null);
    values.put("`eventLessonDays`", justification.mEvtLessonDays);
    values.put("`isJustified`", justification.mIsJustified ? 1 : 0);
    values.put("`classId`", justification.mClassId);
    values.put("`user`", justification.mUser);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Justification justification) {
    {
      // getColumnIndex returns -1 when the cursor lacks the column. A missing column, a NULL, or a
      // stored name that valueOf does not recognise all leave mEvtCode null instead of throwing.
      int index = cursor.getColumnIndex("eventCode");
      if (index != -1 && !cursor.isNull(index)) {
        try {
          justification.mEvtCode = StudentStatus.Status.valueOf(cursor.getString(index));
        } catch (IllegalArgumentException iae) {
          justification.mEvtCode = null;
        }
      } else {
        justification.mEvtCode = null;
      }
    }
    // The OrDefault getters fall back to the cursor's default when the column is absent or NULL,
    // so a partial projection still loads.
    justification.mEvtDesc = cursor.getStringOrDefault("eventDescription");
    justification.mEvtIdSet = cursor.getStringOrDefault("eventIdSet");
    justification.mStudentId = cursor.getIntOrDefault("studentId");
    justification.mEvtText = cursor.getStringOrDefault("eventText");
    {
      int index = cursor.getColumnIndex("eventDate");
      if (index != -1 && !cursor.isNull(index)) {
        // The stored Long is turned back into a Date by the same converter used when binding.
        justification.mEvtDate = dateConverter.getModelValue(cursor.getLong(index));
      } else {
        // A missing or NULL column still passes through the converter, with null as its input.
        justification.mEvtDate = dateConverter.getModelValue(null);
      }
    }
    {
      int index = cursor.getColumnIndex("eventDateBegin");
      if (index != -1 && !cursor.isNull(index)) {
        justification.mEvtDateBegin = dateConverter.getModelValue(cursor.getLong(index));
      } else {
        justification.mEvtDateBegin = dateConverter.getModelValue(null);
      }
    }
    {
      int index = cursor.getColumnIndex("eventDateEnd");
      if (index != -1 && !cursor.isNull(index)) {
        justification.mEvtDateEnd = dateConverter.getModelValue(cursor.getLong(index));
      } else {
        justification.mEvtDateEnd = dateConverter.getModelValue(null);
      }
    }
    justification.mEvtLessonDays = cursor.getIntOrDefault("eventLessonDays");
    {
      int index = cursor.getColumnIndex("isJustified");
      if (index != -1 && !cursor.isNull(index)) {
        // Reads the 1/0 written by the bind methods back as a boolean; an absent or NULL column
        // gives false.
        justification.mIsJustified = cursor.getBoolean(index);
      } else {
        justification.mIsJustified = false;
      }
    }
    justification.mClassId = cursor.getIntOrDefault("classId");
    justification.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final boolean exists(Justification justification, DatabaseWrapper wrapper) {
    // Counts the rows that match the five key columns and reports whether any exist; the other
    // seven columns play no part.
    return SQLite.selectCountOf().from(Justification.class).where(getPrimaryConditionClause(justification)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Justification justification) {
    OperatorGroup clause = OperatorGroup.clause();
    // invertProperty compares the stored form, so the enum is matched by name() and the date by
    // its converted number, which are the same values the bind methods write.
    clause.and(eventCode.invertProperty().eq(justification.mEvtCode != null? justification.mEvtCode.name() : null));
    clause.and(studentId.eq(justification.mStudentId));
    clause.and(eventDate.invertProperty().eq(justification.mEvtDate != null? dateConverter.getDBValue(justification.mEvtDate) : null));
    clause.and(classId.eq(justification.mClassId));
    clause.and(user.eq(justification.mUser));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `justifications`(`eventCode`,`eventDescription`,`eventIdSet`,`studentId`,`eventText`,`eventDate`,`eventDateBegin`,`eventDateEnd`,`eventLessonDays`,`isJustified`,`classId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Twelve SET placeholders are followed by five WHERE placeholders, seventeen in all, matching
    // bindToUpdateStatement.
    return "UPDATE `justifications` SET `eventCode`=?,`eventDescription`=?,`eventIdSet`=?,`studentId`=?,`eventText`=?,`eventDate`=?,`eventDateBegin`=?,`eventDateEnd`=?,`eventLessonDays`=?,`isJustified`=?,`classId`=?,`user`=? WHERE `eventCode`=? AND `studentId`=? AND `eventDate`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `justifications` WHERE `eventCode`=? AND `studentId`=? AND `eventDate`=? AND `classId`=? AND `user`=?";
  }
}
