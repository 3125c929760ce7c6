/*
 * Maps RequestEntry to the tableRequest SQLite table for DBFlow. It declares the column properties
 * used in queries, binds model fields to the insert, update and delete statements, and fills a
 * model from a cursor. Rows are identified by the composite key of key, arguments and user. The
 * Date field travels as a long through the registry's DateConverter. The statement text methods
 * fix the placeholder order that the bind methods must follow.
 */
package request;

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
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class RequestEntryAdapter extends ModelAdapter<RequestEntry> {
  public static final Property<String> keyProperty = new Property<String>(RequestEntry.class, "key");

  public static final Property<String> argumentsProperty = new Property<String>(RequestEntry.class, "arguments");

  public static final Property<String> userProperty = new Property<String>(RequestEntry.class, "user");

  public static final Property<String> eTagProperty = new Property<String>(RequestEntry.class, "eTag");

  /**
   * The converter is fetched through the registered adapter instance when it is needed, because
   * this static property exists before any adapter is constructed.
   */
  public static final TypeConvertedProperty<Long, Date> dateProperty = new TypeConvertedProperty<Long, Date>(RequestEntry.class, "date", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((RequestEntryAdapter) FlowManager.getInstanceAdapter(modelClass)).dateTypeConverter;
    }
  });

  /**
   * Order matches the column order of the creation and insert queries.
   */
  public static final IProperty[] allColumnProperties = new IProperty[]{keyProperty,argumentsProperty,userProperty,eTagProperty,dateProperty};

  private final DateConverter dateTypeConverter;

  public RequestEntryAdapter(DatabaseHolder adapterRegistry, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Taken from the holder's registry for Date; every date conversion in this adapter goes
    // through this converter.
    this.dateTypeConverter = (DateConverter)adapterRegistry.getTypeConverterForClass(Date.class);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, RequestEntry model) {
    // Positions 1 to 3 fill the WHERE placeholders of the delete query in key, arguments, user
    // order.
    sqLiteStatement.bindString(1, model.key);
    sqLiteStatement.bindString(2, model.arguments);
    sqLiteStatement.bindString(3, model.user);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, RequestEntry model, int start) {
    // start offsets the positions so these values can follow other bound parameters; with start 0
    // they fill placeholders 1 to 5 of the insert query.
    sqLiteStatement.bindString(start + 1, model.key);
    sqLiteStatement.bindString(start + 2, model.arguments);
    sqLiteStatement.bindString(start + 3, model.user);
    sqLiteStatement.bindString(start + 4, model.eTag);
    Date modelDate = model.date;
    // A null date binds as SQL NULL; otherwise the converter yields the millisecond value as a
    // Long.
    sqLiteStatement.bindNumberOrNull(start + 5, modelDate != null ? dateTypeConverter.getDBValue(modelDate) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RequestEntry model) {
    // Column names are backtick-quoted to match the quoted names used in the table's queries.
    values.put("`key`", model.key);
    values.put("`arguments`", model.arguments);
    values.put("`user`", model.user);
    values.put("`eTag`", model.eTag);
    Date modelDate = model.date;
    values.put("`date`", modelDate != null ? dateTypeConverter.getDBValue(modelDate) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, RequestEntry model) {
    // Positions 1 to 5 set every column, and positions 6 to 8 repeat key, arguments and user from
    // the same model for the WHERE clause. An update therefore keeps the row under the same key.
    sqLiteStatement.bindString(1, model.key);
    sqLiteStatement.bindString(2, model.arguments);
    sqLiteStatement.bindString(3, model.user);
    sqLiteStatement.bindString(4, model.eTag);
    Date modelDate = model.date;
    sqLiteStatement.bindNumberOrNull(5, modelDate != null ? dateTypeConverter.getDBValue(modelDate) : null);
    sqLiteStatement.bindString(6, model.key);
    sqLiteStatement.bindString(7, model.arguments);
    sqLiteStatement.bindString(8, model.user);
  }

  @Override
  public final boolean exists(RequestEntry model, DatabaseWrapper wrapper) {
    // Counts the rows matching the primary clause; DBFlow's save() uses this to choose between an
    // update and an insert.
    return SQLite.selectCountOf().from(RequestEntry.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RequestEntry model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(keyProperty.eq(model.key));
    clause.and(argumentsProperty.eq(model.arguments));
    clause.and(userProperty.eq(model.user));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumnProperties;
  }

  @Override
  public final Class<RequestEntry> getModelClass() {
    return RequestEntry.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both key and `key` resolve to the same property; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`key`":{
        return keyProperty;
      }
      case "`arguments`":{
        return argumentsProperty;
      }
      case "`user`":{
        return userProperty;
      }
      case "`eTag`":{
        return eTagProperty;
      }
      case "`date`":{
        return dateProperty;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RequestEntry model) {
    model.key = cursor.getStringOrDefault("key");
    model.arguments = cursor.getStringOrDefault("arguments");
    model.user = cursor.getStringOrDefault("user");
    model.eTag = cursor.getStringOrDefault("eTag");
    // A missing date column and a NULL value both go to getModelValue(null) instead of reading a
    // long.
    int index_date = cursor.getColumnIndex(("date"));
    if(index_date != -1 && !cursor.isNull(index_date)) {
      model.date = dateTypeConverter.getModelValue(cursor.getLong(index_date));
    } else {
      model.date = dateTypeConverter.getModelValue(null);
    }
  }

  @Override
  public final RequestEntry newInstance() {
    return new RequestEntry();
  }
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tableRequest`(`key`,`arguments`,`user`,`eTag`,`date`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key allows one row per combination of key, arguments and user, so
    // saving the same combination again updates its ETag and date.
    return "CREATE TABLE IF NOT EXISTS `tableRequest`(`key` TEXT, `arguments` TEXT, `user` TEXT, `eTag` TEXT, `date` INTEGER, PRIMARY KEY(`key`, `arguments`, `user`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tableRequest` WHERE `key`=? AND `arguments`=? AND `user`=?";
  }

  @Override
  public final String getTableName() {
    return "`tableRequest`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholders 1 to 5 are the SET values and 6 to 8 the WHERE values, matching
    // bindToUpdateStatement.
    return "UPDATE `tableRequest` SET `key`=?,`arguments`=?,`user`=?,`eTag`=?,`date`=? WHERE `key`=? AND `arguments`=? AND `user`=?";
  }
}
