/*
 * DBFlow model adapter that maps Agenda to the `agenda` SQLite table, whose primary key combines
 * id, classId and user. The static properties name the columns for queries. The bind methods write
 * model fields into insert, update and delete statements by position, and loadFromCursor reads a
 * row back into an Agenda. Positions in the bind methods must match the column order in the SQL
 * strings from getCompiledStatementQuery, getUpdateStatementQuery and getDeleteStatementQuery.
 * Event codes are stored as enum names, and dates as longs through the database's DateConverter.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

public final class Agenda_Table extends ModelAdapter<Agenda> {
  public static final Property<Integer> id = new Property<>(Agenda.class, "id");

  public static final WrapperProperty<String, Agenda.EventCode> code = new WrapperProperty<>(Agenda.class, "code");

  /**
   * The converter comes from the adapter instance registered with FlowManager, by reading its
   * dateConverter field, so begin and end share one converter with the bind and load methods.
   */
  public static final TypeConvertedProperty<Long, Date> begin = new TypeConvertedProperty<>(Agenda.class, "begin", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> dbFlowTypeConverterClazz) {
      return ((Agenda_Table) FlowManager.getInstanceAdapter(dbFlowTypeConverterClazz)).dateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> end = new TypeConvertedProperty<>(Agenda.class, "end", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> dbFlowTypeConverterClazz) {
      return ((Agenda_Table) FlowManager.getInstanceAdapter(dbFlowTypeConverterClazz)).dateConverter;
    }
  });

  public static final Property<Boolean> fullDay = new Property<>(Agenda.class, "fullDay");

  public static final Property<Boolean> visible2Students = new Property<>(Agenda.class, "visible2Students");

  public static final Property<String> notes = new Property<>(Agenda.class, "notes");

  public static final Property<String> internalNotes = new Property<>(Agenda.class, "internalNotes");

  public static final Property<Integer> authorId = new Property<>(Agenda.class, "authorId");

  public static final Property<String> author = new Property<>(Agenda.class, "author");

  public static final Property<String> classDescription = new Property<>(Agenda.class, "classDescription");

  public static final Property<String> subjectDescription = new Property<>(Agenda.class, "subjectDescription");

  public static final Property<Integer> classId = new Property<>(Agenda.class, "classId");

  public static final Property<String> user = new Property<>(Agenda.class, "user");

  /**
   * Listed in the same order as the table's columns and the insert placeholders.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,begin,end,fullDay,visible2Students,notes,internalNotes,authorId,author,classDescription,subjectDescription,classId,user};

  private final DateConverter dateConverter;

  public Agenda_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The database holder supplies the converter registered for Date, and every date column is
    // read and written through it.
    dateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Agenda> getModelClass() {
    return Agenda.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted before matching, so "begin" and "`begin`" both select the begin
    // property.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`code`": {
        return code;
      }
      case "`begin`": {
        return begin;
      }
      case "`end`": {
        return end;
      }
      case "`fullDay`": {
        return fullDay;
      }
      case "`visible2Students`": {
        return visible2Students;
      }
      case "`notes`": {
        return notes;
      }
      case "`internalNotes`": {
        return internalNotes;
      }
      case "`authorId`": {
        return authorId;
      }
      case "`author`": {
        return author;
      }
      case "`classDescription`": {
        return classDescription;
      }
      case "`subjectDescription`": {
        return subjectDescription;
      }
      case "`classId`": {
        return classId;
      }
      case "`user`": {
        return user;
      }
      case "`id`": {
        return id;
      }
      // Any name that is not one of this table's columns is rejected, including a Java field name
      // such as mNotes.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Agenda model, int start) {
    // The start offset lets the caller place these fourteen values after earlier bound parameters.
    // With start 0, id goes to placeholder 1 and user to placeholder 14.
    statement.bindLong(1 + start, model.mId);
    // A null code binds SQL NULL; otherwise the constant's name, such as "AGHW", is stored.
    statement.bindStringOrNull(2 + start, model.getEvtCode() != null ? model.getEvtCode().name() : null);
    // Each date binds the converter's long value, or NULL when it is absent.
    statement.bindNumberOrNull(3 + start, model.getEvtDatetimeBegin() != null ? dateConverter.getDBValue(model.getEvtDatetimeBegin()) : null);
    statement.bindNumberOrNull(4 + start, model.getEvtDatetimeEnd() != null ? dateConverter.getDBValue(model.getEvtDatetimeEnd()) : null);
    // Booleans are stored as 1 or 0 in INTEGER columns.
    statement.bindLong(5 + start, model.isFullDay() ? 1L : 0L);
    statement.bindLong(6 + start, model.isVisible2Student() ? 1L : 0L);
    statement.bindStringOrNull(7 + start, model.getNotes());
    statement.bindStringOrNull(8 + start, model.getInternalNotes());
    statement.bindLong(9 + start, model.getAuthorId());
    statement.bindStringOrNull(10 + start, model.getAuthorName());
    statement.bindStringOrNull(11 + start, model.getClassDesc());
    statement.bindStringOrNull(12 + start, model.getSubjectDesc());
    statement.bindLong(13 + start, model.mClassId);
    statement.bindStringOrNull(14 + start, model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Agenda model) {
    // Placeholders 1 to 14 set every column, including the key columns themselves.
    statement.bindLong(1, model.mId);
    statement.bindStringOrNull(2, model.getEvtCode() != null ? model.getEvtCode().name() : null);
    statement.bindNumberOrNull(3, model.getEvtDatetimeBegin() != null ? dateConverter.getDBValue(model.getEvtDatetimeBegin()) : null);
    statement.bindNumberOrNull(4, model.getEvtDatetimeEnd() != null ? dateConverter.getDBValue(model.getEvtDatetimeEnd()) : null);
    statement.bindLong(5, model.isFullDay() ? 1L : 0L);
    statement.bindLong(6, model.isVisible2Student() ? 1L : 0L);
    statement.bindStringOrNull(7, model.getNotes());
    statement.bindStringOrNull(8, model.getInternalNotes());
    statement.bindLong(9, model.getAuthorId());
    statement.bindStringOrNull(10, model.getAuthorName());
    statement.bindStringOrNull(11, model.getClassDesc());
    statement.bindStringOrNull(12, model.getSubjectDesc());
    statement.bindLong(13, model.mClassId);
    statement.bindStringOrNull(14, model.mUser);
    // WHERE clause: primary key columns
    statement.bindLong(15, model.mId);
    // Placeholders 15 to 17 fill the WHERE clause with the model's current id, classId and user,
    // so the update finds the row by the key the model holds now.
    statement.bindLong(16, model.mClassId);
    statement.bindStringOrNull(17, model.mUser);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Agenda model) {
    // Binds the three key values in the order id, classId, user, matching the delete query's WHERE
    // clause.
    statement.bindLong(1, model.mId);
    statement.bindLong(2, model.mClassId);
    statement.bindStringOrNull(3, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Agenda model) {
    // Puts the same column values as bindToInsertStatement, keyed by quoted column name, for
    // inserts made through ContentValues.
    values.put("`id`", model.mId);
    values.put("`code`", model.getEvtCode() != null ? model.getEvtCode().name() : null);
    values.put("`begin`", model.getEvtDatetimeBegin() != null ? dateConverter.getDBValue(model.getEvtDatetimeBegin()) : null);
    values.put("`end`", model.getEvtDatetimeEnd() != null ? dateConverter.getDBValue(model.getEvtDatetimeEnd()) : null);
    values.put("`fullDay`", model.isFullDay() ? 1 : 0);
    values.put("`visible2Students`", model.isVisible2Student() ? 1 : 0);
    values.put("`notes`", model.getNotes());
    values.put("`internalNotes`", model.getInternalNotes());
    values.put("`authorId`", model.getAuthorId());
    values.put("`author`", model.getAuthorName());
    values.put("`classDescription`", model.getClassDesc());
    values.put("`subjectDescription`", model.getSubjectDesc());
    values.put("`classId`", model.mClassId);
    values.put("`user`", model.mUser);
  }



  @Override
  public final boolean exists(Agenda model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key; any match means the model is already stored.
    return SQLite.selectCountOf()
    .from(Agenda.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Agenda model) {
    // Because all three key columns are matched, the same event id can be stored separately for
    // different classes or users.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.mId));
    clause.and(classId.eq(model.mClassId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seventeen placeholders: fourteen SET values followed by three key values, in the order
    // bindToUpdateStatement binds them.
    return "UPDATE `agenda` SET `id`=?,`code`=?,`begin`=?,`end`=?,`fullDay`=?,`visible2Students`=?,`notes`=?,`internalNotes`=?,`authorId`=?,`author`=?,`classDescription`=?,`subjectDescription`=?,`classId`=?,`user`=? WHERE `id`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Agenda model) {
    // Missing or NULL integer and string columns fall back to the cursor's default values.
    model.mId = cursor.getIntOrDefault("id");
    int index_code = cursor.getColumnIndex("code");
    // A missing or NULL column, or text that is not a current EventCode name, gives a null code
    // instead of an exception.
    if(index_code != -1 && !cursor.isNull(index_code)) {
      try {
        model.setEvtCode(Agenda.EventCode.valueOf(cursor.getString(index_code)));
      } catch (IllegalArgumentException e) {
        model.setEvtCode(null);
      }
    } else  {
      model.setEvtCode(null);
    }

    int index_begin = cursor.getColumnIndex("begin");
    if(index_begin != -1 && !cursor.isNull(index_begin)) {
      model.setEvtDatetimeBegin(dateConverter.getModelValue(cursor.getLong(index_begin)));
    } else  {
      // A missing or NULL date is passed to the converter as null.
      model.setEvtDatetimeBegin(dateConverter.getModelValue(null));
    }

    int index_end = cursor.getColumnIndex("end");
    if(index_end != -1 && !cursor.isNull(index_end)) {
      model.setEvtDatetimeEnd(dateConverter.getModelValue(cursor.getLong(index_end)));
    } else  {
      model.setEvtDatetimeEnd(dateConverter.getModelValue(null));
    }

    // Missing or NULL flags load as false.
    int index_fullDay = cursor.getColumnIndex("fullDay");
    if(index_fullDay != -1 && !cursor.isNull(index_fullDay)) {
      model.setFullDay(cursor.getBoolean(index_fullDay));
    } else  {
      model.setFullDay(false);
    }

    int index_visible2Students = cursor.getColumnIndex("visible2Students");
    if(index_visible2Students != -1 && !cursor.isNull(index_visible2Students)) {
      model.mVisible2Student = cursor.getBoolean(index_visible2Students);
    } else  {
      model.mVisible2Student = false;
    }

    model.setNotes(cursor.getStringOrDefault("notes"));
    model.setInternalNotes(cursor.getStringOrDefault("internalNotes"));
    model.mAuthorId = cursor.getIntOrDefault("authorId");
    model.mAuthorName = cursor.getStringOrDefault("author");
    model.mClassDesc = cursor.getStringOrDefault("classDescription");
    model.setSubjectDesc(cursor.getStringOrDefault("subjectDescription"));
    model.mClassId = cursor.getIntOrDefault("classId");
    model.setUser(cursor.getStringOrDefault("user"));
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `agenda` WHERE `id`=? AND `classId`=? AND `user`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Creates the table only if it is absent. The composite key makes each combination of id,
    // classId and user unique.
    return "CREATE TABLE IF NOT EXISTS `agenda`(`id` INTEGER, `code` TEXT, `begin` INTEGER, `end` INTEGER, `fullDay` INTEGER, `visible2Students` INTEGER, `notes` TEXT, `internalNotes` TEXT, `authorId` INTEGER, `author` TEXT, `classDescription` TEXT, `subjectDescription` TEXT, `classId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `classId`, `user`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here fixes the positions used by bindToInsertStatement and
    // ALL_COLUMN_PROPERTIES.
    return "INSERT INTO `agenda`(`id`,`code`,`begin`,`end`,`fullDay`,`visible2Students`,`notes`,`internalNotes`,`authorId`,`author`,`classDescription`,`subjectDescription`,`classId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final Agenda newInstance() {
    return new Agenda();
  }

  @Override
  public final String getTableName() {
    // Returned backtick-quoted, the same way the table is named in the SQL strings above.
    return "`agenda`";
  }
}
