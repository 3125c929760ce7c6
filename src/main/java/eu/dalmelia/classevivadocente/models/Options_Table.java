/*
 * Maps the Options model to the `options` table, whose `user` text column is the primary key and
 * whose eight flags are INTEGER columns holding 1 or 0. The adapter supplies the SQL texts for
 * create, insert, update and delete, and the bind methods fill their `?` placeholders by position
 * from the model's fields. The bind methods must therefore keep the same column order as those
 * queries and as ALL_COLUMN_PROPERTIES. Reads go the other way: loadFromCursor copies one row into
 * a model obtained from newInstance. exists and deletes match on the user key alone.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class Options_Table extends ModelAdapter<Options> {

  /**
   * Property names are unquoted; getProperty compares against the backtick-quoted form instead.
   */
  public static final Property<String> user = new Property<String>(Options.class, "user");

  public static final Property<Boolean> mAppEnabledSet = new Property<Boolean>(Options.class, "mAppEnabledSet");

  public static final Property<Boolean> mAppEnabledSol = new Property<Boolean>(Options.class, "mAppEnabledSol");

  public static final Property<Boolean> mAppEnabledSic = new Property<Boolean>(Options.class, "mAppEnabledSic");

  public static final Property<Boolean> mShowHalfHours = new Property<Boolean>(Options.class, "mShowHalfHours");

  public static final Property<Boolean> mShowSignForSubset = new Property<Boolean>(Options.class, "mShowSignForSubset");

  public static final Property<Boolean> isAppEnabledCvvPls = new Property<Boolean>(Options.class, "isAppEnabledCvvPls");

  public static final Property<Boolean> isRegReadNoticeboardBeforeSign = new Property<Boolean>(Options.class, "isRegReadNoticeboardBeforeSign");

  public static final Property<Boolean> isOtpRequired = new Property<Boolean>(Options.class, "isOtpRequired");

  /**
   * The order here is user first, then the eight flags, the same order as the columns in
   * getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{user,mAppEnabledSet,mAppEnabledSol,mAppEnabledSic,mShowHalfHours,mShowSignForSubset,isAppEnabledCvvPls,isRegReadNoticeboardBeforeSign,isOtpRequired};

  public Options_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Options> getModelClass() {
    return Options.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Every case label is backtick-quoted, so the lookup matches the quoted form of the name that
    // quoteIfNeeded returns.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
    case "`user`": {
      return user;
    }
    case "`mAppEnabledSet`": {
      return mAppEnabledSet;
    }
    case "`mAppEnabledSol`": {
      return mAppEnabledSol;
    }
    case "`mAppEnabledSic`": {
      return mAppEnabledSic;
    }
    case "`mShowHalfHours`": {
      return mShowHalfHours;
    }
    case "`mShowSignForSubset`": {
      return mShowSignForSubset;
    }
    case "`isAppEnabledCvvPls`": {
      return isAppEnabledCvvPls;
    }
    case "`isRegReadNoticeboardBeforeSign`": {
      return isRegReadNoticeboardBeforeSign;
    }
    case "`isOtpRequired`": {
      return isOtpRequired;
    }
    default: {
      // An unknown name fails loudly instead of returning null, so a typo or a column from another
      // table surfaces at once.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
    }
  }

  @Override
  public final String getTableName() {
    return "`options`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement deleteStatement, Options model) {
    // The delete query has a single placeholder, its WHERE `user`=?, so only the key is bound.
    deleteStatement.bindString(1,model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement insertStatement, Options model,
      int start) {
    // start shifts every position; with start 0 the nine bindings land on positions 1 to 9,
    // matching the nine `?` of the insert query in column order.
    insertStatement.bindString(start + 1,model.mUser);
    // Booleans are stored as 1 or 0, e.g. mAppEnabledSet true binds 1L.
    insertStatement.bindLong(start + 2,model.mAppEnabledSet ? 1L : 0L);
    insertStatement.bindLong(start + 3,model.mAppEnabledSol ? 1L : 0L);
    insertStatement.bindLong(start + 4,model.mAppEnabledSic ? 1L : 0L);
    insertStatement.bindLong(start + 5,model.mShowHalfHours ? 1L : 0L);
    insertStatement.bindLong(start + 6,model.mShowSignForSubset ? 1L : 0L);
    insertStatement.bindLong(start + 7,model.isAppEnabledCvvPls ? 1L : 0L);
    insertStatement.bindLong(start + 8,model.isRegReadNoticeboardBeforeSign ? 1L : 0l);
    insertStatement.bindLong(start + 9,model.isOtpRequired ? 1L:0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement updateStatement, Options model) {
    // Positions 1 to 9 fill the SET list in column order; position 10 is the WHERE `user`=?
    // placeholder.
    updateStatement.bindString(1,model.mUser);
    updateStatement.bindLong(2,model.mAppEnabledSet ? 1L : 0L);
    updateStatement.bindLong(3,model.mAppEnabledSol ? 1L : 0L);
    updateStatement.bindLong(4,model.mAppEnabledSic ? 1L : 0L);
    updateStatement.bindLong(5,model.mShowHalfHours ? 1L : 0L);
    updateStatement.bindLong(6,model.mShowSignForSubset ? 1L : 0L);
    updateStatement.bindLong(7,model.isAppEnabledCvvPls ? 1L : 0L);
    updateStatement.bindLong(8,model.isRegReadNoticeboardBeforeSign ? 1L : 0L);
    updateStatement.bindLong(9,model.isOtpRequired ? 1L :0L);
    // The WHERE key gets the same mUser as the SET value, so an update rewrites the row that
    // already has this user and does not move it to another key.
    updateStatement.bindString(10,model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Options model) {
    // Keys carry the same backtick quoting as the SQL texts, and flags go in as int 1 or 0 rather
    // than as booleans.
    values.put("`user`",model.mUser);
    values.put("`mAppEnabledSet`",model.mAppEnabledSet ? 1 : 0);
    values.put("`mAppEnabledSol`",model.mAppEnabledSol ? 1 : 0);
    values.put("`mAppEnabledSic`",model.mAppEnabledSic ? 1 : 0);
    values.put("`mShowHalfHours`",model.mShowHalfHours ? 1 : 0);
    values.put("`mShowSignForSubset`",model.mShowSignForSubset ? 1 : 0);
    values.put("`isAppEnabledCvvPls`",model.isAppEnabledCvvPls ? 1 : 0);
    values.put("`isRegReadNoticeboardBeforeSign`",model.isRegReadNoticeboardBeforeSign ? 1 : 0);
    values.put("`isOtpRequired`",model.isOtpRequired ? 1 : 0);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Options model) {
    // The user is read through the cursor's own default handling, for when the column is absent or
    // null.
    model.mUser = cursor.getStringOrDefault("user");
    // Each flag follows the same rule: a column absent from the projection (index -1) or holding
    // SQL NULL gives false. A partial projection or an old row therefore still loads without
    // throwing.
    int index_mAppEnabledSet = cursor.getColumnIndex("mAppEnabledSet");
    if(index_mAppEnabledSet != -1 && !cursor.isNull(index_mAppEnabledSet)) {
      model.mAppEnabledSet = cursor.getBoolean(index_mAppEnabledSet);
    } else {
      model.mAppEnabledSet = false;
    }
    int index_mAppEnabledSol = cursor.getColumnIndex("mAppEnabledSol");
    if(index_mAppEnabledSol != -1 && !cursor.isNull(index_mAppEnabledSol)) {
      model.mAppEnabledSol = cursor.getBoolean(index_mAppEnabledSol);
    } else {
      model.mAppEnabledSol = false;
    }
    int index_mAppEnabledSic = cursor.getColumnIndex("mAppEnabledSic");
    if(index_mAppEnabledSic != -1 && !cursor.isNull(index_mAppEnabledSic)) {
      model.mAppEnabledSic = cursor.getBoolean(index_mAppEnabledSic);
    } else {
      model.mAppEnabledSic = false;
    }
    int index_mShowHalfHours = cursor.getColumnIndex("mShowHalfHours");
    if(index_mShowHalfHours != -1 && !cursor.isNull(index_mShowHalfHours)) {
      model.mShowHalfHours = cursor.getBoolean(index_mShowHalfHours);
    } else {
      model.mShowHalfHours = false;
    }
    int index_mShowSignForSubset = cursor.getColumnIndex("mShowSignForSubset");
    if(index_mShowSignForSubset != -1 && !cursor.isNull(index_mShowSignForSubset)) {
      model.mShowSignForSubset = cursor.getBoolean(index_mShowSignForSubset);
    } else {
      model.mShowSignForSubset = false;
    }
    int index_isAppEnabledCvvPls = cursor.getColumnIndex("isAppEnabledCvvPls");
    if(index_isAppEnabledCvvPls != -1 && !cursor.isNull(index_isAppEnabledCvvPls)) {
      model.isAppEnabledCvvPls = cursor.getBoolean(index_isAppEnabledCvvPls);
    } else {
      model.isAppEnabledCvvPls = false;
    }
    int index_isRegReadNoticeboardBeforeSign = cursor.getColumnIndex("isRegReadNoticeboardBeforeSign");
    if(index_isRegReadNoticeboardBeforeSign != -1 && !cursor.isNull(index_isRegReadNoticeboardBeforeSign)) {
      model.isRegReadNoticeboardBeforeSign = cursor.getBoolean(index_isRegReadNoticeboardBeforeSign);
    } else {
      model.isRegReadNoticeboardBeforeSign = false;
    }
    int index_isOtpRequired = cursor.getColumnIndex("isOtpRequired");
    if(index_isOtpRequired != -1 && !cursor.isNull(index_isOtpRequired)) {
      model.isOtpRequired = cursor.getBoolean(index_isOtpRequired);
    } else {
      model.isOtpRequired = false;
    }
  }

  @Override
  public final boolean exists(Options model, DatabaseWrapper wrapper) {
    // The count query is filtered by the primary clause, so this reports whether a row with this
    // user key is present, whatever its flags hold.
    return SQLite.selectCountOf()
    .from(Options.class)
    .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Options model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the key column takes part, so two models with the same user count as the same row.
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. The flag columns allow NULL, which is why
    // loadFromCursor maps NULL to false.
    return "CREATE TABLE IF NOT EXISTS `options`(`user` TEXT, `mAppEnabledSet` INTEGER, `mAppEnabledSol` INTEGER, `mAppEnabledSic` INTEGER, `mShowHalfHours` INTEGER, `mShowSignForSubset` INTEGER, `isAppEnabledCvvPls` INTEGER, `isRegReadNoticeboardBeforeSign` INTEGER, `isOtpRequired` INTEGER, PRIMARY KEY(`user`))";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list order must stay in step with bindToInsertStatement positions start+1 to
    // start+9.
    return "INSERT INTO `options`(`user`,`mAppEnabledSet`,`mAppEnabledSol`,`mAppEnabledSic`,`mShowHalfHours`,`mShowSignForSubset`,`isAppEnabledCvvPls`,`isRegReadNoticeboardBeforeSign`,`isOtpRequired`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The query has ten placeholders, nine SET values and the key in WHERE, all filled by
    // bindToUpdateStatement.
    return "UPDATE `options` SET `user`=?,`mAppEnabledSet`=?,`mAppEnabledSol`=?,`mAppEnabledSic`=?,`mShowHalfHours`=?,`mShowSignForSubset`=?,`isAppEnabledCvvPls`=?,`isRegReadNoticeboardBeforeSign`=?,`isOtpRequired`=? WHERE `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `options` WHERE `user`=?";
  }

  @Override
  public final Options newInstance() {
    // This is a blank model with default field values, which loadFromCursor then fills from a row.
    return new Options();
  }
}
