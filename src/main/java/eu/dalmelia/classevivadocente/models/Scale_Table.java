/*
 * Maps Scale objects to rows of the `scales` table for DBFlow, using two columns: the integer key
 * scaleId and the user text. The bind methods fill the placeholders of the INSERT, UPDATE and
 * DELETE strings below in the order those strings list the columns, and loadFromCursor reverses
 * the mapping. ScaleValue_Table points its foreign key at this table's scaleId and uses the
 * scaleId Property here to fetch a value's scale, as Skill.getScale also does.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
public final class Scale_Table extends ModelAdapter<Scale> {
  /**
   * The {@link Property} for the {@link Scale#mScaleId} field.
   */
  public static final Property<Integer> scaleId = new Property<Integer>(Scale.class, "scaleId");

  /**
   * The {@link Property} for the {@link Scale#mUser} field.
   */
  public static final Property<String> user = new Property<String>(Scale.class, "user");

  // The column order here matches the INSERT column list.
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{scaleId, user};

  public Scale_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Scale> getModelClass() {
    return Scale.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Bare and backtick-quoted names both resolve here; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`scaleId`": {
        return scaleId;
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
    return "`scales`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
                                          eu.dalmelia.classevivadocente.models.Scale model) {
    statement.bindLong(1, model.mScaleId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
                                          eu.dalmelia.classevivadocente.models.Scale model,
                                          int start) {
    // start offsets both indexes; with start 0 the id goes to position 1 and the user to position
    // 2.
    statement.bindLong(1 + start, model.mScaleId);
    // A null user is bound as SQL NULL.
    statement.bindStringOrNull(2 + start, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       eu.dalmelia.classevivadocente.models.Scale model) {
    values.put("`scaleId`", model.mScaleId);
    values.put("`user`", model.mUser);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
                                          eu.dalmelia.classevivadocente.models.Scale model) {
    statement.bindLong(1, model.mScaleId);
    statement.bindStringOrNull(2, model.mUser);
    // The third parameter is the WHERE key. The SET list also writes scaleId with the same value,
    // so the key stays unchanged.
    statement.bindLong(3, model.mScaleId);
  }

  @Override
  public final boolean exists(eu.dalmelia.classevivadocente.models.Scale model,
                              DatabaseWrapper wrapper) {
    // True when a row with the model's scaleId is stored, found by counting the rows that match
    // the primary clause.
    return SQLite.selectCountOf()
    .from(Scale.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      eu.dalmelia.classevivadocente.models.Scale model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(scaleId.eq(model.mScaleId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `scales`(`scaleId`,`user`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `scales` SET `scaleId`=?,`user`=? WHERE `scaleId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `scales` WHERE `scaleId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // This table has no foreign keys of its own. Rows in scaleValues refer to this key and are
    // removed with it through their ON DELETE CASCADE.
    return "CREATE TABLE IF NOT EXISTS `scales`(`scaleId` INTEGER, `user` TEXT, PRIMARY KEY(`scaleId`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   eu.dalmelia.classevivadocente.models.Scale model) {
    // Only the two columns are read; nothing else about the scale is loaded here.
    model.mScaleId = cursor.getIntOrDefault("scaleId");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final Scale newInstance() {
    return new Scale();
  }
}
