/*
 * Maps Mdn objects to and from rows of the `mdns` table through DBFlow's ModelAdapter. The static
 * properties name each column for query building. The bind methods copy model fields into
 * statement parameters or ContentValues in a fixed column order, and loadFromCursor reads a row
 * back into a model. Rows are keyed by the composite (readerLogin, studentId, noteId). The model's
 * Note is stored as three foreign-key columns and is reloaded with a separate query. Dates are
 * stored as Long through the DateConverter taken in the constructor.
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

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Mdn_Table extends ModelAdapter<Mdn> {






  public static final Property<String> readerLogin = new Property<String>(Mdn.class, "readerLogin");

  /**
   * The converter is not held by the property itself. It is fetched on demand from the adapter
   * instance FlowManager keeps for the model class, so this adapter must be registered before the
   * property converts values.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> data = new TypeConvertedProperty<Long, java.util.Date>(Mdn.class, "data", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Mdn_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
      }
    });

  public static final Property<String> readerDesc = new Property<String>(Mdn.class, "readerDesc");

  public static final Property<Integer> studentId = new Property<Integer>(Mdn.class, "studentId");

  public static final Property<Integer> noteId = new Property<Integer>(Mdn.class, "noteId");

  public static final Property<Integer> mNote_id = new Property<Integer>(Mdn.class, "mNote_id");

  public static final Property<Integer> mNote_studentId = new Property<Integer>(Mdn.class, "mNote_studentId");

  public static final Property<String> mNote_user = new Property<String>(Mdn.class, "mNote_user");

  /**
   * Set once in the constructor and used by every bind and load method to turn Date into Long and
   * back.
   */
  private final DateConverter dateConverter;

  /**
   * The order here is the column order of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {readerLogin,data,readerDesc,studentId,noteId,mNote_id,mNote_studentId,mNote_user};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * The DatabaseHolder argument supplies the Date converter, and the DatabaseDefinition argument
   * goes to the base adapter.
   */
  public Mdn_Table(DatabaseHolder typeConverters, DatabaseDefinition holder) {
    super(holder);
    // The cast throws ClassCastException if the converter registered for Date is not a
    // DateConverter.
    this.dateConverter = (DateConverter) typeConverters.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Mdn> getModelClass() {
    return Mdn.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is backtick-quoted when needed, so "studentId" and "`studentId`" both become
    // "`studentId`" and match the quoted case labels.
    final String name = QueryBuilder.quoteIfNeeded(columnName);
      switch (name) {
      case "`readerLogin`": {
        return readerLogin;
      }
      case "`data`": {
        return data;
      }
      case "`readerDesc`": {
        return readerDesc;
      }
      case "`studentId`": {
        return studentId;
      }
      case "`noteId`": {
        return noteId;
      }
      case "`mNote_id`": {
        return mNote_id;
      }
      case "`mNote_studentId`": {
        return mNote_studentId;
      }
      case "`mNote_user`": {
        return mNote_user;
      }
      default: {
        // Any name that is not one of the eight columns ends here, including names from other
        // tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Mdn model) {
    // Positions 1 to 3 match the three WHERE placeholders of getDeleteStatementQuery, which form
    // the composite key.
    statement.bindStringOrNull(1, model.mReaderLogin);
    statement.bindLong(2, model.mStudentId);
    statement.bindLong(3, model.mNoteId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Mdn model, int start) {
    // With start 0, positions 1 to 8 line up with the columns of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.mReaderLogin);
    // A null date binds SQL NULL. Otherwise the converter's Long value is stored.
    statement.bindNumberOrNull(2 + start, model.mDate != null ? dateConverter.getDBValue(model.mDate) : null);
    statement.bindStringOrNull(3 + start, model.mReaderDesc);
    statement.bindLong(4 + start, model.mStudentId);
    statement.bindLong(5 + start, model.mNoteId);
    // The three foreign-key columns come from the Note's id, studentId and user. They are all NULL
    // when there is no Note.
    if (model.mNote != null) {
      statement.bindLong(6 + start, model.mNote.mId);
      statement.bindLong(7 + start, model.mNote.mStudentId);
      statement.bindStringOrNull(8 + start, model.mNote.mUser);
    } else {
      statement.bindNull(6 + start);
      statement.bindNull(7 + start);
      statement.bindNull(8 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Mdn model) {
    values.put("`readerLogin`", model.mReaderLogin);
    java.lang.Long refdata;
    // The converter result is checked again, because getDBValue may itself return null.
    if (model.mDate != null) {
      refdata = dateConverter.getDBValue(model.mDate);
      if (refdata != null) {
        values.put("`data`", refdata);
      } else {
        values.putNull("`data`");
      }
    } else {
      values.putNull("`data`");
    }
    values.put("`readerDesc`", model.mReaderDesc);
    values.put("`studentId`", model.mStudentId);
    values.put("`noteId`", model.mNoteId);
    if (model.mNote != null) {
      values.put("`mNote_id`", model.mNote.mId);
      values.put("`mNote_studentId`", model.mNote.mStudentId);
      values.put("`mNote_user`", model.mNote.mUser);
    } else {
      values.putNull("`mNote_id`");
      values.putNull("`mNote_studentId`");
      values.putNull("`mNote_user`");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Mdn model) {
    // Positions 1 to 8 fill the SET list. Positions 9 to 11 repeat the key for the WHERE clause.
    // The row is matched by the key the model holds now, and SET writes the same key back, so an
    // update cannot change a row's key.
    statement.bindStringOrNull(1, model.mReaderLogin);
    statement.bindNumberOrNull(2, model.mDate != null ? dateConverter.getDBValue(model.mDate) : null);
    statement.bindStringOrNull(3, model.mReaderDesc);
    statement.bindLong(4, model.mStudentId);
    statement.bindLong(5, model.mNoteId);
    if (model.mNote != null) {
      statement.bindLong(6, model.mNote.mId);
      statement.bindLong(7, model.mNote.mStudentId);
      statement.bindStringOrNull(8, model.mNote.mUser);
    } else {
      statement.bindNull(6);
      statement.bindNull(7);
      statement.bindNull(8);
    }
    statement.bindStringOrNull(9, model.mReaderLogin);
    statement.bindLong(10, model.mStudentId);
    statement.bindLong(11, model.mNoteId);
  }

  @Override
  public final boolean exists(Mdn model, DatabaseWrapper wrapper) {
    // Counts rows that match the composite key. The result is true when at least one row matches.
    return SQLite.selectCountOf()
    .from(Mdn.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Mdn model) {
    // All three equalities are and-combined, so a row matches only when readerLogin, studentId and
    // noteId are all equal.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(readerLogin.eq(model.mReaderLogin));
    clause.and(studentId.eq(model.mStudentId));
    clause.and(noteId.eq(model.mNoteId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key makes each (readerLogin, studentId, noteId) unique. ON DELETE
    // CASCADE removes the mdns rows that reference a Note when that Note row is deleted.
    return "CREATE TABLE IF NOT EXISTS `mdns`(`readerLogin` TEXT, `data` INTEGER, `readerDesc` TEXT, `studentId` INTEGER, `noteId` INTEGER, `mNote_id` INTEGER ,`mNote_studentId` INTEGER ,`mNote_user` TEXT, PRIMARY KEY(`readerLogin`, `studentId`, `noteId`), FOREIGN KEY(`mNote_id`, `mNote_studentId`, `mNote_user`) REFERENCES " + FlowManager.getTableName(Note.class) + "(`id`, `studentId`, `user`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Mdn model) {
    // A missing or NULL column yields the cursor's default value instead of throwing.
    model.mReaderLogin = cursor.getStringOrDefault("readerLogin");
    int index_data = cursor.getColumnIndex("data");
    // When the data column is absent or NULL, the date becomes whatever the converter returns for
    // null.
    if (index_data != -1 && !cursor.isNull(index_data)) {
      model.mDate = dateConverter.getModelValue(cursor.getLong(index_data));
    } else {
      model.mDate = (java.util.Date) dateConverter.getModelValue(null);
    }
    model.mReaderDesc = cursor.getStringOrDefault("readerDesc");
    model.mStudentId = cursor.getIntOrDefault("studentId");
    model.mNoteId = cursor.getIntOrDefault("noteId");

    int index_mNote = cursor.getColumnIndex("mNote_id");
    int index_mNote_studentId = cursor.getColumnIndex("mNote_studentId");
    int index_mNote_user = cursor.getColumnIndex("mNote_user");
    // The Note is loaded only when all three foreign-key columns are present and non-null. Each
    // such row costs one extra query. querySingle leaves mNote null if no matching Note row
    // exists.
    if(index_mNote != -1 && !cursor.isNull(index_mNote) && index_mNote_studentId != -1 && !cursor.isNull(index_mNote_studentId) && index_mNote_user != -1 && !cursor.isNull(index_mNote_user)) {
      model.mNote = SQLite.select()
      .from(Note.class).where()
      .and(Note_Table.id.eq(cursor.getInt(index_mNote)))
      .and(Note_Table.studentId.eq(cursor.getInt(index_mNote_studentId)))
      .and(Note_Table.user.eq(cursor.getString(index_mNote_user)))
      .querySingle();
    } else {
      model.mNote = null;
    }
  }

  @Override
  public final Mdn newInstance() {
    return new Mdn();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order must stay in step with bindToUpdateStatement.
    return "UPDATE `mdns` SET `readerLogin`=?,`data`=?,`readerDesc`=?,`studentId`=?,`noteId`=?,`mNote_id`=?,`mNote_studentId`=?,`mNote_user`=? WHERE `readerLogin`=? AND `studentId`=? AND `noteId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must stay in step with bindToInsertStatement and bindToInsertValues.
    return "INSERT INTO `mdns`(`readerLogin`,`data`,`readerDesc`,`studentId`,`noteId`,`mNote_id`,`mNote_studentId`,`mNote_user`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `mdns` WHERE `readerLogin`=? AND `studentId`=? AND `noteId`=?";
  }

  @Override
  public final String getTableName() {
    // The name is returned backtick-quoted, as used in the SQL strings above.
    return "`mdns`";
  }
}
