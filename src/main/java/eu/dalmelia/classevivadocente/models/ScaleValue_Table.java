/*
 * Maps ScaleValue objects to rows of the `scaleValues` SQLite table for DBFlow. The static
 * Property fields name its five columns, and the bind methods copy model fields into the
 * positional placeholders of the INSERT, UPDATE and DELETE strings returned further down.
 * loadFromCursor copies a row back into a model. The parameter order in every bind method must
 * match the column order in those SQL strings. The Scale link is stored as the scale's id in
 * `mScale_scaleId` and is rebuilt on load by a second query through Scale_Table, so reading a
 * value also reads its scale.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

@SuppressWarnings({"unused", "all"})
public final class ScaleValue_Table extends ModelAdapter<ScaleValue> {
  /**
   * The {@link Property} for the {@link ScaleValue#mValueId} field.
   */
  public static final Property<Integer> valueId = new Property<Integer>(ScaleValue.class, "valueId");

  /**
   * The {@link Property} for the {@link ScaleValue#mDecimalValue} field.
   */
  public static final Property<Float> decimalValue = new Property<Float>(ScaleValue.class, "decimalValue");

  /**
   * The {@link Property} for the {@link ScaleValue#mDisplayValue} field.
   */
  public static final Property<String> displayValue = new Property<String>(ScaleValue.class, "displayValue");

  /**
   * The {@link Property} for the {@link ScaleValue#mUser} field.
   */
  public static final Property<String> user = new Property<String>(ScaleValue.class, "user");

  /**
   * The {@link Property} for the {@link ScaleValue#mScale} field.
   */
  public static final Property<Integer> mScale_scaleId = new Property<Integer>(ScaleValue.class, "mScale_scaleId");

  // Lists the columns in the same order as the INSERT column list, with valueId first.
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{valueId, decimalValue, displayValue, user, mScale_scaleId};

  public ScaleValue_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ScaleValue> getModelClass() {
    return ScaleValue.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either valueId or `valueId`, and both reach the same case;
    // any other name ends in the exception below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`valueId`": {
        return valueId;
      }
      case "`decimalValue`": {
        return decimalValue;
      }
      case "`displayValue`": {
        return displayValue;
      }
      case "`user`": {
        return user;
      }
      case "`mScale_scaleId`": {
        return mScale_scaleId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`scaleValues`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
                                          eu.dalmelia.classevivadocente.models.ScaleValue model) {
    // Only the primary key is bound, filling the single placeholder of the DELETE string.
    statement.bindLong(1, model.mValueId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, eu.dalmelia.classevivadocente.models.ScaleValue model,
                                          int start) {
    // start shifts every index so the same binding can fill placeholders that begin after other
    // values; with start 0 the five values land at positions 1 to 5, as in the INSERT string.
    statement.bindLong(1 + start, model.mValueId);
    // The float field goes through bindDouble and is widened to double for the REAL column.
    statement.bindDouble(2 + start, model.mDecimalValue);
    statement.bindStringOrNull(3 + start, model.mDisplayValue);
    statement.bindStringOrNull(4 + start, model.mUser);
    // A missing scale is written as SQL NULL in the foreign key column rather than as some default
    // id.
    eu.dalmelia.classevivadocente.models.Scale mScale = model.mScale;
    if (mScale != null) {
      statement.bindLong(5 + start, mScale.mScaleId);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       eu.dalmelia.classevivadocente.models.ScaleValue model) {
    // Carries the same five values as bindToInsertStatement, but keyed by quoted column name
    // instead of by position.
    values.put("`valueId`", model.mValueId);
    values.put("`decimalValue`", model.mDecimalValue);
    values.put("`displayValue`", model.mDisplayValue);
    values.put("`user`", model.mUser);
    eu.dalmelia.classevivadocente.models.Scale mScale = model.mScale;
    if (mScale != null) {
      values.put("`mScale_scaleId`", mScale.mScaleId);
    } else {
      values.putNull("`mScale_scaleId`");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, eu.dalmelia.classevivadocente.models.ScaleValue model) {
    statement.bindLong(1, model.mValueId);
    statement.bindDouble(2, model.mDecimalValue);
    statement.bindStringOrNull(3, model.mDisplayValue);
    statement.bindStringOrNull(4, model.mUser);
    eu.dalmelia.classevivadocente.models.Scale mScale = model.mScale;
    if (mScale != null) {
      statement.bindLong(5, mScale.mScaleId);
    } else {
      statement.bindNull(5);
    }
    // The sixth parameter fills WHERE `valueId`=?. Parameters 1 to 5 fill the SET list, and the
    // key in that list takes the same mValueId, so an update never moves a row to a different key.
    statement.bindLong(6, model.mValueId);
  }

  @Override
  public final boolean exists(eu.dalmelia.classevivadocente.models.ScaleValue model,
                              DatabaseWrapper wrapper) {
    // Counts rows matching the primary key clause, so this is true when a row with the model's
    // valueId is already stored.
    return SQLite.selectCountOf()
    .from(ScaleValue.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      eu.dalmelia.classevivadocente.models.ScaleValue model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is valueId alone, matching PRIMARY KEY in the creation query.
    clause.and(valueId.eq(model.mValueId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `scaleValues`(`valueId`,`decimalValue`,`displayValue`,`user`,`mScale_scaleId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `scaleValues` SET `valueId`=?,`decimalValue`=?,`displayValue`=?,`user`=?,`mScale_scaleId`=? WHERE `valueId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `scaleValues` WHERE `valueId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The foreign key references the table name FlowManager reports for Scale and uses ON DELETE
    // CASCADE. Where SQLite enforces foreign keys, deleting a scale row therefore also deletes its
    // value rows.
    return "CREATE TABLE IF NOT EXISTS `scaleValues`(`valueId` INTEGER, `decimalValue` REAL, `displayValue` TEXT, `user` TEXT, `mScale_scaleId` INTEGER, PRIMARY KEY(`valueId`), FOREIGN KEY(`mScale_scaleId`) REFERENCES " + FlowManager.getTableName(Scale.class) + "(`scaleId`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   eu.dalmelia.classevivadocente.models.ScaleValue model) {
    // The OrDefault getters fall back to a default value instead of failing when a column is
    // absent from the cursor, for example in a projection that leaves it out.
    model.mValueId = cursor.getIntOrDefault("valueId");
    model.mDecimalValue = cursor.getFloatOrDefault("decimalValue");
    model.mDisplayValue = cursor.getStringOrDefault("displayValue");
    model.mUser = cursor.getStringOrDefault("user");
    int index_mScale_scaleId = cursor.getColumnIndex("mScale_scaleId");
    // The scale is looked up only when the column exists and is not NULL. For example, a stored id
    // of 4 triggers a select of the scales row with scaleId 4; if no such row exists, querySingle
    // leaves mScale null.
    if (index_mScale_scaleId != -1 && !cursor.isNull(index_mScale_scaleId)) {
      model.mScale = SQLite.select()
      .from(Scale.class)
      .where()
      .and(Scale_Table.scaleId.eq(cursor.getInt(index_mScale_scaleId)))
      .querySingle();
    } else {
      model.mScale = null;
    }
  }

  @Override
  public final ScaleValue newInstance() {
    return new ScaleValue();
  }
}
