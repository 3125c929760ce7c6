/*
 * Maps BachecaItem objects to the `bachecaItem` table for DBFlow, with mPubId as its only column
 * and primary key. Title and text have no column here, so this adapter neither stores nor loads
 * them. Each bind method fills its statement's placeholders in the order of the matching SQL
 * string. Exists checks, updates and deletes all key on mPubId.
 */
package eu.dalmelia.classevivadocente.models.bacheca;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BachecaItem_Table extends ModelAdapter<BachecaItem> {
  public static final Property<Integer> mPubId = new Property<Integer>(BachecaItem.class, "mPubId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mPubId};

  public BachecaItem_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<BachecaItem> getModelClass() {
    return BachecaItem.class;
  }

  @Override
  public final String getTableName() {
    return "`bachecaItem`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public  final void bindToInsertStatement( DatabaseStatement statement,  BachecaItem model,
       int start) {
    // With start 0 the id binds to placeholder 1, the only placeholder of the insert query.
    statement.bindLong(start + 1, model.mPubId);
  }

  @Override
  public  final void bindToUpdateStatement( DatabaseStatement statement,  BachecaItem model) {
    // The first binding fills the SET value and the second the WHERE key. Both come from the same
    // field, so an update rewrites the row with its own id.
    statement.bindLong(1, model.mPubId);
    statement.bindLong(2, model.mPubId);
  }

  @Override
  public  final void bindToDeleteStatement( DatabaseStatement statement,  BachecaItem model) {
    statement.bindLong(1, model.mPubId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,  BachecaItem model) {
    values.put("`mPubId`", model.mPubId);
  }

  @Override
  public final boolean exists( BachecaItem model,  DatabaseWrapper wrapper) {
    // True when a row with this model's id is already stored.
    return SQLite.selectCountOf().from(BachecaItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause( BachecaItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // One condition is enough because mPubId alone is the primary key.
    clause.and(mPubId.eq(model.mPubId));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting lets callers pass mPubId with or without backticks; any other name throws
    // IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`mPubId`": {
        return mPubId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The primary key allows at most one row per publication id.
    return "CREATE TABLE IF NOT EXISTS `bachecaItem`(`mPubId` INTEGER, PRIMARY KEY(`mPubId`))";
  }

  @Override
  public final void loadFromCursor( FlowCursor cursor,  BachecaItem model) {
    // Only the id is restored; mTitle and mText stay null from the no-argument constructor.
    model.mPubId = cursor.getIntOrDefault("mPubId");
  }

  @Override
  public final  BachecaItem newInstance() {
    return new BachecaItem();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `bachecaItem` SET `mPubId`=? WHERE `mPubId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `bachecaItem`(`mPubId`) VALUES (?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `bachecaItem` WHERE `mPubId`=?";
  }
}
