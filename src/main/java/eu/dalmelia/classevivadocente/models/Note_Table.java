/*
 * Maps Note objects to and from rows of the `notes` SQLite table for DBFlow. Static Property
 * fields describe each column for building queries, and ALL_COLUMN_PROPERTIES and getProperty
 * expose them as a list or by name. Saving goes through the bind methods, which fill the `?` slots
 * of the SQL strings returned at the end of the class, and loadFromCursor reads a row back into a
 * Note. Rows are identified by the composite key id, studentId and user, which the delete, update,
 * exists and primary-clause code all use together. The three Date columns go through the
 * DateConverter that the constructor obtains from the database holder.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

public final class Note_Table extends ModelAdapter<Note> {
  /**
   * General Properties
   */
  public static final WrapperProperty<String, Note.EventCode> eventCode = new WrapperProperty<String, Note.EventCode>(Note.class, "eventCode");

  public static final Property<String> eventDescription = new Property<String>(Note.class, "eventDescription");

  public static final Property<Integer> id = new Property<Integer>(Note.class, "id");

  public static final Property<Integer> studentId = new Property<Integer>(Note.class, "studentId");

  public static final Property<String> eventText = new Property<String>(Note.class, "eventText");

  public static final Property<String> eventPrivateText = new Property<String>(Note.class, "eventPrivateText");

  /**
   * The converter is resolved only when the property asks for it. It fetches the Note_Table
   * instance registered with FlowManager for the model class and borrows that instance's
   * dateConverter, so this static field shares the converter set in the constructor. eventBegin
   * and eventEnd below use the same pattern.
   */
  public static final TypeConvertedProperty<Long, Date> eventDate = new TypeConvertedProperty<Long, Date>(Note.class, "eventDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final Property<Integer> authorId = new Property<Integer>(Note.class, "authorId");

  public static final Property<String> authorName = new Property<String>(Note.class, "authorName");

  public static final Property<String> warningType = new Property<String>(Note.class, "warningType");

  public static final Property<Integer> subjectId = new Property<Integer>(Note.class, "subjectId");

  public static final Property<String> subjectDescription = new Property<String>(Note.class, "subjectDescription");

  public static final TypeConvertedProperty<Long, Date> eventBegin = new TypeConvertedProperty<Long, Date>(Note.class, "eventBegin", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final TypeConvertedProperty<Long, Date> eventEnd = new TypeConvertedProperty<Long, Date>(Note.class, "eventEnd", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final Property<String> color = new Property<String>(Note.class, "color");

  public static final Property<Boolean> authorized = new Property<Boolean>(Note.class, "authorized");

  /**
   * The column is named public, a Java keyword, so the field has a trailing underscore while
   * getProperty and the SQL strings still use `public`.
   */
  public static final Property<Boolean> public_ = new Property<Boolean>(Note.class, "public");

  public static final Property<Integer> classId = new Property<Integer>(Note.class, "classId");

  public static final Property<String> user = new Property<String>(Note.class, "user");

  /**
   * The order here matches the column order of the CREATE, INSERT and UPDATE strings and of the
   * bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{eventCode,eventDescription,id,studentId,eventText,eventPrivateText,eventDate,authorId,authorName,warningType,subjectId,subjectDescription,eventBegin,eventEnd,color,authorized,public_,classId,user};

  /**
   * Set once in the constructor and used for every Date-to-Long conversion, including by the
   * static converter getters above.
   */
  private final DateConverter dateConverter;

  public Note_Table(com.raizlabs.android.dbflow.config.DatabaseHolder converterLookup, com.raizlabs.android.dbflow.config.DatabaseDefinition holder) {
    super(holder);
    // The holder is expected to return a DateConverter for Date; a converter of another type would
    // fail this cast.
    this.dateConverter = (DateConverter) converterLookup.getTypeConverterForClass(Date.class);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Note> getModelClass() {
    return Note.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "id" and "`id`" reach the same case.
    // Any other name, including a column of another table, falls to the default branch and throws
    // IllegalArgumentException.
    final String quoted = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`eventCode`": {
        return eventCode;
      }
      case "`eventDescription`": {
        return eventDescription;
      }
      case "`id`": {
        return id;
      }
      case "`studentId`": {
        return studentId;
      }
      case "`eventText`": {
        return eventText;
      }
      case "`eventPrivateText`": {
        return eventPrivateText;
      }
      case "`eventDate`": {
        return eventDate;
      }
      case "`authorId`": {
        return authorId;
      }
      case "`authorName`": {
        return authorName;
      }
      case "`warningType`": {
        return warningType;
      }
      case "`subjectId`": {
        return subjectId;
      }
      case "`subjectDescription`": {
        return subjectDescription;
      }
      case "`eventBegin`": {
        return eventBegin;
      }
      case "`eventEnd`": {
        return eventEnd;
      }
      case "`color`": {
        return color;
      }
      case "`authorized`": {
        return authorized;
      }
      case "`public`": {
        return public_;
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
  public final String getTableName() {
    return "`notes`";
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Note model) {
    // Binds the three key columns in the order of the WHERE clause in getDeleteStatementQuery: id,
    // then studentId, then user.
    statement.bindLong(1, model.mId);
    statement.bindLong(2, model.mStudentId);
    statement.bindStringOrNull(3, model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Note model) {
    // Slots 1 to 19 fill the SET list in column order, and slots 20 to 22 repeat the key for the
    // WHERE clause, so adding a column means renumbering both groups. A null enum is bound as SQL
    // NULL instead of calling name().
    statement.bindStringOrNull(1, model.mEvtCode != null ? model.mEvtCode.name() : null);
    statement.bindStringOrNull(2, model.mEvtDesc);
    statement.bindLong(3, model.mId);
    statement.bindLong(4, model.mStudentId);
    statement.bindStringOrNull(5, model.mEvtText);
    statement.bindStringOrNull(6, model.mEvtPrivText);
    // A Date is stored as the converter's Long value. A null Date skips the converter and binds
    // NULL.
    statement.bindNumberOrNull(7, model.mEvtDate != null ? dateConverter.getDBValue(model.mEvtDate) : null);
    statement.bindLong(8, model.mAuthorId);
    statement.bindStringOrNull(9, model.mAuthorName);
    statement.bindStringOrNull(10, model.mWarningType);
    statement.bindLong(11, model.mSubjectId);
    statement.bindStringOrNull(12, model.mSubjectDesc);
    statement.bindNumberOrNull(13, model.mEvtDateBegin != null ? dateConverter.getDBValue(model.mEvtDateBegin) : null);
    statement.bindNumberOrNull(14, model.mEvtDateEnd != null ? dateConverter.getDBValue(model.mEvtDateEnd) : null);
    statement.bindStringOrNull(15, model.mColor);
    // Booleans are stored as INTEGER 1 or 0, which loadFromCursor reads back with getBoolean.
    statement.bindLong(16, model.mIsAuthorized ? 1L : 0L);
    statement.bindLong(17, model.mIsPublic ? 1L : 0L);
    statement.bindLong(18, model.mClassId);
    statement.bindStringOrNull(19, model.mUser);
    statement.bindLong(20, model.mId);
    statement.bindLong(21, model.mStudentId);
    statement.bindStringOrNull(22, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Note model, int start) {
    // start shifts every slot, so these values can fill parameters that begin after earlier ones.
    // With start 0 they land in slots 1 to 19 of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.mEvtCode != null ? model.mEvtCode.name() : null);
    statement.bindStringOrNull(2 + start, model.mEvtDesc);
    statement.bindLong(3 + start, model.mId);
    statement.bindLong(4 + start, model.mStudentId);
    statement.bindStringOrNull(5 + start, model.mEvtText);
    statement.bindStringOrNull(6 + start, model.mEvtPrivText);
    statement.bindNumberOrNull(7 + start, model.mEvtDate != null ? dateConverter.getDBValue(model.mEvtDate) : null);
    statement.bindLong(8 + start, model.mAuthorId);
    statement.bindStringOrNull(9 + start, model.mAuthorName);
    statement.bindStringOrNull(10 + start, model.mWarningType);
    statement.bindLong(11 + start, model.mSubjectId);
    statement.bindStringOrNull(12 + start, model.mSubjectDesc);
    statement.bindNumberOrNull(13 + start, model.mEvtDateBegin != null ? dateConverter.getDBValue(model.mEvtDateBegin) : null);
    statement.bindNumberOrNull(14 + start, model.mEvtDateEnd != null ? dateConverter.getDBValue(model.mEvtDateEnd) : null);
    statement.bindStringOrNull(15 + start, model.mColor);
    statement.bindLong(16 + start, model.mIsAuthorized ? 1L : 0L);
    statement.bindLong(17 + start, model.mIsPublic ? 1L : 0L);
    statement.bindLong(18 + start, model.mClassId);
    statement.bindStringOrNull(19 + start, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Note model) {
    // This is the ContentValues counterpart of bindToInsertStatement. It is keyed by the
    // backtick-quoted column names and puts the same converted values: enum name, Long dates, and
    // 1 or 0 flags.
    contentValues.put("`eventCode`", model.mEvtCode != null ? model.mEvtCode.name() : null);
    contentValues.put("`eventDescription`", model.mEvtDesc);
    contentValues.put("`id`", model.mId);
    contentValues.put("`studentId`", model.mStudentId);
    contentValues.put("`eventText`", model.mEvtText);
    contentValues.put("`eventPrivateText`", model.mEvtPrivText);
    contentValues.put("`eventDate`", model.mEvtDate != null ? dateConverter.getDBValue(model.mEvtDate) : null);
    contentValues.put("`authorId`", model.mAuthorId);
    contentValues.put("`authorName`", model.mAuthorName);
    contentValues.put("`warningType`", model.mWarningType);
    contentValues.put("`subjectId`", model.mSubjectId);
    contentValues.put("`subjectDescription`", model.mSubjectDesc);
    contentValues.put("`eventBegin`", model.mEvtDateBegin != null ? dateConverter.getDBValue(model.mEvtDateBegin) : null);
    contentValues.put("`eventEnd`", model.mEvtDateEnd != null ? dateConverter.getDBValue(model.mEvtDateEnd) : null);
    contentValues.put("`color`", model.mColor);
    contentValues.put("`authorized`", model.mIsAuthorized ? 1 : 0);
    contentValues.put("`public`", model.mIsPublic ? 1 : 0);
    contentValues.put("`classId`", model.mClassId);
    contentValues.put("`user`", model.mUser);
  }

  @Override
  public final boolean exists(Note model, DatabaseWrapper wrapper) {
    // Runs a COUNT query restricted by the composite-key clause; hasData reports whether that
    // query found a matching row.
    return SQLite.selectCountOf().from(Note.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Note model) {
    // ANDs all three key columns, the same key declared in the CREATE statement. A Note with the
    // same id but a different studentId or user is therefore a different row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.mId));
    clause.and(studentId.eq(model.mStudentId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Note model) {
    // getColumnIndex returns -1 when the cursor lacks the column. That case, a NULL value and a
    // stored name that is not an EventCode constant all leave mEvtCode null instead of throwing.
    int index_eventCode = cursor.getColumnIndex("eventCode");
    if(index_eventCode != -1 && !cursor.isNull(index_eventCode)) {
      try {
        model.mEvtCode = Note.EventCode.valueOf(cursor.getString(index_eventCode));
      } catch (java.lang.IllegalArgumentException ex) {
        model.mEvtCode = null;
      }
    } else {
      model.mEvtCode = null;
    }

    // The OrDefault getters fall back to the cursor's default when the column is absent or NULL:
    // null for strings and 0 for ints.
    model.mEvtDesc = cursor.getStringOrDefault("eventDescription");
    model.mId = cursor.getIntOrDefault("id");
    model.mStudentId = cursor.getIntOrDefault("studentId");
    model.mEvtText = cursor.getStringOrDefault("eventText");
    model.mEvtPrivText = cursor.getStringOrDefault("eventPrivateText");
    // When the column is missing or NULL, null is handed to the converter, so getLong is only
    // called on a present, non-NULL value.
    int index_eventDate = cursor.getColumnIndex("eventDate");
    if(index_eventDate != -1 && !cursor.isNull(index_eventDate)) {
      model.mEvtDate = dateConverter.getModelValue(cursor.getLong(index_eventDate));
    } else {
      model.mEvtDate = dateConverter.getModelValue(null);
    }

    model.mAuthorId = cursor.getIntOrDefault("authorId");
    model.mAuthorName = cursor.getStringOrDefault("authorName");
    model.mWarningType = cursor.getStringOrDefault("warningType");
    model.mSubjectId = cursor.getIntOrDefault("subjectId");
    model.mSubjectDesc = cursor.getStringOrDefault("subjectDescription");
    int index_eventBegin = cursor.getColumnIndex("eventBegin");
    if(index_eventBegin != -1 && !cursor.isNull(index_eventBegin)) {
      model.mEvtDateBegin = dateConverter.getModelValue(cursor.getLong(index_eventBegin));
    } else {
      model.mEvtDateBegin = dateConverter.getModelValue(null);
    }

    int index_eventEnd = cursor.getColumnIndex("eventEnd");
    if(index_eventEnd != -1 && !cursor.isNull(index_eventEnd)) {
      model.mEvtDateEnd = dateConverter.getModelValue(cursor.getLong(index_eventEnd));
    } else {
      model.mEvtDateEnd = dateConverter.getModelValue(null);
    }

    model.mColor = cursor.getStringOrDefault("color");
    // A missing or NULL flag reads as false, the same value the bind methods write as 0.
    int index_authorized = cursor.getColumnIndex("authorized");
    if(index_authorized != -1 && !cursor.isNull(index_authorized)) {
      model.mIsAuthorized = cursor.getBoolean(index_authorized);
    } else {
      model.mIsAuthorized = false;
    }

    int index_public = cursor.getColumnIndex("public");
    if(index_public != -1 && !cursor.isNull(index_public)) {
      model.mIsPublic = cursor.getBoolean(index_public);
    } else {
      model.mIsPublic = false;
    }

    model.mClassId = cursor.getIntOrDefault("classId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final Note newInstance() {
    return new Note();
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`id`, `studentId`, `user`) is the key that every WHERE clause in this class
    // binds. IF NOT EXISTS makes the statement do nothing when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `notes`(`eventCode` TEXT, `eventDescription` TEXT, `id` INTEGER, `studentId` INTEGER, `eventText` TEXT, `eventPrivateText` TEXT, `eventDate` INTEGER, `authorId` INTEGER, `authorName` TEXT, `warningType` TEXT, `subjectId` INTEGER, `subjectDescription` TEXT, `eventBegin` INTEGER, `eventEnd` INTEGER, `color` TEXT, `authorized` INTEGER, `public` INTEGER, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `studentId`, `user`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET lists all 19 columns, key columns included, followed by three WHERE placeholders, which
    // gives the 22 slots bindToUpdateStatement fills.
    return "UPDATE `notes` SET `eventCode`=?,`eventDescription`=?,`id`=?,`studentId`=?,`eventText`=?,`eventPrivateText`=?,`eventDate`=?,`authorId`=?,`authorName`=?,`warningType`=?,`subjectId`=?,`subjectDescription`=?,`eventBegin`=?,`eventEnd`=?,`color`=?,`authorized`=?,`public`=?,`classId`=?,`user`=? WHERE `id`=? AND `studentId`=? AND `user`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Nineteen placeholders, in the same column order bindToInsertStatement uses before adding its
    // start offset.
    return "INSERT INTO `notes`(`eventCode`,`eventDescription`,`id`,`studentId`,`eventText`,`eventPrivateText`,`eventDate`,`authorId`,`authorName`,`warningType`,`subjectId`,`subjectDescription`,`eventBegin`,`eventEnd`,`color`,`authorized`,`public`,`classId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `notes` WHERE `id`=? AND `studentId`=? AND `user`=?";
  }
}
