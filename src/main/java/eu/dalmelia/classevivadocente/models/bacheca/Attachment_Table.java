/*
 * Maps Attachment objects to the `attachment` SQLite table for DBFlow. It declares the three
 * column properties, the create, insert, update and delete SQL, and the binders that fill each
 * statement's placeholders from a model. The composite key (attachNum, mPubId) drives the WHERE
 * clauses of update, delete and exists. Each bind method must therefore bind in the placeholder
 * order of its matching query string. Bacheca.getAttachments reads this table through the mPubId
 * property.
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

public final class Attachment_Table extends ModelAdapter<Attachment> {
  public static final Property<String> fileName = new Property<String>(Attachment.class, "fileName");

  public static final Property<Integer> attachNum = new Property<Integer>(Attachment.class, "attachNum");

  public static final Property<Integer> mPubId = new Property<Integer>(Attachment.class, "mPubId");

  /**
   * The order here matches the column order of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{fileName,attachNum,mPubId};

  public Attachment_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Attachment> getModelClass() {
    return Attachment.class;
  }

  @Override
  public final String getTableName() {
    return "`attachment`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public  final void bindToInsertStatement( DatabaseStatement statement,  Attachment model,
       int start) {
    // start offsets the 1-based placeholder indices: with start 0 the name binds to ?1, the number
    // to ?2 and the publication id to ?3, matching getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.mFileName);
    statement.bindLong(start + 2, model.mAttachNum);
    statement.bindLong(start + 3, model.mPubId);
  }

  @Override
  public  final void bindToUpdateStatement( DatabaseStatement statement,  Attachment model) {
    // Indices 1 to 3 fill the SET list and 4 to 5 the WHERE key of getUpdateStatementQuery. The
    // key comes from the current field values, so a row is matched only if attachNum and mPubId
    // equal those it was saved with.
    statement.bindStringOrNull(1, model.mFileName);
    statement.bindLong(2, model.mAttachNum);
    statement.bindLong(3, model.mPubId);
    statement.bindLong(4, model.mAttachNum);
    statement.bindLong(5, model.mPubId);
  }

  @Override
  public  final void bindToDeleteStatement( DatabaseStatement statement,  Attachment model) {
    // Binds the two key columns in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindLong(1, model.mAttachNum);
    statement.bindLong(2, model.mPubId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,  Attachment model) {
    // Keys use the backtick-quoted column names, the same form as in the SQL strings.
    values.put("`fileName`", model.mFileName);
    values.put("`attachNum`", model.mAttachNum);
    values.put("`mPubId`", model.mPubId);
  }

  @Override
  public final boolean exists( Attachment model,  DatabaseWrapper wrapper) {
    // Counts the rows that match the composite key, so the result is true when the pair is already
    // stored.
    return SQLite.selectCountOf().from(Attachment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause( Attachment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both key parts are ANDed. Matching attachNum alone would also select attachment 1 of
    // publication 11 when looking for attachment 1 of publication 10.
    clause.and(attachNum.eq(model.mAttachNum));
    clause.and(mPubId.eq(model.mPubId));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes a bare name, so both fileName and `fileName` reach the same case; any other name
    // throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`fileName`": {
        return fileName;
      }
      case "`attachNum`": {
        return attachNum;
      }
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
    // The PRIMARY KEY rejects a second row with the same attachNum and mPubId. The link to a
    // publication is only the equal mPubId value.
    return "CREATE TABLE IF NOT EXISTS `attachment`(`fileName` TEXT, `attachNum` INTEGER, `mPubId` INTEGER, PRIMARY KEY(`attachNum`, `mPubId`))";
  }

  @Override
  public final void loadFromCursor( FlowCursor cursor,  Attachment model) {
    // The OrDefault readers give null or 0 when a column is NULL or absent, so a partial row still
    // yields a model.
    model.mFileName = cursor.getStringOrDefault("fileName");
    model.mAttachNum = cursor.getIntOrDefault("attachNum");
    model.mPubId = cursor.getIntOrDefault("mPubId");
  }

  @Override
  public final  Attachment newInstance() {
    return new Attachment();
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `attachment` SET `fileName`=?,`attachNum`=?,`mPubId`=? WHERE `attachNum`=? AND `mPubId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `attachment`(`fileName`,`attachNum`,`mPubId`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `attachment` WHERE `attachNum`=? AND `mPubId`=?";
  }
}
