/*
 * Maps NetworkRequestsInterval objects to the `networkRequestsInterval` table, which has an
 * auto-increment id. getInsertStatementQuery leaves the id out and is bound by
 * bindToInsertStatement with start 0. The compiled query includes the id: bindToStatement binds
 * the id at 1, then shifts the other fields by one. After an insert, the generated id is written
 * back through updateAutoIncrement. The UNIQUE(userId, type) ON CONFLICT REPLACE rule keeps one
 * row per user and type, so a second insert for the same pair replaces the first.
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

import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class NetworkRequestsInterval_Table extends ModelAdapter<NetworkRequestsInterval> {






  public static final Property<Integer> id = new Property<Integer>(NetworkRequestsInterval.class, "id");

  public static final Property<String> userId = new Property<String>(NetworkRequestsInterval.class, "userId");

  public static final Property<String> schoolCode = new Property<String>(NetworkRequestsInterval.class, "schoolCode");

  /**
   * As in the other tables, the converter is looked up from the adapter instance FlowManager holds
   * for the model class.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> date = new TypeConvertedProperty<Long, java.util.Date>(NetworkRequestsInterval.class, "date", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((NetworkRequestsInterval_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
      }
    });

  public static final Property<String> type = new Property<String>(NetworkRequestsInterval.class, "type");

  /**
   * Taken from the database holder in the constructor and used to convert the date column in both
   * directions.
   */
  private final DateConverter dateConverter;

  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,userId,schoolCode,date,type};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  public NetworkRequestsInterval_Table(DatabaseHolder typeConverters, DatabaseDefinition holder) {
    super(holder);
    this.dateConverter = (DateConverter) typeConverters.getTypeConverterForClass(Date.class);
  }

  @Override
  public final ModelSaver<NetworkRequestsInterval> createSingleModelSaver() {
    // Saves go through the auto-increment saver, which handles the generated id column.
    return new AutoIncrementModelSaver<NetworkRequestsInterval>();
  }

  @Override
  public final Number getAutoIncrementingId(NetworkRequestsInterval model) {
    // This is 0 for a model that has never been saved or loaded.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Class<NetworkRequestsInterval> getModelClass() {
    return NetworkRequestsInterval.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    final String name = QueryBuilder.quoteIfNeeded(columnName);
      switch (name) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`schoolCode`": {
        return schoolCode;
      }
      case "`date`": {
        return date;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NetworkRequestsInterval model, Number id) {
    // The generated id is narrowed to int, because the model field is an int.
    model.id = id.intValue();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NetworkRequestsInterval model, int start) {
    // With start 0, positions 1 to 4 fit getInsertStatementQuery. With start 1, they become
    // positions 2 to 5 of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.userId);
    statement.bindStringOrNull(2 + start, model.schoolCode);
    statement.bindNumberOrNull(3 + start, model.date != null ? dateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(4 + start, model.type);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NetworkRequestsInterval model) {
    // Same values as the insert set, plus the id.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NetworkRequestsInterval model) {
    values.put("`userId`", model.userId);
    values.put("`schoolCode`", model.schoolCode);
    java.lang.Long refdate;
    if (model.date != null) {
      refdate = dateConverter.getDBValue(model.date);
      if (refdate != null) {
        values.put("`date`", refdate);
      } else {
        values.putNull("`date`");
      }
    } else {
      values.putNull("`date`");
    }
    values.put("`type`", model.type);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NetworkRequestsInterval model) {
    // The id takes position 1, so the remaining fields are bound from position 2 onward.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NetworkRequestsInterval model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NetworkRequestsInterval model) {
    // Positions 1 to 5 fill the SET list, including the id. Position 6 is the WHERE id, so the row
    // keeps its id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.userId);
    statement.bindStringOrNull(3, model.schoolCode);
    statement.bindNumberOrNull(4, model.date != null ? dateConverter.getDBValue(model.date) : null);
    statement.bindStringOrNull(5, model.type);
    statement.bindLong(6, model.id);
  }

  @Override
  public final boolean exists(NetworkRequestsInterval model, DatabaseWrapper wrapper) {
    // An id of 0 or less returns false without querying, so an unsaved model is always treated as
    // new.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NetworkRequestsInterval.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NetworkRequestsInterval model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id alone is the primary key.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // `date` holds the converter's Long value. The conflict clause replaces any existing row with
    // the same userId and type on insert.
    return "CREATE TABLE IF NOT EXISTS `networkRequestsInterval`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `schoolCode` TEXT, `date` INTEGER, `type` TEXT, UNIQUE(`userId`,`type`) ON CONFLICT REPLACE)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NetworkRequestsInterval model) {
    // A missing or NULL id column yields the cursor default.
    model.id = cursor.getIntOrDefault("id");
    model.userId = cursor.getStringOrDefault("userId");
    model.schoolCode = cursor.getStringOrDefault("schoolCode");
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.date = dateConverter.getModelValue(cursor.getLong(index_date));
    } else {
      // When the date column is absent or NULL, the converter's value for null is used.
      model.date = (java.util.Date) dateConverter.getModelValue(null);
    }
    model.type = cursor.getStringOrDefault("type");
  }

  @Override
  public final NetworkRequestsInterval newInstance() {
    return new NetworkRequestsInterval();
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id is left out so SQLite assigns it.
    return "INSERT INTO `networkRequestsInterval`(`userId`,`schoolCode`,`date`,`type`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `networkRequestsInterval` SET `id`=?,`userId`=?,`schoolCode`=?,`date`=?,`type`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `networkRequestsInterval`(`id`,`userId`,`schoolCode`,`date`,`type`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `networkRequestsInterval` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`networkRequestsInterval`";
  }
}
