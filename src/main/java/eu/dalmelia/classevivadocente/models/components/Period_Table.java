/*
 * Maps the Period model to the SQLite table components_period for DBFlow. It declares one typed
 * column property per column, binds model fields to the positional parameters of its insert,
 * update and delete statements, and rebuilds a model from a cursor row. Rows are identified by a
 * composite key of period code, class id, subject id and user, and that same four-column condition
 * drives exists, delete and the WHERE half of update. The two date fields pass through a
 * DateConverter held by the adapter instance: they are stored as INTEGER on write and turned back
 * into Date on read.
 */
package eu.dalmelia.classevivadocente.models.components;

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

public final class Period_Table extends ModelAdapter<Period> {
  /**
   * Primary Key
   */
  public static final Property<String> mPeriodCode = new Property<>(Period.class, "mPeriodCode");

  public static final Property<Integer> mPeriodPos = new Property<Integer>(Period.class, "mPeriodPos");

  public static final Property<String> mPeriodDesc = new Property<String>(Period.class, "mPeriodDesc");

  public static final Property<Boolean> mIsFinal = new Property<Boolean>(Period.class, "mIsFinal");

  /**
   * The column is Long in the database and Date in the model. At use time the getter casts the
   * adapter that FlowManager holds for the model class to Period_Table to reach its converter, so
   * it only works once that adapter has been constructed and registered.
   */
  public static final TypeConvertedProperty<Long, Date> mDateStart = new TypeConvertedProperty<Long, Date>(Period.class,
      "mDateStart", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Period_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  /**
   * Uses the same converter lookup as mDateStart.
   */
  public static final TypeConvertedProperty<Long, Date> mDateEnd = new TypeConvertedProperty<Long, Date>(Period.class,
      "mDateEnd", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Period_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
      });

  /**
   * Primary Key
   */
  public static final Property<Integer> classId = new Property<Integer>(Period.class, "classId");

  /**
   * Primary Key
   */
  public static final Property<Integer> subjectId = new Property<Integer>(Period.class, "subjectId");

  /**
   * Primary Key
   */
  public static final Property<String> user = new Property<String>(Period.class, "user");

