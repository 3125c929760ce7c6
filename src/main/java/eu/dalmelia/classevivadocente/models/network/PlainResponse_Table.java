/*
 * Maps PlainResponse objects to and from the SQLite table plainResponses through a DBFlow
 * ModelAdapter. Static Property fields name the ten columns for building queries. The fixed SQL
 * strings give the insert, update, delete and create statements, and the bind methods fill their
 * placeholders from a model in one shared column order. loadFromCursor runs the other way, copying
 * a result row back into a model. The two Date columns pass through a DateConverter that the
 * constructor takes from the converter registry.
 */
package eu.dalmelia.classevivadocente.models.network;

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

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.Date;

/**
 * This is generated code. Please do not modify.
 * This is generated to match the database commands in the class. Please modify
 * the backing class.
 */
public final class PlainResponse_Table extends ModelAdapter<PlainResponse> {

  /**
   * Primary Key
   */
  public static final Property<String> identity = new Property<>(PlainResponse.class, "identity");

  public static final Property<String> name = new Property<>(PlainResponse.class, "name");

  public static final Property<String> surname = new Property<>(PlainResponse.class, "surname");

  public static final Property<String> token = new Property<>(PlainResponse.class, "token");

  /**
   * The stored value is a Long and the model value a Date. The getter fetches the registered
   * PlainResponse_Table adapter for the table class and hands back its DateConverter, because a
   * static field cannot reach the instance field directly.
   */
  public static final TypeConvertedProperty<Long, Date> releaseDate = new TypeConvertedProperty<>(
    PlainResponse.class,
    "releaseDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> table) {
        return ((PlainResponse_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  /**
   * Uses the same lookup as releaseDate, so both date columns share the adapter instance's one
   * DateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> expireDate = new TypeConvertedProperty<>(
    PlainResponse.class,
    "expireDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(
          Class<?> table) {
        return ((PlainResponse_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  public static final Property<String> refreshTokenSpid = new Property<>(PlainResponse.class, "refreshTokenSpid");

  public static final Property<String> paAuthTokenSpid = new Property<>(PlainResponse.class, "paAuthTokenSpid");

  public static final Property<String> lastTokenNotification = new Property<>(PlainResponse.class, "lastTokenNotification");

  /**
   * Held as INTEGER in the table and written as 1 or 0 by every bind method.
   */
  public static final Property<Boolean> showPwdChangeReminder = new Property<>(PlainResponse.class, "showPwdChangeReminder");

  /**
   * The order matches the column order of the insert SQL and the bind methods, and
   * getAllColumnProperties returns this array as is.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {identity,name,surname,token,releaseDate,expireDate,refreshTokenSpid,paAuthTokenSpid,lastTokenNotification,showPwdChangeReminder};

  /**
   * The converter for both date columns is set once in the constructor and used by each bind
   * method and by loadFromCursor.
   */
  private final DateConverter global_typeConverterDateConverter;

  public PlainResponse_Table(DatabaseHolder converterRegistry, DatabaseDefinition databaseHolder) {
    super(databaseHolder);
    // The registry must hold a DateConverter for Date, otherwise this cast throws
    // ClassCastException when the adapter is built.
    global_typeConverterDateConverter = (DateConverter) converterRegistry.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both name and `name` reach the same case.
    // Any name outside the ten columns throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`identity`": {
        return identity;
      }
      case "`name`": {
        return name;
      }
      case "`surname`": {
        return surname;
      }
      case "`token`": {
        return token;
      }
      case "`releaseDate`": {
        return releaseDate;
      }
      case "`expireDate`": {
        return expireDate;
      }
      case "`refreshTokenSpid`": {
        return refreshTokenSpid;
      }
      case "`paAuthTokenSpid`": {
        return paAuthTokenSpid;
      }
      case "`lastTokenNotification`": {
        return lastTokenNotification;
      }
      case "`showPwdChangeReminder`": {
        return showPwdChangeReminder;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are eleven placeholders: 1 to 10 set every column and 11 selects the row by identity.
    // bindToUpdateStatement puts the same model identity in 1 and 11, so an update rewrites the
    // row's key to the value it already has.
    return "UPDATE `plainResponses` SET `identity`=?,`name`=?,`surname`=?,`token`=?,`releaseDate`=?,`expireDate`=?,`refreshTokenSpid`=?,`paAuthTokenSpid`=?,`lastTokenNotification`=?,`showPwdChangeReminder`=? WHERE `identity`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `plainResponses` WHERE `identity`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PlainResponse model) {
    // Positions follow getUpdateStatementQuery. The Date columns go through the converter and bind
    // NULL when the model's date is null.
    statement.bindStringOrNull(1, model.identity);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.surname);
    statement.bindStringOrNull(4, model.token);
    statement.bindNumberOrNull(5, model.releaseDate != null ? global_typeConverterDateConverter.getDBValue(model.releaseDate) : null);
    statement.bindNumberOrNull(6, model.expireDate != null ? global_typeConverterDateConverter.getDBValue(model.expireDate) : null);
    statement.bindStringOrNull(7, model.refreshTokenSpid);
    statement.bindStringOrNull(8, model.paAuthTokenSpid);
    statement.bindStringOrNull(9, model.lastTokenNotification);
    // The flag is stored as 1 or 0.
    statement.bindLong(10, model.showPwdChangeReminder ? 1L : 0L);
    // This WHERE value equals position 1, so the matched row is the one already keyed by this
    // model's identity.
    statement.bindStringOrNull(11, model.identity);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PlainResponse model,
      int start) {
    // start offsets every index. With start 0, identity binds to 1 and showPwdChangeReminder to
    // 10, matching the ten placeholders of getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.identity);
    statement.bindStringOrNull(start + 2, model.name);
    statement.bindStringOrNull(start + 3, model.surname);
    statement.bindStringOrNull(start + 4, model.token);
    statement.bindNumberOrNull(start + 5, model.releaseDate != null ? global_typeConverterDateConverter.getDBValue(model.releaseDate) : null);
    statement.bindNumberOrNull(start + 6, model.expireDate != null ? global_typeConverterDateConverter.getDBValue(model.expireDate) : null);
    statement.bindStringOrNull(start + 7, model.refreshTokenSpid);
    statement.bindStringOrNull(start + 8, model.paAuthTokenSpid);
    statement.bindStringOrNull(start + 9, model.lastTokenNotification);
    statement.bindLong(start + 10, model.showPwdChangeReminder ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PlainResponse model) {
    // Keys are the backtick-quoted column names. Values mirror bindToInsertStatement, with dates
    // converted or null and the flag as 1 or 0.
    values.put("`identity`", model.identity);
    values.put("`name`", model.name);
    values.put("`surname`", model.surname);
    values.put("`token`", model.token);
    values.put("`releaseDate`", model.releaseDate != null ? global_typeConverterDateConverter.getDBValue(model.releaseDate) : null);
    values.put("`expireDate`", model.expireDate != null ? global_typeConverterDateConverter.getDBValue(model.expireDate) : null);
    values.put("`refreshTokenSpid`", model.refreshTokenSpid);
    values.put("`paAuthTokenSpid`", model.paAuthTokenSpid);
    values.put("`lastTokenNotification`", model.lastTokenNotification);
    values.put("`showPwdChangeReminder`", model.showPwdChangeReminder ? 1 : 0);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PlainResponse model) {
    // The delete SQL has one placeholder, the identity key.
    statement.bindStringOrNull(1, model.identity);
  }

  @Override
  public final boolean exists(PlainResponse model, DatabaseWrapper wrapper) {
    // Counts rows matching getPrimaryConditionClause, which is the model's identity, and reports
    // whether the query found data.
    return SQLite.selectCountOf()
    .from(PlainResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PlainResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // identity is the only key column, so one equality forms the whole clause.
    clause.and(identity.eq(model.identity));
    return clause;
  }

  @Override
  public final Class<PlainResponse> getModelClass() {
    return PlainResponse.class;
  }

  @Override
  public final String getTableName() {
    return "`plainResponses`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final PlainResponse newInstance() {
    return new PlainResponse();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `plainResponses`(`identity`,`name`,`surname`,`token`,`releaseDate`,`expireDate`,`refreshTokenSpid`,`paAuthTokenSpid`,`lastTokenNotification`,`showPwdChangeReminder`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PlainResponse model) {
    // getStringOrDefault covers a column that is missing from the cursor or holds NULL.
    model.identity = cursor.getStringOrDefault("identity");
    model.name = cursor.getStringOrDefault("name");
    model.surname = cursor.getStringOrDefault("surname");
    model.token = cursor.getStringOrDefault("token");
    int index_releaseDate = cursor.getColumnIndex("releaseDate");
    // A column that is absent from the cursor (-1) or NULL is passed to the converter as null
    // instead of being read with getLong.
    if (index_releaseDate != -1 && !cursor.isNull(index_releaseDate)) {
      model.releaseDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_releaseDate));
    } else {
      model.releaseDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_expireDate = cursor.getColumnIndex("expireDate");
    if (index_expireDate != -1 && !cursor.isNull(index_expireDate)) {
      model.expireDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_expireDate));
    } else {
      model.expireDate = global_typeConverterDateConverter.getModelValue(null);
    }
    model.refreshTokenSpid = cursor.getStringOrDefault("refreshTokenSpid");
    model.paAuthTokenSpid = cursor.getStringOrDefault("paAuthTokenSpid");
    model.lastTokenNotification = cursor.getStringOrDefault("lastTokenNotification");
    int index_showPwdChangeReminder = cursor.getColumnIndex("showPwdChangeReminder");
    if (index_showPwdChangeReminder != -1 && !cursor.isNull(index_showPwdChangeReminder)) {
      // Reads the stored 1 or 0. An absent or NULL column falls to false.
      model.showPwdChangeReminder = cursor.getBoolean(index_showPwdChangeReminder);
    } else {
      model.showPwdChangeReminder = false;
    }
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched. Dates and the flag are INTEGER and the
    // rest TEXT. identity is the primary key that update, delete and exists match on.
    return "CREATE TABLE IF NOT EXISTS `plainResponses`(`identity` TEXT, `name` TEXT, `surname` TEXT, `token` TEXT, `releaseDate` INTEGER, `expireDate` INTEGER, `refreshTokenSpid` TEXT, `paAuthTokenSpid` TEXT, `lastTokenNotification` TEXT, `showPwdChangeReminder` INTEGER, PRIMARY KEY(`identity`))";
  }
}
