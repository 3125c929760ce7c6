/*
 * Maps BachecaReply objects to a one-column SQLite table through DBFlow's ModelAdapter contract.
 * The static mPubId property names the column for queries. The bind methods copy the model's
 * mPubId into the insert, update and delete statements whose SQL the query getters return, and
 * loadFromCursor copies it back. Because mPubId is also the primary key, it alone identifies a row
 * in exists, updates and deletes.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class BachecaReply_Table extends ModelAdapter<BachecaReply> {
  /**
   * Typed handle for the single column, used both when building queries and in
   * getPrimaryConditionClause; its name must match the column in getCreationQuery.
   */
  public static final Property<Integer> mPubId = new Property<Integer>(BachecaReply.class, "mPubId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mPubId};

  public BachecaReply_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public Class<BachecaReply> getModelClass() {
    return BachecaReply.class;
  }

  @Override
  public IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public String getTableName() {
    return "`bachecaReply`";
  }

  @Override
  public final BachecaReply newInstance() {
    return new BachecaReply();
  }

  @Override
  public Property getProperty(String columnName) {
    // Quoting first lets callers pass either form: "mPubId" becomes "`mPubId`" and hits the case
    // below, while any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mPubId`": {
        return mPubId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override public final void bindToInsertValues(ContentValues values,
      BachecaReply model) {
    values.put("`mPubId`", model.mPubId);
  }

  @Override public final void bindToInsertStatement(DatabaseStatement statement, BachecaReply model,
      int start) {
    // Placeholders are 1-based and offset by start, so with start 0 the key binds to the single ?
    // in getCompiledStatementQuery.
    statement.bindLong(start + 1, model.mPubId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      BachecaReply model) {
    // The update SQL has two placeholders: the first sets the new key and the second picks the row
    // in WHERE. Both take the same value, so the row keeps its key.
    statement.bindLong(1, model.mPubId);
    statement.bindLong(2, model.mPubId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      BachecaReply model) {
    statement.bindLong(1, model.mPubId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BachecaReply model) {

    model.mPubId = cursor.getIntOrDefault("mPubId");
  }

  @Override
  public final boolean exists(BachecaReply model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(BachecaReply.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BachecaReply model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mPubId.eq(model.mPubId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `bachecaReply`(`mPubId` INTEGER, PRIMARY KEY(`mPubId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `bachecaReply`(`mPubId`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `bachecaReply` SET `mPubId`=? WHERE `mPubId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `bachecaReply` WHERE `mPubId`=?";
  }
}