  /**
   * Set once in the constructor from the holder's converter for Date. It is shared by the bind and
   * load methods below and by both date properties.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * The order matches the column order of the CREATE and INSERT statements and the parameter order
   * of bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mPeriodCode, mPeriodPos, mPeriodDesc, mIsFinal, mDateStart, mDateEnd, classId, subjectId, user};

  @Override
  public final Class<Period> getModelClass() {
    return Period.class;
  }

  @Override
  public final String getTableName() {
    return "`components_period`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both mPeriodCode and `mPeriodCode` reach
    // the same case. Any other name, including a model field name such as mClassId, falls through
    // to the exception.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`mPeriodCode`":
        return mPeriodCode;

      case "`mPeriodPos`":
        return mPeriodPos;

      case "`mPeriodDesc`":
        return mPeriodDesc;

      case "`mIsFinal`":
        return mIsFinal;

      case "`mDateStart`":
        return mDateStart;

      case "`mDateEnd`":
        return mDateEnd;

      case "`classId`":
        return classId;

      case "`subjectId`":
        return subjectId;

      case "`user`":
        return user;

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");    }
  }

  public Period_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateConverter for Date; any other converter type
    // fails here with a ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      Period model) {
    // Binds four parameters in the order of the WHERE clause in getDeleteStatementQuery: code,
    // class, subject, user.
    statement.bindStringOrNull(1, model.mPeriodCode);
    statement.bindLong(2, model.mClassId);
    statement.bindLong(3, model.mSubjectId);
    statement.bindStringOrNull(4, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Period model, int start) {
    // start offsets every index so these nine values can follow earlier parameters; with start 0
    // they fill slots 1 to 9 in INSERT column order.
    statement.bindStringOrNull(start + 1, model.mPeriodCode);
    statement.bindLong(start + 2, model.mPeriodPos);
    statement.bindStringOrNull(start + 3, model.mPeriodDesc);
    // Booleans are stored as 1 or 0 in the INTEGER column.
    statement.bindLong(start + 4, model.mIsFinal? 1 : 0);
    Date model_mDateStart = model.mDateStart;
    // A null date binds SQL NULL without calling the converter; otherwise the converter's Long
    // value is bound.
    statement.bindNumberOrNull(start + 5, model_mDateStart != null ? global_typeConverterDateConverter.getDBValue(model_mDateStart) : null);
    Date model_mDateEnd = model.mDateEnd;
    statement.bindNumberOrNull(start + 6, model_mDateEnd != null ? global_typeConverterDateConverter.getDBValue(model_mDateEnd) : null);
    statement.bindLong(start + 7, model.mClassId);
    statement.bindLong(start + 8, model.mSubjectId);
    statement.bindStringOrNull(start + 9, model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      Period model) {
    // Slots 1 to 9 fill the SET list in column order.
    statement.bindStringOrNull(1, model.mPeriodCode);
    statement.bindLong(2, model.mPeriodPos);
    statement.bindStringOrNull(3, model.mPeriodDesc);
    statement.bindLong(4, model.mIsFinal? 1 : 0);
    Date model_mDateStart = model.mDateStart;
    statement.bindNumberOrNull(5, model_mDateStart != null ? global_typeConverterDateConverter.getDBValue(model_mDateStart) : null);
    Date model_mDateEnd = model.mDateEnd;
    statement.bindNumberOrNull(6, model_mDateEnd != null ? global_typeConverterDateConverter.getDBValue(model_mDateEnd) : null);
    statement.bindLong(7, model.mClassId);
    statement.bindLong(8, model.mSubjectId);
    statement.bindStringOrNull(9, model.mUser);
    // Slots 10 to 13 fill the WHERE key from the same model, so the update only reaches the row
    // whose key equals the model's current key values; a model whose key fields were changed
    // matches no row.
    statement.bindStringOrNull(10, model.mPeriodCode);
    statement.bindLong(11, model.mClassId);
    statement.bindLong(12, model.mSubjectId);
    statement.bindStringOrNull(13, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      Period model) {
    // Keys are the backtick-quoted column names, the same quoting used in getProperty and the SQL
    // strings.
    values.put("`mPeriodCode`", model.mPeriodCode);
    values.put("`mPeriodPos`", model.mPeriodPos);
    values.put("`mPeriodDesc`", model.mPeriodDesc);
    values.put("`mIsFinal`", model.mIsFinal? 1 : 0);
    Date model_mDateStart = model.mDateStart;
    values.put("`mDateStart`", model_mDateStart != null ? global_typeConverterDateConverter.getDBValue(model_mDateStart) : null);
    Date model_mDateEnd = model.mDateEnd;
    values.put("`mDateEnd`", model_mDateEnd != null ? global_typeConverterDateConverter.getDBValue(model_mDateEnd) : null);
    values.put("`classId`", model.mClassId);
    values.put("`subjectId`", model.mSubjectId);
    values.put("`user`", model.mUser);
  }

  @Override
  public final boolean exists(Period model, DatabaseWrapper wrapper) {
    // Counts rows matching the four-column key built by getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(Period.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Period model) {
    // Must list the same columns as the PRIMARY KEY in getCreationQuery and the WHERE clauses of
    // the update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mPeriodCode.eq(model.mPeriodCode));
    clause.and(classId.eq(model.mClassId));
    clause.and(subjectId.eq(model.mSubjectId));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Period model) {
    // Lookups use the bare column names; an absent or null column yields the cursor's default
    // value instead of throwing.
    model.mPeriodCode = cursor.getStringOrDefault("mPeriodCode");
    model.mPeriodPos = cursor.getIntOrDefault("mPeriodPos");
    model.mPeriodDesc = cursor.getStringOrDefault("mPeriodDesc");
    // The flag is read by index, so a missing column (-1) or a NULL value resets it to false
    // rather than keeping an earlier value.
    int index_mIsFinal = cursor.getColumnIndex("mIsFinal");
    if (index_mIsFinal != -1 && !cursor.isNull(index_mIsFinal)) {
      model.mIsFinal = cursor.getBoolean(index_mIsFinal);
    } else {
      model.mIsFinal = false;
    }
    int index_mDateStart = cursor.getColumnIndex("mDateStart");
    if (index_mDateStart != -1 && !cursor.isNull(index_mDateStart)) {
      model.mDateStart = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_mDateStart));
    } else {
      // A missing or NULL date still goes through the converter, with null, so a reused model does
      // not keep a stale date.
      model.mDateStart = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_mDateEnd = cursor.getColumnIndex("mDateEnd");
    if (index_mDateEnd != -1 && !cursor.isNull(index_mDateEnd)) {
      model.mDateEnd = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_mDateEnd));
    } else {
      model.mDateEnd = global_typeConverterDateConverter.getModelValue(null);
    }
    // The columns classId, subjectId and user fill the model fields mClassId, mSubjectId and
    // mUser.
    model.mClassId = cursor.getIntOrDefault("classId");
    model.mSubjectId = cursor.getIntOrDefault("subjectId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final Period newInstance() {
    return new Period();
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY makes a period code unique only within one class, subject and user
    // combination.
    return "CREATE TABLE IF NOT EXISTS `components_period`(`mPeriodCode` TEXT, `mPeriodPos` INTEGER, `mPeriodDesc` TEXT, `mIsFinal` INTEGER, `mDateStart` INTEGER, `mDateEnd` INTEGER, `classId` INTEGER, `subjectId` INTEGER, `user` TEXT, PRIMARY KEY(`mPeriodCode`, `classId`, `subjectId`, `user`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `components_period`(`mPeriodCode`,`mPeriodPos`,`mPeriodDesc`,`mIsFinal`,`mDateStart`,`mDateEnd`,`classId`,`subjectId`,`user`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders: nine SET values, then four key values, bound by bindToUpdateStatement
    // in that order.
    return "UPDATE `components_period` SET `mPeriodCode`=?,`mPeriodPos`=?,`mPeriodDesc`=?,`mIsFinal`=?,`mDateStart`=?,`mDateEnd`=?,`classId`=?,`subjectId`=?,`user`=? WHERE `mPeriodCode`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `components_period` WHERE `mPeriodCode`=? AND `classId`=? AND `subjectId`=? AND `user`=?";
  }
}
