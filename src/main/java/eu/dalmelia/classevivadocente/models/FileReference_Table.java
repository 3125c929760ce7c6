/*
 * Maps FileReference to the `fileReferences` table, whose primary key spans id, posizione, type
 * and user. The enum type is stored as its name() text and read back with valueOf. Each update and
 * delete finds its row by all four key columns, so the bind methods must fill the key values in
 * the same order as the WHERE clauses of those queries. Inserts use INSERT OR REPLACE, so writing
 * an existing key overwrites that row.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.annotation.ConflictAction;

public final class FileReference_Table extends ModelAdapter<FileReference> {
  public static final Property<Integer> id = new Property<Integer>((Class<FileReference>)FileReference.class, "id");

  public static final Property<Integer> posizione = new Property<Integer>((Class<FileReference>)FileReference.class, "posizione");

  /**
   * The column holds the enum's name() string, while queries accept a FileReference.Type;
   * getPrimaryConditionClause uses invertProperty to compare the raw String.
   */
  public static final WrapperProperty<String, FileReference.Type> type = new WrapperProperty<String, FileReference.Type>((Class<FileReference>)FileReference.class, "type");

  public static final Property<String> path = new Property<String>((Class<FileReference>)FileReference.class, "path");

  public static final Property<String> user = new Property<String>((Class<FileReference>)FileReference.class, "user");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,posizione,type,path,user};

  public FileReference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FileReference> getModelClass() {
    return FileReference.class;
  }

  @Override
  public final String getTableName() {
    return "`fileReferences`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Makes inserts replace a row that has the same four key values instead of failing, matching the
   * OR REPLACE in getCompiledStatementQuery.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName =QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`posizione`": {
        return posizione;
      }
      case "`path`": {
        return path;
      }
      case "`user`": {
        return user;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Fills placeholders start+1 to start+5. A null mType is bound as NULL; otherwise, for example,
   * Type.BACHECA is stored as "BACHECA".
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FileReference model, int start) {
    statement.bindLong(start + 1, model.mId);
    statement.bindLong(start + 2, model.mPosition);
    statement.bindStringOrNull(start + 3, model.mType != null ? model.mType.name() : null);
    statement.bindStringOrNull(start + 4, model.mPath);
    statement.bindStringOrNull(start + 5, model.mUser);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FileReference model) {
    values.put("`id`", model.mId);
    values.put("`posizione`", model.mPosition);
    values.put("`type`", model.mType != null ? model.mType.name() : null);
    values.put("`path`", model.mPath);
    values.put("`user`", model.mUser);
  }

  /**
   * Indices 1 to 5 fill the SET list and indices 6 to 9 the WHERE key. The key values come from
   * the same fields as the SET values, so an update rewrites the path of the row already stored
   * under that key and cannot move the row to a new key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FileReference model) {
    statement.bindLong(1, model.mId);
    statement.bindLong(2, model.mPosition);
    // Computed once because it feeds both index 3 and index 8.
    String v = model.mType != null ? model.mType.name() : null;
    statement.bindStringOrNull(3, v);
    statement.bindStringOrNull(4, model.mPath);
    statement.bindStringOrNull(5, model.mUser);
    statement.bindLong(6, model.mId);
    statement.bindLong(7, model.mPosition);
    statement.bindStringOrNull(8, v);
    statement.bindStringOrNull(9, model.mUser);
  }

  /**
   * Binds the four key values in the order id, posizione, type, user used by
   * getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FileReference model) {
    statement.bindLong(1, model.mId);
    statement.bindLong(2, model.mPosition);
    statement.bindStringOrNull(3, model.mType != null ? model.mType.name() : null);
    statement.bindStringOrNull(4, model.mUser);
  }

  @Override
  public final boolean exists(FileReference model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(FileReference.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The clause covers all four key columns, so exists only reports a row for the same user, not
   * merely one with the same id, position and type.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(FileReference model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.mId));
    clause.and(posizione.eq(model.mPosition));
    String v = model.mType != null ? model.mType.name() : null;
    clause.and(type.invertProperty().eq(v));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FileReference model) {
    // Integer columns fall back to 0 and text columns to null when absent or NULL.
    model.mId = cursor.getIntOrDefault("id");
    model.mPosition = cursor.getIntOrDefault("posizione");
    // A missing or NULL type column leaves mType null.
    int index_type= cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      // valueOf throws IllegalArgumentException for a name with no Type constant; the catch turns
      // that into null instead of failing the whole load.
      try {
        model.mType = FileReference.Type.valueOf(cursor.getString(index_type));
      } catch (IllegalArgumentException e) {
        // no enum found
        model.mType = null;
      }
    } else {
      model.mType = null;
    }
    model.mPath = cursor.getStringOrDefault("path");
    model.mUser = cursor.getStringOrDefault("user");
  }

  @Override
  public final FileReference newInstance() {
    return new FileReference();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `fileReferences`(`id`,`posizione`,`type`,`path`,`user`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `fileReferences` SET `id`=?,`posizione`=?,`type`=?,`path`=?,`user`=? WHERE `id`=? AND `posizione`=? AND `type`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `fileReferences` WHERE `id`=? AND `posizione`=? AND `type`=? AND `user`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets the same id and position exist once for each type and user.
    return "CREATE TABLE IF NOT EXISTS `fileReferences`(`id` INTEGER, `posizione` INTEGER, `type` TEXT, `path` TEXT, `user` TEXT, PRIMARY KEY(`id`, `posizione`, `type`, `user`))";
  }
}
