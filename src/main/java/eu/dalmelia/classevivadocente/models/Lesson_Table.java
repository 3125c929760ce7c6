/*
 * Maps Lesson objects to and from rows of the `lessons` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column for building queries, and
 * ALL_COLUMN_PROPERTIES lists them in the same order as the insert and creation SQL. The bind
 * methods copy model fields into prepared statement slots or ContentValues in that column order,
 * and loadFromCursor reads them back by column name. Rows are identified by the composite key of
 * id, classId and user, and the delete, update and exists paths all filter on it. Both date
 * columns go through a DateConverter taken from the database holder when the adapter is
 * constructed.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Lesson_Table extends ModelAdapter<Lesson> {

  public static final Property<Integer> id = new Property<Integer>(Lesson.class, "id");

  /**
   * The date column is stored as a Long but exposed as a Date. The getter looks up the adapter
   * registered for the table and returns that adapter's converter, because a static field cannot
   * reach the instance converter directly.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<>(Lesson.class, "date",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Lesson_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
        }
      });

  /**
   * The code column is TEXT wrapping the Lesson.EventCode enum: values are written with name() and
   * read back with valueOf.
   */
  public static final WrapperProperty<String, Lesson.EventCode> code = new WrapperProperty<>(Lesson.class, "code");

  public static final Property<String> authorId = new Property<String>(Lesson.class, "authorId");

  public static final Property<String> authorName = new Property<String>(Lesson.class, "authorName");

  public static final Property<Integer> subjectId = new Property<Integer>(Lesson.class, "subjectId");

  public static final Property<String> subjectCode = new Property<String>(Lesson.class, "subjectCode");

  public static final Property<String> subjectDescription = new Property<String>(Lesson.class, "subjectDescription");

  public static final Property<Integer> position = new Property<Integer>(Lesson.class, "position");

  public static final Property<Double> duration = new Property<Double>(Lesson.class, "duration");

  public static final Property<String> type = new Property<String>(Lesson.class, "type");

  public static final Property<String> argument = new Property<String>(Lesson.class, "argument");

  public static final Property<String> note = new Property<String>(Lesson.class, "note");

  public static final TypeConvertedProperty<Long, Date> dateInsert = new TypeConvertedProperty<>(Lesson.class, "dateInsert",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
          return ((Lesson_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
        }
      });

  public static final Property<String> sigStamp = new Property<String>(Lesson.class, "sigStamp");

  public static final Property<Integer> classId = new Property<Integer>(Lesson.class, "classId");

  public static final Property<String> user = new Property<String>(Lesson.class, "user");

  /**
   * This order must match the column list in getCompiledStatementQuery and the bind indices in
   * bindToInsertStatement, where slot 1 is id and slot 17 is user.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,date,code,authorId,authorName,subjectId,subjectCode,subjectDescription,position,duration,type,argument,note,dateInsert,sigStamp,classId,user};

  /**
   * One converter is shared by date and dateInsert. It is cast to DateConverter, so the holder's
   * converter for Date must be of that class or the constructor fails.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Lesson_Table(DatabaseHolder converterRegistry, DatabaseDefinition holder) {
    super(holder);
    this.global_typeConverterDateConverter = (DateConverter) converterRegistry.getTypeConverterForClass(Date.class);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Lesson> getModelClass() {
    return Lesson.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "code" and "`code`" reach the same
    // case below.
    final String column = QueryBuilder.quoteIfNeeded(name);
    switch(column) {
      case "`code`": {
        return code;
      }
      case "`duration`": {
        return duration;
      }
      case "`subjectCode`": {
        return subjectCode;
      }
      case "`authorName`": {
        return authorName;
      }
      case "`subjectDescription`": {
        return subjectDescription;
      }
      case "`dateInsert`": {
        return dateInsert;
      }
      case "`subjectId`": {
        return subjectId;
      }
      case "`position`": {
        return position;
      }
      case "`user`": {
        return user;
      }
      case "`type`": {
        return type;
      }
      case "`argument`": {
        return argument;
      }
      case "`sigStamp`": {
        return sigStamp;
      }
      case "`classId`": {
        return classId;
      }
      case "`note`": {
        return note;
      }
      case "`date`": {
        return date;
      }
      case "`authorId`": {
        return authorId;
      }
      case "`id`": {
        return id;
      }
      // Any name not listed, such as a column from another table, throws instead of returning
      // null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Lesson model) {
    // Indices 1 to 3 follow the WHERE clause of getDeleteStatementQuery in order: id, classId,
    // user.
    statement.bindLong(1, model.mEvtId);
    statement.bindLong(2, model.mClassId);
    statement.bindString(3, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Lesson model, int start) {
    // The start value shifts every index so the 17 values can follow earlier parameters. With
    // start 0, id goes to slot 1 and user to slot 17; with start 2, they go to slots 3 and 19.
    statement.bindLong(1 + start, model.mEvtId);
    if (model.mEvtDate != null) {
      // The converter turns the Date into a Long for the INTEGER column. A null Date binds SQL
      // NULL.
      statement.bindNumberOrNull(2 + start, global_typeConverterDateConverter.getDBValue( model.mEvtDate));
    } else {
      statement.bindNumberOrNull(2 + start, null);
    }
    if (model.mEvtCode != null) {
      // The enum is stored by constant name, so renaming a constant leaves existing rows with a
      // name that loadFromCursor can no longer match, and those rows read back as null.
      statement.bindString(3 + start,  model.mEvtCode.name());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindString(4 + start, model.mAuthorId);
    statement.bindString(5 + start, model.mAuthorName);
    statement.bindLong(6 + start, model.mSubjectId);
    statement.bindString(7 + start, model.mSubjectCode);
    statement.bindString(8 + start, model.mSubjectDescription);
    statement.bindLong(9 + start, model.mEvtHPos);
    statement.bindDouble(10 + start, model.mEvtDuration);
    statement.bindString(11 + start, model.mLessonType);
    statement.bindString(12 + start, model.mArgument);
    statement.bindString(13 + start, model.mNotes);
    if (model.mEvtDtInsert != null) {
      statement.bindNumberOrNull(14 + start, global_typeConverterDateConverter.getDBValue( model.mEvtDtInsert));
    } else {
      statement.bindNumberOrNull(14 + start, null);
    }
    statement.bindString(15 + start, model.mSigStamp);
    statement.bindLong(16 + start, model.mClassId);
    statement.bindString(17 + start, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Lesson model) {
    // The keys carry backticks to match the quoted column names used in the SQL strings.
    values.put("`id`", model.mEvtId);
    if (model.mEvtDate != null) {
      values.put("`date`",  global_typeConverterDateConverter.getDBValue( model.mEvtDate));
    } else {
      values.putNull("`date`");
    }
    if (model.mEvtCode != null) {
      values.put("`code`",  model.mEvtCode.name());
    } else {
      values.putNull("`code`");
    }
    values.put("`authorId`",  model.mAuthorId);
    values.put("`authorName`",  model.mAuthorName);
    values.put("`subjectId`",  model.mSubjectId);
    values.put("`subjectCode`",  model.mSubjectCode);
    values.put("`subjectDescription`",  model.mSubjectDescription);
    values.put("`position`",  model.mEvtHPos);
    values.put("`duration`",  model.mEvtDuration);
    values.put("`type`",  model.mLessonType);
    values.put("`argument`",  model.mArgument);
    values.put("`note`",  model.mNotes);
    if (model.mEvtDtInsert != null) {
      values.put("`dateInsert`",  global_typeConverterDateConverter.getDBValue( model.mEvtDtInsert));
    } else {
      values.putNull("`dateInsert`");
    }
    values.put("`sigStamp`",  model.mSigStamp);
    values.put("`classId`",  model.mClassId);
    values.put("`user`",  model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Lesson model) {
    // Slots 1 to 17 set every column in SET order, and slots 18 to 20 fill the WHERE key. Both
    // sets of key values come from the same fields, so a model whose key was changed matches the
    // row with the new key, or no row, rather than moving the old row.
    statement.bindLong(1, model.mEvtId);
    if (model.mEvtDate != null) {
      statement.bindNumberOrNull(2, global_typeConverterDateConverter.getDBValue( model.mEvtDate));
    } else {
      statement.bindNumberOrNull(2, null);
    }
    if (model.mEvtCode != null) {
      statement.bindString(3,  model.mEvtCode.name());
    } else {
      statement.bindNull(3);
    }
    statement.bindString(4, model.mAuthorId);
    statement.bindString(5, model.mAuthorName);
    statement.bindLong(6, model.mSubjectId);
    statement.bindString(7, model.mSubjectCode);
    statement.bindString(8, model.mSubjectDescription);
    statement.bindLong(9, model.mEvtHPos);
    statement.bindDouble(10, model.mEvtDuration);
    statement.bindString(11, model.mLessonType);
    statement.bindString(12, model.mArgument);
    statement.bindString(13, model.mNotes);
    if (model.mEvtDtInsert != null) {
      statement.bindNumberOrNull(14, global_typeConverterDateConverter.getDBValue( model.mEvtDtInsert));
    } else {
      statement.bindNumberOrNull(14, null);
    }
    statement.bindString(15, model.mSigStamp);
    statement.bindLong(16, model.mClassId);
    statement.bindString(17, model.mUser);
    statement.bindLong(18, model.mEvtId);
    statement.bindLong(19, model.mClassId);
    statement.bindString(20, model.mUser);
  }

  @Override
  public final boolean exists(Lesson model, DatabaseWrapper wrapper) {
    // Runs a SELECT filtered by the three-part key and reports whether any row came back.
    return SQLite.select().from(Lesson.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Lesson model) {
    // All three conditions are joined with AND, matching the composite PRIMARY KEY in
    // getCreationQuery. A match on id alone is not enough.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.mEvtId));
    clause.and(classId.eq(model.mClassId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Lesson model) {
    // The OrDefault getters fall back to a default value when the column is missing from the
    // cursor or holds NULL.
    model.mEvtId = cursor.getIntOrDefault("id");
    int index_date = cursor.getColumnIndex("date");
    // An index of -1 means the column is not in the cursor's projection. Both that case and a
    // stored NULL pass null to the converter.
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.mEvtDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      model.mEvtDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_code = cursor.getColumnIndex("code");
    if(index_code != -1 && !cursor.isNull(index_code)) {
      // A stored name with no matching constant makes valueOf throw. The exception is caught and
      // the code set to null, so this column alone cannot stop a row from loading.
      try {
        model.mEvtCode = Lesson.EventCode.valueOf(cursor.getString(index_code));
      } catch (IllegalArgumentException e) {
        model.mEvtCode = null;
      }
    } else {
      model.mEvtCode = null;
    }
    model.mAuthorId = cursor.getStringOrDefault("authorId");
    model.mAuthorName = cursor.getStringOrDefault("authorName");
    model.mSubjectId = cursor.getIntOrDefault("subjectId");
    model.mSubjectCode = cursor.getStringOrDefault("subjectCode");
    model.mSubjectDescription = cursor.getStringOrDefault("subjectDescription");
    model.mEvtHPos = cursor.getIntOrDefault("position");
    model.mEvtDuration = cursor.getDoubleOrDefault("duration");
    model.mLessonType = cursor.getStringOrDefault("type");
    model.mArgument = cursor.getStringOrDefault("argument");
    model.mNotes = cursor.getStringOrDefault("note");
    int index_dateInsert = cursor.getColumnIndex("dateInsert");
    if (index_dateInsert != -1 && !cursor.isNull(index_dateInsert)) {
      model.mEvtDtInsert = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dateInsert));
    } else {
      model.mEvtDtInsert = global_typeConverterDateConverter.getModelValue(null);
    }
    model.mSigStamp = cursor.getStringOrDefault("sigStamp");
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final Lesson newInstance() {
    return new Lesson();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The statement has 17 placeholders, one per column in ALL_COLUMN_PROPERTIES order, and
    // bindToInsertStatement fills them.
    return "INSERT INTO `lessons`(`id`,`date`,`code`,`authorId`,`authorName`,`subjectId`,`subjectCode`,`subjectDescription`,`position`,`duration`,`type`,`argument`,`note`,`dateInsert`,`sigStamp`,`classId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // date and dateInsert are INTEGER because the converter stores Dates as numbers, and code is
    // TEXT to hold the enum name. IF NOT EXISTS lets this run against an existing database without
    // error.
    return "CREATE TABLE IF NOT EXISTS `lessons`(`id` INTEGER, `date` INTEGER, `code` TEXT, `authorId` TEXT, `authorName` TEXT, `subjectId` INTEGER, `subjectCode` TEXT, `subjectDescription` TEXT, `position` INTEGER, `duration` REAL, `type` TEXT, `argument` TEXT, `note` TEXT, `dateInsert` INTEGER, `sigStamp` TEXT, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `classId`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `lessons` WHERE `id`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final String getTableName() {
    return "`lessons`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The statement has 20 placeholders: 17 in SET and 3 in WHERE, matching the 20 binds in
    // bindToUpdateStatement.
    return "UPDATE `lessons` SET `id`=?,`date`=?,`code`=?,`authorId`=?,`authorName`=?,`subjectId`=?,`subjectCode`=?,`subjectDescription`=?,`position`=?,`duration`=?,`type`=?,`argument`=?,`note`=?,`dateInsert`=?,`sigStamp`=?,`classId`=?,`user`=? WHERE `id`=? AND `classId`=? AND `user`=?";
  }
}
