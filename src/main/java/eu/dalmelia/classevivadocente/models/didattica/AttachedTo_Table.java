/*
 * Maps AttachedTo objects to rows of the `didatticaAttachedTo` SQLite table through DBFlow's
 * ModelAdapter contract. Static Property fields name the thirteen columns for building queries.
 * The bind methods copy model fields into prepared INSERT, UPDATE and DELETE statements or into
 * ContentValues, and loadFromCursor copies a row back into a model. Rows are keyed by event date,
 * subject id, class id and the two SharedWith key columns; those two columns also form a foreign
 * key to the SharedWith table. Bind positions must follow the placeholder order of the
 * query-string methods, so a column change has to be made in all of them together.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Nested SharedWith data is flattened into two key columns here and rebuilt with a separate query
 * when a row is loaded.
 */
public final class AttachedTo_Table extends ModelAdapter<AttachedTo> {
  public static final Property<String> eventDate = new Property<>(AttachedTo.class, "eventDate");

  public static final Property<Integer> subjectId = new Property<>(AttachedTo.class, "subjectId");

  public static final Property<String> subjectCode = new Property<>(AttachedTo.class, "subjectCode");

  public static final Property<String> subjectDesc = new Property<>(AttachedTo.class, "subjectDesc");

  public static final Property<Integer> classId = new Property<>(AttachedTo.class, "classId");

  public static final Property<String> classDescription = new Property<>(AttachedTo.class, "classDescription");

  public static final Property<Integer> eventHourPosition = new Property<>(AttachedTo.class, "eventHourPosition");

  public static final Property<Integer> eventDuration = new Property<>(AttachedTo.class, "eventDuration");

  public static final Property<String> lessonType = new Property<>(AttachedTo.class, "lessonType");

  public static final Property<String> lessonArgument = new Property<>(AttachedTo.class, "lessonArgument");

  /**
   * Declared as Boolean but stored in an INTEGER column as 1 or 0, since SQLite has no boolean
   * type.
   */
  public static final Property<Boolean> canAttach = new Property<>(AttachedTo.class, "canAttach");

  /**
   * With mSharedWith_targetId, holds the key of the referenced SharedWith row; both are NULL when
   * the model has no SharedWith.
   */
  public static final Property<String> mSharedWith_targetType = new Property<>(AttachedTo.class, "mSharedWith_targetType");

  public static final Property<Integer> mSharedWith_targetId = new Property<>(AttachedTo.class, "mSharedWith_targetId");

