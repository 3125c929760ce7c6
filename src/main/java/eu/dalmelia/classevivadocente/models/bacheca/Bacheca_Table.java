/*
 * Maps Bacheca records to the bacheca SQLite table for DBFlow, with seventeen columns keyed by id.
 * Static properties name each column for query building. The bind methods write model fields in
 * the same column order as the SQL strings returned by the query getters, and loadFromCursor reads
 * them back, filling defaults for absent or null columns. Date fields go through a DateConverter
 * taken from the database holder at construction, which the static date properties reach by
 * looking up the registered adapter. Several column names differ from the field names: id holds
 * mPubId and date holds mPubDt.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Bacheca_Table extends ModelAdapter<Bacheca> {
  public static final Property<String> user = new Property<String>(Bacheca.class, "user");

  public static final Property<Integer> id = new Property<Integer>(Bacheca.class, "id");

  /**
   * Stored as Long and exposed as Date. At use, the getter fetches the adapter that FlowManager
   * holds for the model class, casts it to this type and takes its converter. Query conditions on
   * date therefore convert Date arguments the same way the bind methods do.
   */
  public static final TypeConvertedProperty<Long, Date> date = new TypeConvertedProperty<Long, Date>(Bacheca.class, "date", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((Bacheca_Table) FlowManager.getInstanceAdapter(
              modelClass)).dateConverter;
        }
      });

  public static final Property<Boolean> readStatus = new Property<Boolean>(Bacheca.class, "readStatus");

  public static final Property<String> eventCode = new Property<String>(Bacheca.class, "eventCode");

  /**
   * Same converter lookup as date; validFrom and validTo share the single dateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> validFrom = new TypeConvertedProperty<Long, Date>(Bacheca.class, "validFrom", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((Bacheca_Table) FlowManager.getInstanceAdapter(
              modelClass)).dateConverter;
        }
      });

  public static final TypeConvertedProperty<Long, Date> validTo = new TypeConvertedProperty<Long, Date>(Bacheca.class, "validTo", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> modelClass) {
          return ((Bacheca_Table) FlowManager.getInstanceAdapter(
              modelClass)).dateConverter;
        }
      });

  /**
   * Booleans such as this one are stored as INTEGER 1 or 0, as the bind methods show.
   */
  public static final Property<Boolean> validInRange = new Property<Boolean>(Bacheca.class, "validInRange");

  public static final Property<String> cntStatus = new Property<String>(Bacheca.class, "cntStatus");

  public static final Property<String> cntTitle = new Property<String>(Bacheca.class, "cntTitle");

  public static final Property<String> cntCategory = new Property<String>(Bacheca.class, "cntCategory");

  public static final Property<Boolean> cntHasChanged = new Property<Boolean>(Bacheca.class, "cntHasChanged");

  public static final Property<Boolean> cntHasAttach = new Property<Boolean>(Bacheca.class, "cntHasAttach");

  public static final Property<Boolean> needJoin = new Property<Boolean>(Bacheca.class, "needJoin");

  public static final Property<Boolean> needReply = new Property<Boolean>(Bacheca.class, "needReply");

  public static final Property<Boolean> needFile = new Property<Boolean>(Bacheca.class, "needFile");

  public static final Property<Boolean> needSign = new Property<Boolean>(Bacheca.class, "needSign");

  /**
   * Order here matches the column order of the creation, insert and update SQL and of the bind
   * positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{user,id,date,readStatus,eventCode,validFrom,validTo,validInRange,cntStatus,cntTitle,cntCategory,cntHasChanged,cntHasAttach,needJoin,needReply,needFile,needSign};

  /**
   * Instance field that the static date properties read through their getters; it is set once, in
   * the constructor.
   */
  private final DateConverter dateConverter;

  public Bacheca_Table(DatabaseHolder holder,
      DatabaseDefinition definition) {
    super(definition);
    // Takes whatever converter the holder registered for Date and casts it to DateConverter. The
    // date columns rely on it turning a Date into the Long bound to an INTEGER column.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public Class<Bacheca> getModelClass() {
    return Bacheca.class;
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public String getTableName() {
    return "`bacheca`";
  }

  @Override
  public final Bacheca newInstance() {
    return new Bacheca();
  }

  @Override
  public Property getProperty(String columnName) {
    // Quoting first lets callers pass either "date" or "`date`"; both reach the same case, and an
    // unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user`": {
        return user;
      }
      case "`id`": {
        return id;
      }
      case "`date`": {
        return date;
      }
      case "`readStatus`": {
        return readStatus;
      }
      case "`eventCode`": {
        return eventCode;
      }
      case "`validFrom`": {
        return validFrom;
      }
      case "`validTo`": {
        return validTo;
      }
      case "`validInRange`": {
        return validInRange;
      }
      case "`cntStatus`": {
        return cntStatus;
      }
      case "`cntTitle`": {
        return cntTitle;
      }
      case "`cntCategory`": {
        return cntCategory;
      }
      case "`cntHasChanged`": {
        return cntHasChanged;
      }
      case "`cntHasAttach`": {
        return cntHasAttach;
      }
      case "`needJoin`": {
        return needJoin;
      }
      case "`needReply`": {
        return needReply;
      }
      case "`needFile`": {
        return needFile;
      }
      case "`needSign`": {
        return needSign;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override public final void bindToInsertValues(ContentValues values, Bacheca model) {
    // The null checks on reference fields store absent values as SQL NULL; each primitive boolean
    // becomes 1 or 0, so a true mReadStatus is stored as 1.
    values.put("`user`", model.mUser != null ? model.mUser : null);
    values.put("`id`", model.mPubId);
    // Only non-null dates go through the converter, so a missing mPubDt is stored as NULL rather
    // than passed to getDBValue.
    values.put("`date`", model.mPubDt != null ? dateConverter.getDBValue(model.mPubDt) : null);
    values.put("`readStatus`", model.mReadStatus ? 1 : 0);
    values.put("`eventCode`", model.mEvtCode != null ? model.mEvtCode : null);
    values.put("`validFrom`", model.mCntValidFrom != null ? dateConverter.getDBValue(model.mCntValidFrom) : null);
    values.put("`validTo`", model.mCntValidTo != null ? dateConverter.getDBValue(model.mCntValidTo) : null);
    values.put("`validInRange`", model.mCntValidInRange ? 1 : 0);
    values.put("`cntStatus`", model.mCntStatus != null ? model.mCntStatus : null);
    values.put("`cntTitle`", model.mCntTitle != null ? model.mCntTitle : null);
    values.put("`cntCategory`", model.mCntCategory != null ? model.mCntCategory : null);
    values.put("`cntHasChanged`", model.mCntHasChanged ? 1 : 0);
    values.put("`cntHasAttach`", model.mCntHasAttach ? 1 : 0);
    values.put("`needJoin`", model.mNeedJoin ? 1 : 0);
    values.put("`needReply`", model.mNeedReply ? 1 : 0);
    values.put("`needFile`", model.mNeedFile ? 1 : 0);
    values.put("`needSign`", model.mNeedSign ? 1 : 0);
  }

  @Override public final void bindToInsertStatement(DatabaseStatement statement, Bacheca model,
      int start) {
    // Positions are 1-based and offset by start, following the column order of
    // getCompiledStatementQuery: with start 0, user binds at 1, id at 2 and needSign at 17.
    statement.bindStringOrNull(start + 1, model.mUser != null ? model.mUser : null);
    statement.bindLong(start + 2, model.mPubId);
    // bindNumberOrNull is used for dates because the converted value may be null, while plain
    // bindLong serves the primitive fields.
    statement.bindNumberOrNull(start + 3, model.mPubDt != null ? dateConverter.getDBValue(model.mPubDt) : null);
    statement.bindLong(start + 4, model.mReadStatus ? 1L : 0L);
    statement.bindStringOrNull(start + 5, model.mEvtCode != null ? model.mEvtCode : null);
    statement.bindNumberOrNull(start + 6, model.mCntValidFrom != null ? dateConverter.getDBValue(model.mCntValidFrom) : null);
    statement.bindNumberOrNull(start + 7, model.mCntValidTo != null ? dateConverter.getDBValue(model.mCntValidTo) : null);
    statement.bindLong(start + 8, model.mCntValidInRange ? 1L : 0L);
    statement.bindStringOrNull(start + 9, model.mCntStatus != null ? model.mCntStatus : null);
    statement.bindStringOrNull(start + 10, model.mCntTitle != null ? model.mCntTitle : null);
    statement.bindStringOrNull(start + 11, model.mCntCategory != null ? model.mCntCategory : null);
    statement.bindLong(start + 12, model.mCntHasChanged ? 1L : 0L);
    statement.bindLong(start + 13, model.mCntHasAttach ? 1L : 0L);
    statement.bindLong(start + 14, model.mNeedJoin ? 1L : 0L);
    statement.bindLong(start + 15, model.mNeedReply ? 1L : 0L);
    statement.bindLong(start + 16, model.mNeedFile ? 1L : 0L);
    statement.bindLong(start + 17, model.mNeedSign ? 1L : 0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Bacheca model) {
    // Positions 1 to 17 fill the SET list in column order. Position 18 is the WHERE id, bound from
    // the same mPubId as position 2, so an update keeps the row on its key.
    statement.bindStringOrNull(1, model.mUser != null ? model.mUser : null);
    statement.bindLong(2, model.mPubId);
    statement.bindNumberOrNull(3, model.mPubDt != null ? dateConverter.getDBValue(model.mPubDt) : null);
    statement.bindLong(4, model.mReadStatus ? 1L : 0L);
    statement.bindStringOrNull(5, model.mEvtCode != null ? model.mEvtCode : null);
    statement.bindNumberOrNull(6, model.mCntValidFrom != null ? dateConverter.getDBValue(model.mCntValidFrom) : null);
    statement.bindNumberOrNull(7, model.mCntValidTo != null ? dateConverter.getDBValue(model.mCntValidTo) : null);
    statement.bindLong(8, model.mCntValidInRange ? 1L : 0L);
    statement.bindStringOrNull(9, model.mCntStatus != null ? model.mCntStatus : null);
    statement.bindStringOrNull(10, model.mCntTitle != null ? model.mCntTitle : null);
    statement.bindStringOrNull(11, model.mCntCategory != null ? model.mCntCategory : null);
    statement.bindLong(12, model.mCntHasChanged ? 1L : 0L);
    statement.bindLong(13, model.mCntHasAttach ? 1L : 0L);
    statement.bindLong(14, model.mNeedJoin ? 1L : 0L);
    statement.bindLong(15, model.mNeedReply ? 1L : 0L);
    statement.bindLong(16, model.mNeedFile ? 1L : 0L);
    statement.bindLong(17, model.mNeedSign ? 1L : 0L);
    statement.bindLong(18, model.mPubId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Bacheca model) {
    // Deletes by primary key only; the model's other fields play no part.
    statement.bindLong(1, model.mPubId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Bacheca model) {

    // Columns are looked up by name, so a cursor that selected only some columns still loads. The
    // OrDefault readers cover missing or NULL text and id columns.
    model.mUser = cursor.getStringOrDefault("user");
    model.mPubId = cursor.getIntOrDefault("id");
    // getColumnIndex returns -1 when the cursor lacks the column; in that case, as for a stored
    // NULL, the converter is given null instead of a timestamp.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      // getLong yields the stored number, which getModelValue turns back into a Date, reversing
      // getDBValue from the bind methods.
      model.mPubDt = dateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      model.mPubDt = dateConverter.getModelValue(null);
    }

    // A missing or NULL boolean column falls back to false, matching a primitive default; a stored
    // 1 reads as true.
    int index_readStatus = cursor.getColumnIndex("readStatus");
    if (index_readStatus != -1 && !cursor.isNull(index_readStatus)) {
      model.mReadStatus = cursor.getBoolean(index_readStatus);
    } else {
      model.mReadStatus = false;
    }

    // Strings use getStringOrDefault, which needs no explicit index check, unlike the dates and
    // booleans.
    model.mEvtCode = cursor.getStringOrDefault("eventCode");
    int index_validFrom = cursor.getColumnIndex("validFrom");
    if (index_validFrom != -1 && !cursor.isNull(index_validFrom)) {
      model.mCntValidFrom = dateConverter.getModelValue(cursor.getLong(index_validFrom));
    } else {
      model.mCntValidFrom = dateConverter.getModelValue(null);
    }

    int index_validTo = cursor.getColumnIndex("validTo");
    if (index_validTo != -1 && !cursor.isNull(index_validTo)) {
      model.mCntValidTo = dateConverter.getModelValue(cursor.getLong(index_validTo));
    } else {
      model.mCntValidTo = dateConverter.getModelValue(null);
    }

    int index_validInRange = cursor.getColumnIndex("validInRange");
    if (index_validInRange != -1 && !cursor.isNull(index_validInRange)) {
      model.mCntValidInRange = cursor.getBoolean(index_validInRange);
    } else {
      model.mCntValidInRange = false;
    }

    model.mCntStatus = cursor.getStringOrDefault("cntStatus");
    model.mCntTitle = cursor.getStringOrDefault("cntTitle");
    model.mCntCategory = cursor.getStringOrDefault("cntCategory");
    int index_cntHasChanged = cursor.getColumnIndex("cntHasChanged");
    if (index_cntHasChanged != -1 && !cursor.isNull(index_cntHasChanged)) {
      model.mCntHasChanged = cursor.getBoolean(index_cntHasChanged);
    } else {
      model.mCntHasChanged = false;
    }

    int index_cntHasAttach = cursor.getColumnIndex("cntHasAttach");
    if (index_cntHasAttach != -1 && !cursor.isNull(index_cntHasAttach)) {
      model.mCntHasAttach = cursor.getBoolean(index_cntHasAttach);
    } else {
      model.mCntHasAttach = false;
    }

    int index_needJoin = cursor.getColumnIndex("needJoin");
    if (index_needJoin != -1 && !cursor.isNull(index_needJoin)) {
      model.mNeedJoin = cursor.getBoolean(index_needJoin);
    } else {
      model.mNeedJoin = false;
    }

    int index_needReply = cursor.getColumnIndex("needReply");
    if (index_needReply != -1 && !cursor.isNull(index_needReply)) {
      model.mNeedReply = cursor.getBoolean(index_needReply);
    } else {
      model.mNeedReply = false;
    }

    int index_needFile = cursor.getColumnIndex("needFile");
    if (index_needFile != -1 && !cursor.isNull(index_needFile)) {
      model.mNeedFile = cursor.getBoolean(index_needFile);
    } else {
      model.mNeedFile = false;
    }

    int index_needSign = cursor.getColumnIndex("needSign");
    if (index_needSign != -1 && !cursor.isNull(index_needSign)) {
      model.mNeedSign = cursor.getBoolean(index_needSign);
    } else {
      model.mNeedSign = false;
    }
  }

  /**
   * Runs a SELECT COUNT filtered by the id clause below and reports whether a row with this id is
   * present.
   */
  @Override
  public final boolean exists(Bacheca model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(Bacheca.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary key is id alone, so two models with the same mPubId map to the same row whatever
   * their other fields.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Bacheca model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.mPubId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Column names here must match the static properties and the quoted keys in
    // bindToInsertValues. IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `bacheca`(`user` TEXT, `id` INTEGER, `date` INTEGER, `readStatus` INTEGER, `eventCode` TEXT, `validFrom` INTEGER, `validTo` INTEGER, `validInRange` INTEGER, `cntStatus` TEXT, `cntTitle` TEXT, `cntCategory` TEXT, `cntHasChanged` INTEGER, `cntHasAttach` INTEGER, `needJoin` INTEGER, `needReply` INTEGER, `needFile` INTEGER, `needSign` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `bacheca`(`user`,`id`,`date`,`readStatus`,`eventCode`,`validFrom`,`validTo`,`validInRange`,`cntStatus`,`cntTitle`,`cntCategory`,`cntHasChanged`,`cntHasAttach`,`needJoin`,`needReply`,`needFile`,`needSign`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 18 placeholders, 17 in SET and one in WHERE, which bindToUpdateStatement fills in that
    // order.
    return "UPDATE `bacheca` SET `user`=?,`id`=?,`date`=?,`readStatus`=?,`eventCode`=?,`validFrom`=?,`validTo`=?,`validInRange`=?,`cntStatus`=?,`cntTitle`=?,`cntCategory`=?,`cntHasChanged`=?,`cntHasAttach`=?,`needJoin`=?,`needReply`=?,`needFile`=?,`needSign`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is the id bound by bindToDeleteStatement.
    return "DELETE FROM `bacheca` WHERE `id`=?";
  }
}
