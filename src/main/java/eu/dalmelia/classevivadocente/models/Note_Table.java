package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import b9.i_2;
import b9.j_2;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import r8.f_2;
import r8.h_2;

import v8.m_2;
import v8.p_2;

import w8.a_2;
import w8.b_2;
import w8.c_2;
import w8.d_2;

/**
 * Adapter that binds Note fields to the `notes` table, whose primary key is the triple (id,
 * studentId, user); every lookup, update and delete filters on all three.
 */
public final class Note_Table extends ModelAdapter<Note> {
  /**
   * General Properties
   */
  public static final d_2<String, Note.EventCode> eventCode = new d_2<String, Note.EventCode>(Note.class, "eventCode");

  public static final b_2<String> eventDescription = new b_2<String>(Note.class, "eventDescription");

  public static final b_2<Integer> id = new b_2<Integer>(Note.class, "id");

  public static final b_2<Integer> studentId = new b_2<Integer>(Note.class, "studentId");

  public static final b_2<String> eventText = new b_2<String>(Note.class, "eventText");

  public static final b_2<String> eventPrivateText = new b_2<String>(Note.class, "eventPrivateText");

  /**
   * Dates are stored as INTEGER columns; this property resolves the adapter's date converter at
   * query time through FlowManager, because the static field exists before any adapter instance.
   */
  public static final c_2<Long, Date> eventDate = new c_2<Long, Date>(Note.class, "eventDate", true,
      new c_2.b_2() {
        @Override
        public h_2 getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.f(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final b_2<Integer> authorId = new b_2<Integer>(Note.class, "authorId");

  public static final b_2<String> authorName = new b_2<String>(Note.class, "authorName");

  public static final b_2<String> warningType = new b_2<String>(Note.class, "warningType");

  public static final b_2<Integer> subjectId = new b_2<Integer>(Note.class, "subjectId");

  public static final b_2<String> subjectDescription = new b_2<String>(Note.class, "subjectDescription");

  public static final c_2<Long, Date> eventBegin = new c_2<Long, Date>(Note.class, "eventBegin", true,
      new c_2.b_2() {
        @Override
        public h_2 getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.f(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final c_2<Long, Date> eventEnd = new c_2<Long, Date>(Note.class, "eventEnd", true,
      new c_2.b_2() {
        @Override
        public h_2 getTypeConverter(
            Class<?> modelClass) {
          Note_Table adapter = (Note_Table) FlowManager.f(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final b_2<String> color = new b_2<String>(Note.class, "color");

  public static final b_2<Boolean> authorized = new b_2<Boolean>(Note.class, "authorized");

  /**
   * The Java field carries a trailing underscore because public is a keyword, but the column name
   * stays "public".
   */
  public static final b_2<Boolean> public_ = new b_2<Boolean>(Note.class, "public");

  public static final b_2<Integer> classId = new b_2<Integer>(Note.class, "classId");

  public static final b_2<String> user = new b_2<String>(Note.class, "user");

  /**
   * Order must match the column order of the creation, insert and update queries, so a new column
   * has to be added in the same position everywhere.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{eventCode,eventDescription,id,studentId,eventText,eventPrivateText,eventDate,authorId,authorName,warningType,subjectId,subjectDescription,eventBegin,eventEnd,color,authorized,public_,classId,user};

  private final f_2 dateConverter;

  /**
   * The date converter is fetched once here and shared by the three date columns and their
   * query-time lookups.
   */
  public Note_Table(q8.c_2 converterLookup, q8.b_2 holder) {
    super(holder);
    this.dateConverter = (f_2) converterLookup.d(Date.class);
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<Note> getModelClass() {
    return Note.class;
  }

  @Override
  public final b_2 getProperty(String name) {
    // Names are quoted with backticks before matching, so both eventCode and `eventCode` resolve;
    // an unknown name throws instead of returning null.
    final String quoted = u8.c_2.q(name);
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
  public final void bindToDeleteStatement(b9.g_2 statement, Note model) {
    // Positions 1 to 3 follow the WHERE clause of the delete query: id, studentId, user.
    statement.m(1, model.mId);
    statement.m(2, model.mStudentId);
    statement.q(3, model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(b9.g_2 statement, Note model) {
    // The enum is stored by name, so renaming a constant leaves old rows unreadable
    // (loadFromCursor then yields null).
    statement.q(1, model.mEvtCode != null ? model.mEvtCode.name() : null);
    statement.q(2, model.mEvtDesc);
    statement.m(3, model.mId);
    statement.m(4, model.mStudentId);
    statement.q(5, model.mEvtText);
    statement.q(6, model.mEvtPrivText);
    statement.r(7, model.mEvtDate != null ? dateConverter.a(model.mEvtDate) : null);
    statement.m(8, model.mAuthorId);
    statement.q(9, model.mAuthorName);
    statement.q(10, model.mWarningType);
    statement.m(11, model.mSubjectId);
    statement.q(12, model.mSubjectDesc);
    statement.r(13, model.mEvtDateBegin != null ? dateConverter.a(model.mEvtDateBegin) : null);
    statement.r(14, model.mEvtDateEnd != null ? dateConverter.a(model.mEvtDateEnd) : null);
    statement.q(15, model.mColor);
    // Booleans are stored as 1 or 0 because the column is INTEGER.
    statement.m(16, model.mIsAuthorized ? 1L : 0L);
    statement.m(17, model.mIsPublic ? 1L : 0L);
    statement.m(18, model.mClassId);
    statement.q(19, model.mUser);
    // Positions 20 to 22 fill the WHERE clause with the key values; 1 to 19 are the SET list,
    // which also rewrites the key columns to the same values.
    statement.m(20, model.mId);
    statement.m(21, model.mStudentId);
    statement.q(22, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(b9.g_2 statement, Note model, int start) {
    // The start offset lets callers place these 19 values after other bound parameters; with start
    // 0 they occupy positions 1 to 19 of the insert query.
    statement.q(1 + start, model.mEvtCode != null ? model.mEvtCode.name() : null);
    statement.q(2 + start, model.mEvtDesc);
    statement.m(3 + start, model.mId);
    statement.m(4 + start, model.mStudentId);
    statement.q(5 + start, model.mEvtText);
    statement.q(6 + start, model.mEvtPrivText);
    statement.r(7 + start, model.mEvtDate != null ? dateConverter.a(model.mEvtDate) : null);
    statement.m(8 + start, model.mAuthorId);
    statement.q(9 + start, model.mAuthorName);
    statement.q(10 + start, model.mWarningType);
    statement.m(11 + start, model.mSubjectId);
    statement.q(12 + start, model.mSubjectDesc);
    statement.r(13 + start, model.mEvtDateBegin != null ? dateConverter.a(model.mEvtDateBegin) : null);
    statement.r(14 + start, model.mEvtDateEnd != null ? dateConverter.a(model.mEvtDateEnd) : null);
    statement.q(15 + start, model.mColor);
    statement.m(16 + start, model.mIsAuthorized ? 1L : 0L);
    statement.m(17 + start, model.mIsPublic ? 1L : 0L);
    statement.m(18 + start, model.mClassId);
    statement.q(19 + start, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Note model) {
    contentValues.put("`eventCode`", model.mEvtCode != null ? model.mEvtCode.name() : null);
    contentValues.put("`eventDescription`", model.mEvtDesc);
    contentValues.put("`id`", model.mId);
    contentValues.put("`studentId`", model.mStudentId);
    contentValues.put("`eventText`", model.mEvtText);
    contentValues.put("`eventPrivateText`", model.mEvtPrivText);
    contentValues.put("`eventDate`", model.mEvtDate != null ? dateConverter.a(model.mEvtDate) : null);
    contentValues.put("`authorId`", model.mAuthorId);
    contentValues.put("`authorName`", model.mAuthorName);
    contentValues.put("`warningType`", model.mWarningType);
    contentValues.put("`subjectId`", model.mSubjectId);
    contentValues.put("`subjectDescription`", model.mSubjectDesc);
    contentValues.put("`eventBegin`", model.mEvtDateBegin != null ? dateConverter.a(model.mEvtDateBegin) : null);
    contentValues.put("`eventEnd`", model.mEvtDateEnd != null ? dateConverter.a(model.mEvtDateEnd) : null);
    contentValues.put("`color`", model.mColor);
    contentValues.put("`authorized`", model.mIsAuthorized ? 1 : 0);
    contentValues.put("`public`", model.mIsPublic ? 1 : 0);
    contentValues.put("`classId`", model.mClassId);
    contentValues.put("`user`", model.mUser);
  }

  @Override
  public final boolean exists(Note model, i_2 wrapper) {
    // Existence is a select on the full three-part key, the same clause used for update and
    // delete.
    return p_2.d().a(Note.class).w(getPrimaryConditionClause(model)).h(wrapper);
  }

  @Override
  public final m_2 getPrimaryConditionClause(Note model) {
    m_2 clause = m_2.E();
    clause.C(id.g(model.mId));
    clause.C(studentId.g(model.mStudentId));
    clause.C(user.g(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(j_2 cursor, Note model) {
    int index_eventCode = cursor.getColumnIndex("eventCode");
    // A missing column, a null value or a name that is no longer an enum constant all leave the
    // code null rather than failing the row.
    if(index_eventCode != -1 && !cursor.isNull(index_eventCode)) {
      try {
        model.mEvtCode = Note.EventCode.valueOf(cursor.getString(index_eventCode));
      } catch (java.lang.IllegalArgumentException ex) {
        model.mEvtCode = null;
      }
    } else {
      model.mEvtCode = null;
    }

    model.mEvtDesc = cursor.m0("eventDescription");
    model.mId = cursor.Z("id");
    model.mStudentId = cursor.Z("studentId");
    model.mEvtText = cursor.m0("eventText");
    model.mEvtPrivText = cursor.m0("eventPrivateText");
    int index_eventDate = cursor.getColumnIndex("eventDate");
    if(index_eventDate != -1 && !cursor.isNull(index_eventDate)) {
      model.mEvtDate = dateConverter.c(cursor.getLong(index_eventDate));
    } else {
      // A null or absent column is still passed through the converter, so the model gets whatever
      // the converter maps null to.
      model.mEvtDate = dateConverter.c(null);
    }

    model.mAuthorId = cursor.Z("authorId");
    model.mAuthorName = cursor.m0("authorName");
    model.mWarningType = cursor.m0("warningType");
    model.mSubjectId = cursor.Z("subjectId");
    model.mSubjectDesc = cursor.m0("subjectDescription");
    int index_eventBegin = cursor.getColumnIndex("eventBegin");
    if(index_eventBegin != -1 && !cursor.isNull(index_eventBegin)) {
      model.mEvtDateBegin = dateConverter.c(cursor.getLong(index_eventBegin));
    } else {
      model.mEvtDateBegin = dateConverter.c(null);
    }

    int index_eventEnd = cursor.getColumnIndex("eventEnd");
    if(index_eventEnd != -1 && !cursor.isNull(index_eventEnd)) {
      model.mEvtDateEnd = dateConverter.c(cursor.getLong(index_eventEnd));
    } else {
      model.mEvtDateEnd = dateConverter.c(null);
    }

    model.mColor = cursor.m0("color");
    int index_authorized = cursor.getColumnIndex("authorized");
    if(index_authorized != -1 && !cursor.isNull(index_authorized)) {
      model.mIsAuthorized = cursor.c(index_authorized);
    } else {
      // Missing or null flags read as false, matching a model that was never authorized.
      model.mIsAuthorized = false;
    }

    int index_public = cursor.getColumnIndex("public");
    if(index_public != -1 && !cursor.isNull(index_public)) {
      model.mIsPublic = cursor.c(index_public);
    } else {
      model.mIsPublic = false;
    }

    model.mClassId = cursor.Z("classId");
    model.mUser = cursor.m0("user");
  }

  @Override
  public final Note newInstance() {
    return new Note();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps repeated creation harmless; the composite key lets the same note id
    // exist for several students and users.
    return "CREATE TABLE IF NOT EXISTS `notes`(`eventCode` TEXT, `eventDescription` TEXT, `id` INTEGER, `studentId` INTEGER, `eventText` TEXT, `eventPrivateText` TEXT, `eventDate` INTEGER, `authorId` INTEGER, `authorName` TEXT, `warningType` TEXT, `subjectId` INTEGER, `subjectDescription` TEXT, `eventBegin` INTEGER, `eventEnd` INTEGER, `color` TEXT, `authorized` INTEGER, `public` INTEGER, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `studentId`, `user`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `notes` SET `eventCode`=?,`eventDescription`=?,`id`=?,`studentId`=?,`eventText`=?,`eventPrivateText`=?,`eventDate`=?,`authorId`=?,`authorName`=?,`warningType`=?,`subjectId`=?,`subjectDescription`=?,`eventBegin`=?,`eventEnd`=?,`color`=?,`authorized`=?,`public`=?,`classId`=?,`user`=? WHERE `id`=? AND `studentId`=? AND `user`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `notes`(`eventCode`,`eventDescription`,`id`,`studentId`,`eventText`,`eventPrivateText`,`eventDate`,`authorId`,`authorName`,`warningType`,`subjectId`,`subjectDescription`,`eventBegin`,`eventEnd`,`color`,`authorized`,`public`,`classId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `notes` WHERE `id`=? AND `studentId`=? AND `user`=?";
  }
}