  /**
   * The order matches the column order of getCompiledStatementQuery and the positions used by
   * bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {eventDate,subjectId,subjectCode,subjectDesc,classId,classDescription,eventHourPosition,eventDuration,lessonType,lessonArgument,canAttach,mSharedWith_targetType,mSharedWith_targetId};

  public AttachedTo_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "classId" and "`classId`" reach the same
    // case; any other name falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`eventDate`":{
        return eventDate;
      }
      case "`subjectId`":{
        return subjectId;
      }
      case "`subjectCode`":{
        return subjectCode;
      }
      case "`subjectDesc`":{
        return subjectDesc;
      }
      case "`classId`":{
        return classId;
      }
      case "`classDescription`":{
        return classDescription;
      }
      case "`eventHourPosition`":{
        return eventHourPosition;
      }
      case "`eventDuration`":{
        return eventDuration;
      }
      case "`lessonType`":{
        return lessonType;
      }
      case "`lessonArgument`":{
        return lessonArgument;
      }
      case "`canAttach`":{
        return canAttach;
      }
      case "`mSharedWith_targetType`":{
        return mSharedWith_targetType;
      }
      case "`mSharedWith_targetId`":{
        return mSharedWith_targetId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`didatticaAttachedTo`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sync, AttachedTo model) {
    // Positions 1 to 5 follow the five WHERE placeholders of getDeleteStatementQuery, which are
    // the primary-key columns.
    sync.bindString(1, model.mEvtDate);
    sync.bindLong(2, model.mSubjectId);
    sync.bindLong(3, model.mClassId);
    // A missing SharedWith binds NULL to both shared-with key slots, so positions 4 and 5 are
    // filled in either case.
    if(model.mSharedWith != null) {
      sync.bindString(4, model.mSharedWith.mTargetType);
      sync.bindLong(5, model.mSharedWith.mTargetId);
    }
    else {
      sync.bindNull(4);
      sync.bindNull(5);
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sync, AttachedTo model, int start) {
    // start shifts every position; with start 0 the values go to 1 through 13 in the column order
    // of getCompiledStatementQuery.
    sync.bindString(start + 1, model.mEvtDate);
    sync.bindLong(start + 2, model.mSubjectId);
    sync.bindString(start + 3, model.mSubjectCode);
    sync.bindString(start + 4, model.mSubjectDesc);
    sync.bindLong(start + 5, model.mClassId);
    sync.bindString(start + 6, model.mClassDesc);
    sync.bindLong(start + 7, model.mEvtHPos);
    sync.bindLong(start + 8, model.mEvtDuration);
    sync.bindString(start + 9, model.mLessonType);
    sync.bindString(start + 10, model.mLessonArg);
    // The boolean is stored as 1L or 0L to fit the INTEGER column.
    sync.bindLong(start + 11, model.mDidaCanAttach ? 1L : 0L);
    if(model.mSharedWith != null) {
      sync.bindString(start + 12, model.mSharedWith.mTargetType);
      sync.bindLong(start + 13, model.mSharedWith.mTargetId);
    }
    else {
      sync.bindNull(start + 12);
      sync.bindNull(start + 13);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sync, AttachedTo model) {
    // Positions 1 to 13 fill the SET list in column order.
    sync.bindString(1, model.mEvtDate);
    sync.bindLong(2, model.mSubjectId);
    sync.bindString(3, model.mSubjectCode);
    sync.bindString(4, model.mSubjectDesc);
    sync.bindLong(5, model.mClassId);
    sync.bindString(6, model.mClassDesc);
    sync.bindLong(7, model.mEvtHPos);
    sync.bindLong(8, model.mEvtDuration);
    sync.bindString(9, model.mLessonType);
    sync.bindString(10, model.mLessonArg);
    sync.bindLong(11, model.mDidaCanAttach ? 1L : 0L);
    if(model.mSharedWith != null) {
      sync.bindString(12, model.mSharedWith.mTargetType);
      sync.bindLong(13, model.mSharedWith.mTargetId);
    }
    else {
      sync.bindNull(12);
      sync.bindNull(13);
    }
    // Positions 14 to 18 repeat the primary key for the WHERE clause, so the same model values are
    // written and matched; for example mEvtDate binds to both 1 and 14.
    sync.bindString(14, model.mEvtDate);
    sync.bindLong(15, model.mSubjectId);
    sync.bindLong(16, model.mClassId);
    if(model.mSharedWith != null) {
      sync.bindString(17, model.mSharedWith.mTargetType);
      sync.bindLong(18, model.mSharedWith.mTargetId);
    }
    else {
      sync.bindNull(17);
      sync.bindNull(18);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AttachedTo model) {
      // Same values as bindToInsertStatement, keyed by backticked column name instead of position.
      values.put("`eventDate`", model.mEvtDate);
      values.put("`subjectId`", model.mSubjectId);
      values.put("`subjectCode`", model.mSubjectCode);
      values.put("`subjectDesc`", model.mSubjectDesc);
      values.put("`classId`", model.mClassId);
      values.put("`classDescription`", model.mClassDesc);
      values.put("`eventHourPosition`", model.mEvtHPos);
      values.put("`eventDuration`", model.mEvtDuration);
      values.put("`lessonType`", model.mLessonType);
      values.put("`lessonArgument`", model.mLessonArg);
      values.put("`canAttach`", model.mDidaCanAttach ? 1 : 0);
    if(model.mSharedWith != null) {
      values.put("`mSharedWith_targetType`", model.mSharedWith.mTargetType);
      values.put("`mSharedWith_targetId`", model.mSharedWith.mTargetId);
    }
    else {
      // Explicit nulls make sure both shared-with columns are present in the values even when
      // there is no SharedWith.
      values.putNull("`mSharedWith_targetType`");
      values.putNull("`mSharedWith_targetId`");
    }
  }

  @Override
  public final boolean exists(AttachedTo model, DatabaseWrapper wrapper) {
    // Runs a COUNT over rows that match the primary-key clause; hasData is true when at least one
    // row matches.
    return SQLite.selectCountOf().from(AttachedTo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AttachedTo model) {
    // ANDs together one equality per primary-key column, read from the model.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(eventDate.eq(model.mEvtDate));
    clause.and(subjectId.eq(model.mSubjectId));
    clause.and(classId.eq(model.mClassId));
    if(model.mSharedWith != null) {
      clause.and(mSharedWith_targetType.eq(model.mSharedWith.mTargetType));
      clause.and(mSharedWith_targetId.eq(model.mSharedWith.mTargetId));
    }
    else {
      // Without a SharedWith, both shared-with key columns are compared against null.
      clause.and(mSharedWith_targetType.eq((IConditional) null));
      clause.and(mSharedWith_targetId.eq((IConditional) null));
    }
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Five-column composite primary key. Because of ON DELETE CASCADE, deleting a SharedWith row
    // deletes the rows here that point to it. The SharedWith table name is looked up through
    // FlowManager when the string is built.
    return "CREATE TABLE IF NOT EXISTS `didatticaAttachedTo`(`eventDate` TEXT, `subjectId` INTEGER, `subjectCode` TEXT, `subjectDesc` TEXT, `classId` INTEGER, `classDescription` TEXT, `eventHourPosition` INTEGER, `eventDuration` INTEGER, `lessonType` TEXT, `lessonArgument` TEXT, `canAttach` INTEGER, `mSharedWith_targetType` TEXT ,`mSharedWith_targetId` INTEGER, PRIMARY KEY(`eventDate`, `subjectId`, `classId`, `mSharedWith_targetType` ,`mSharedWith_targetId`), FOREIGN KEY(`mSharedWith_targetType`, `mSharedWith_targetId`) REFERENCES " + FlowManager.getTableName(SharedWith.class) + "(`targetType`, `targetId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AttachedTo model) {
    // The OrDefault getters fall back to the type's default when the column is absent or NULL,
    // instead of failing.
    model.mEvtDate = cursor.getStringOrDefault("eventDate");
    model.mSubjectId = cursor.getIntOrDefault("subjectId");
    model.mSubjectCode = cursor.getStringOrDefault("subjectCode");
    model.mSubjectDesc = cursor.getStringOrDefault("subjectDesc");
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mClassDesc = cursor.getStringOrDefault("classDescription");
    model.mEvtHPos = cursor.getIntOrDefault("eventHourPosition");
    model.mEvtDuration = cursor.getIntOrDefault("eventDuration");
    model.mLessonType = cursor.getStringOrDefault("lessonType");
    model.mLessonArg = cursor.getStringOrDefault("lessonArgument");
    // getColumnIndex returns -1 for a column the cursor lacks, so a missing column and a NULL
    // value both give false.
    int index_mDidaCanAttach = cursor.getColumnIndex("canAttach");
    if(index_mDidaCanAttach != -1 && !cursor.isNull(index_mDidaCanAttach)) {
      model.mDidaCanAttach = cursor.getBoolean(index_mDidaCanAttach);
    } else {
      model.mDidaCanAttach = false;
    }
    int index_mUser_targetType = cursor.getColumnIndex("mSharedWith_targetType");
    int index_mUser_targetId = cursor.getColumnIndex("mSharedWith_targetId");
    // SharedWith is rebuilt only when both key columns exist and are non-null. This costs one
    // extra query per loaded row, and querySingle gives null when no SharedWith row matches.
    if(index_mUser_targetType != -1 && !cursor.isNull(index_mUser_targetType)
        && index_mUser_targetId != -1 && !cursor.isNull(index_mUser_targetId)) {
      model.mSharedWith = (SharedWith) SQLite.select().from(SharedWith.class).where()
        .and(SharedWith_Table.targetType.eq(cursor.getString(index_mUser_targetType)))
        .and(SharedWith_Table.targetId.eq(cursor.getInt(index_mUser_targetId))).querySingle();
    }
    else {
      model.mSharedWith = null;
    }
  }

  @Override
  public final Class<AttachedTo> getModelClass() {
    return AttachedTo.class;
  }

  @Override
  public final AttachedTo newInstance() {
    return new AttachedTo();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, one per column, bound by bindToInsertStatement at positions start+1
    // to start+13.
    String compiledQuery = "INSERT ".concat("INTO ").concat("`didatticaAttachedTo`")
        .concat("(")
        .concat("`eventDate`")
        .concat(",").concat("`subjectId`")
        .concat(",").concat("`subjectCode`")
        .concat(",").concat("`subjectDesc`")
        .concat(",").concat("`classId`")
        .concat(",").concat("`classDescription`")
        .concat(",").concat("`eventHourPosition`")
        .concat(",").concat("`eventDuration`")
        .concat(",").concat("`lessonType`")
        .concat(",").concat("`lessonArgument`")
        .concat(",").concat("`canAttach`")
        .concat(",")
        .concat("`mSharedWith_targetType`")
        .concat(",").concat("`mSharedWith_targetId`")
        .concat(")").concat(" VALUES ").concat("(").concat("?,?,?,?,?,?,?,?,?,?,?,?,?").concat(")");
    return compiledQuery;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen SET placeholders plus five WHERE placeholders make eighteen, matching the positions
    // bound in bindToUpdateStatement.
    String updateQuery = "UPDATE ".concat("`didatticaAttachedTo`")
        .concat(" SET ")
        .concat("`eventDate`")
        .concat("=?").concat(",")
        .concat("`subjectId`")
        .concat("=?").concat(",")
        .concat("`subjectCode`")
        .concat("=?").concat(",")
        .concat("`subjectDesc`")
        .concat("=?").concat(",")
        .concat("`classId`")
        .concat("=?").concat(",")
        .concat("`classDescription`")
        .concat("=?").concat(",")
        .concat("`eventHourPosition`")
        .concat("=?").concat(",")
        .concat("`eventDuration`")
        .concat("=?").concat(",")
        .concat("`lessonType`")
        .concat("=?").concat(",")
        .concat("`lessonArgument`")
        .concat("=?").concat(",")
        .concat("`canAttach`")
        .concat("=?").concat(",")
        .concat("`mSharedWith_targetType`")
        .concat("=?").concat(",")
        .concat("`mSharedWith_targetId`")
        .concat("=?").concat(" WHERE ")
        .concat("`eventDate`")
        .concat("=?").concat(" AND ").concat("`subjectId`")
        .concat("=?").concat(" AND ").concat("`classId`")
        .concat("=?").concat(" AND ").concat("`mSharedWith_targetType`").concat("=? AND ")
        .concat("`mSharedWith_targetId`").concat("=?");
    return updateQuery;
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Five placeholders over the primary-key columns, bound in this order by
    // bindToDeleteStatement.
    String deleteQuery = "DELETE".concat(" FROM ")
        .concat("`didatticaAttachedTo`")
        .concat(" WHERE ")
        .concat("`eventDate`")
        .concat("=?").concat(" AND ").concat("`subjectId`")
        .concat("=?").concat(" AND ").concat("`classId`")
        .concat("=?").concat(" AND ").concat("`mSharedWith_targetType`").concat("=? AND ")
        .concat("`mSharedWith_targetId`").concat("=?");
    return deleteQuery;
  }
}
