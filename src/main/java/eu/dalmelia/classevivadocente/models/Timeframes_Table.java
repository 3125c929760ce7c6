/*
 * Maps Timeframes objects to the `timeFrames` SQLite table for DBFlow. It supplies the column
 * properties, the SQL text for create, insert, update and delete, and the binders that copy model
 * fields into statement slots. It also provides the cursor reader that copies columns back into
 * fields. Rows are keyed by hourPos, dayPos and user together. mStart and mEnd become the INTEGER
 * columns dateStart and dateEnd through a DateConverter taken from the DatabaseHolder at
 * construction. Bind positions follow the column order of ALL_COLUMN_PROPERTIES, so the order used
 * in each statement must stay in step with it.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Timeframes_Table extends ModelAdapter<Timeframes> {
  /**
   * Primary Key
   */
  public static final Property<Integer> hourPos = new Property<Integer>(Timeframes.class, "hourPos");

  /**
   * Primary Key
   */
  public static final Property<Integer> dayPos = new Property<Integer>(Timeframes.class, "dayPos");

  /**
   * Plain column properties, used in typed queries such as Timeframes_Table.classId.is(...).
   */
  public static final Property<String> timeStart = new Property<String>(Timeframes.class, "timeStart");

  public static final Property<String> timeStop = new Property<String>(Timeframes.class, "timeStop");

  public static final Property<Integer> classId = new Property<Integer>(Timeframes.class, "classId");

  public static final Property<String> classType = new Property<String>(Timeframes.class, "classType");

  public static final Property<String> classDesc = new Property<String>(Timeframes.class, "classDesc");

  public static final Property<Integer> subjectId = new Property<Integer>(Timeframes.class, "subjectId");

  public static final Property<String> subjectDesc = new Property<String>(Timeframes.class, "subjectDesc");

  public static final Property<String> timeframeType = new Property<String>(Timeframes.class, "timeframeType");

  /**
   * Primary Key
   */
  public static final Property<String> user = new Property<String>(Timeframes.class, "user");

  /**
   * The converter is looked up from the registered adapter instance only when the property needs
   * it, because static properties cannot reach the instance field directly.
   */
  public static final TypeConvertedProperty<Long, Date> dateStart = new TypeConvertedProperty<Long, Date>(Timeframes.class, "dateStart",true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
      return ((Timeframes_Table)FlowManager.getInstanceAdapter(typeConverterClass)).global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> dateEnd = new TypeConvertedProperty<Long, Date>(Timeframes.class, "dateEnd",true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
      return ((Timeframes_Table)FlowManager.getInstanceAdapter(typeConverterClass)).global_typeConverterDateConverter;
    }
  });

  /**
   * Same order as the columns in the INSERT and CREATE statements and as bind slots 1 to 13.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{hourPos,dayPos,timeStart,timeStop,classId,classType,classDesc,subjectId,subjectDesc,timeframeType,user,dateStart,dateEnd};

  /**
   * Converts Date to and from the Long stored in dateStart and dateEnd. It is set once in the
   * constructor.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Reads the Date converter registered in the holder. The cast assumes that the registered
   * converter is a DateConverter.
   */
  public Timeframes_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Timeframes> getModelClass() {
    return Timeframes.class;
  }

  @Override
  public final String getTableName() {
    // The table name is `timeFrames`, with a capital F, which differs from the model class name.
    return "`timeFrames`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Quotes the name before matching, so "classId" and "`classId`" both resolve to the classId
   * property. The match is case-sensitive.
   */
  @Override
  public final Property getProperty(String columnName) {
    String columnRootName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnRootName) {
      case "`hourPos`": {
        return hourPos;
      }
      case "`dayPos`": {
        return dayPos;
      }
      case "`timeStart`": {
        return timeStart;
      }
      case "`timeStop`": {
        return timeStop;
      }
      case "`classId`": {
        return classId;
      }
      case "`classType`": {
        return classType;
      }
      case "`classDesc`": {
        return classDesc;
      }
      case "`subjectId`": {
        return subjectId;
      }
      case "`subjectDesc`": {
        return subjectDesc;
      }
      case "`timeframeType`": {
        return timeframeType;
      }
      case "`user`": {
        return user;
      }
      case "`dateStart`": {
        return dateStart;
      }
      case "`dateEnd`": {
        return dateEnd;
      }
      // Any name that is not one of these 13 columns throws instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, filled by bindToInsertStatement in column order.
    return "INSERT INTO `timeFrames`(`hourPos`,`dayPos`,`timeStart`,`timeStop`,`classId`,`classType`,`classDesc`,`subjectId`,`subjectDesc`,`timeframeType`,`user`,`dateStart`,`dateEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first 13 placeholders set every column, including the key columns. The last three locate
    // the row by hourPos, dayPos and user.
    return "UPDATE `timeFrames` SET `hourPos`=?,`dayPos`=?,`timeStart`=?,`timeStop`=?,`classId`=?,`classType`=?,`classDesc`=?,`subjectId`=?,`subjectDesc`=?,`timeframeType`=?,`user`=?,`dateStart`=?,`dateEnd`=? WHERE `hourPos`=? AND `dayPos`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by the composite key alone, so only the three key fields of the model matter.
    return "DELETE FROM `timeFrames` WHERE `hourPos`=? AND `dayPos`=? AND `user`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key means one slot per day and hour per user. Another insert for the
    // same triple collides with the existing row.
    return "CREATE TABLE IF NOT EXISTS `timeFrames`(`hourPos` INTEGER, `dayPos` INTEGER, `timeStart` TEXT, `timeStop` TEXT, `classId` INTEGER, `classType` TEXT, `classDesc` TEXT, `subjectId` INTEGER, `subjectDesc` TEXT, `timeframeType` TEXT, `user` TEXT, `dateStart` INTEGER, `dateEnd` INTEGER, PRIMARY KEY(`hourPos`, `dayPos`, `user`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Timeframes model, int start) {
    statement.bindLong(1 + start, model.mHourPos);
    statement.bindLong(2 + start, model.mDayPos);
    statement.bindStringOrNull(3 + start, model.mTimeStart);
    statement.bindStringOrNull(4 + start, model.mTimeStop);
    statement.bindLong(5 + start, model.mClassId);
    statement.bindStringOrNull(6 + start, model.mClassType);
    statement.bindStringOrNull(7 + start, model.mClassDesc);
    statement.bindLong(8 + start, model.mSubjectId);
    statement.bindStringOrNull(9 + start, model.mSubjectDesc);
    statement.bindStringOrNull(10 + start, model.mTimeframeType);
    statement.bindStringOrNull(11 + start, model.mUserId);
    // A null Date skips the converter and is stored as NULL.
    Long refvalue1 = model.mStart != null ? global_typeConverterDateConverter.getDBValue(model.mStart) : null;
    statement.bindNumberOrNull(12 + start, refvalue1);
    Long refvalue2 = model.mEnd != null ? global_typeConverterDateConverter.getDBValue(model.mEnd) : null;
    statement.bindNumberOrNull(13 + start, refvalue2);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Timeframes model) {
    // Slots 1 to 13 match the SET list and slots 14 to 16 the WHERE key. If the key fields changed
    // since the row was saved, the update targets the new key, not the old row.
    statement.bindLong(1, model.mHourPos);
    statement.bindLong(2, model.mDayPos);
    statement.bindStringOrNull(3, model.mTimeStart);
    statement.bindStringOrNull(4, model.mTimeStop);
    statement.bindLong(5, model.mClassId);
    statement.bindStringOrNull(6, model.mClassType);
    statement.bindStringOrNull(7, model.mClassDesc);
    statement.bindLong(8, model.mSubjectId);
    statement.bindStringOrNull(9, model.mSubjectDesc);
    statement.bindStringOrNull(10, model.mTimeframeType);
    statement.bindStringOrNull(11, model.mUserId);
    Long refvalue1 = model.mStart != null ? global_typeConverterDateConverter.getDBValue(model.mStart) : null;
    statement.bindNumberOrNull(12, refvalue1);
    Long refvalue2 = model.mEnd != null ? global_typeConverterDateConverter.getDBValue(model.mEnd) : null;
    statement.bindNumberOrNull(13, refvalue2);
    statement.bindLong(14, model.mHourPos);
    statement.bindLong(15, model.mDayPos);
    statement.bindStringOrNull(16, model.mUserId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Timeframes model) {
    // Binds only the key triple, in the order used by the DELETE WHERE clause.
    statement.bindLong(1, model.mHourPos);
    statement.bindLong(2, model.mDayPos);
    statement.bindStringOrNull(3, model.mUserId);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Timeframes model) {
    contentValues.put("`hourPos`",  model.mHourPos);
    contentValues.put("`dayPos`",  model.mDayPos);
    contentValues.put("`timeStart`", model.mTimeStart);
    contentValues.put("`timeStop`", model.mTimeStop);
    contentValues.put("`classId`",  model.mClassId);
    contentValues.put("`classType`", model.mClassType);
    contentValues.put("`classDesc`", model.mClassDesc);
    contentValues.put("`subjectId`",  model.mSubjectId);
    contentValues.put("`subjectDesc`", model.mSubjectDesc);
    contentValues.put("`timeframeType`", model.mTimeframeType);
    contentValues.put("`user`", model.mUserId);
    Long refvalue1 = model.mStart != null ? global_typeConverterDateConverter.getDBValue(model.mStart) : null;
    contentValues.put("`dateStart`", refvalue1);
    Long refvalue2 = model.mEnd != null ? global_typeConverterDateConverter.getDBValue(model.mEnd) : null;
    contentValues.put("`dateEnd`", refvalue2);
  }

  @Override
  public final boolean exists(Timeframes model, DatabaseWrapper wrapper) {
    // Counts rows matching the model's key triple. True means a row with that key is already
    // stored.
    return SQLite.selectCountOf().from(Timeframes.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Timeframes model) {
    // The clause ANDs all three key columns. A model with a null mUserId compares user to null.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(hourPos.eq(model.mHourPos));
    clause.and(dayPos.eq(model.mDayPos));
    clause.and(user.eq(model.mUserId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Timeframes model) {
    // Columns missing from the cursor or holding NULL fall back to the cursor's default value
    // instead of throwing.
    model.mHourPos = cursor.getIntOrDefault("hourPos");
    model.mDayPos = cursor.getIntOrDefault("dayPos");
    model.mTimeStart = cursor.getStringOrDefault("timeStart");
    model.mTimeStop = cursor.getStringOrDefault("timeStop");
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mClassType = cursor.getStringOrDefault("classType");
    model.mClassDesc = cursor.getStringOrDefault("classDesc");
    model.mSubjectId = cursor.getIntOrDefault("subjectId");
    model.mSubjectDesc = cursor.getStringOrDefault("subjectDesc");
    model.mTimeframeType = cursor.getStringOrDefault("timeframeType");
    model.mUserId = cursor.getStringOrDefault("user");
    // getColumnIndex returns -1 when the cursor lacks the column. That case and a NULL value both
    // go to the else branch.
    int index_mStart = cursor.getColumnIndex("dateStart");
    if (index_mStart != -1 && !cursor.isNull(index_mStart)) {
      model.mStart = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_mStart));
    } else {
      // Passes null to the converter rather than leaving the field untouched, so a reused model
      // loses any earlier date.
      model.mStart = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_mEnd = cursor.getColumnIndex("dateEnd");
    if (index_mEnd != -1 && !cursor.isNull(index_mEnd)) {
      model.mEnd = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_mEnd));
    } else {
      model.mEnd = global_typeConverterDateConverter.getModelValue(null);
    }
  }

  @Override
  public final Timeframes newInstance() {
    return new Timeframes();
  }
}
