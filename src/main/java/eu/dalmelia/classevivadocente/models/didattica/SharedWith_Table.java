/*
 * DBFlow ModelAdapter that maps SharedWith to the didatticaSharedWith table, keyed on the pair
 * (targetType, targetId) with foreign keys to the Folder and Content tables. The bind methods fill
 * the placeholders of the fixed insert, update and delete queries by position, so their order must
 * match those query strings. loadFromCursor reverses the mapping and runs one extra select for
 * each non-null foreign-key column to rebuild the referenced Folder and Content objects. The Date
 * field is stored as a number through a DateConverter taken from the database holder when the
 * adapter is built.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

public final class SharedWith_Table extends ModelAdapter<SharedWith> {
  /**
   * Table Type Converters referenced
   */
  private final DateConverter global_typeConverterDateConverter;

  public static final Property<String> targetType = new Property<String>(SharedWith.class, "targetType");

  public static final Property<Integer> targetId = new Property<Integer>(SharedWith.class, "targetId");

  public static final Property<String> targetDesc = new Property<String>(SharedWith.class, "targetDesc");

  public static final Property<String> targetExtDesc = new Property<String>(SharedWith.class, "targetExtDesc");

  /**
   * The column is named shareDate although the model field is mShareDt and the JSON key is
   * shareDT.
   */
  public static final TypeConvertedProperty<Long, Date> shareDate = new TypeConvertedProperty<Long, Date>(SharedWith.class, 
  "shareDate", true, 
  new TypeConvertedProperty.TypeConverterGetter() {
  @Override
  public TypeConverter getTypeConverter(
    Class<?> dbTypeConverterClazz) {
    // The cast relies on the adapter registered for the requested class being a SharedWith_Table.
    return ((SharedWith_Table) FlowManager.getInstanceAdapter(dbTypeConverterClazz)).global_typeConverterDateConverter;
  }
});

  public static final Property<Integer> mFolder_id = new Property<Integer>(SharedWith.class, "mFolder_id");

  public static final Property<Integer> mContent_id = new Property<Integer>(SharedWith.class, "mContent_id");

  /**
   * Same column order as the CREATE and INSERT statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{targetType,targetId,targetDesc,targetExtDesc,shareDate,mFolder_id,mContent_id};

  @SuppressWarnings("unchecked")
  public SharedWith_Table(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<SharedWith> getModelClass() {
    return SharedWith.class;
  }

  @Override
  public final String getTableName() {
    return "`didatticaSharedWith`";
  }

  @Override
  public final SharedWith newInstance() {
    return new SharedWith();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both targetId and `targetId` match a case; any other name throws instead
    // of returning null.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`targetType`": {
        return targetType;
      }
      case "`targetId`": {
        return targetId;
      }
      case "`targetDesc`": {
        return targetDesc;
      }
      case "`targetExtDesc`": {
        return targetExtDesc;
      }
      case "`shareDate`": {
        return shareDate;
      }
      case "`mFolder_id`": {
        return mFolder_id;
      }
      case "`mContent_id`": {
        return mContent_id;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SharedWith model,
      int start) {
    // start offsets every position, so the seven values land in slots start+1 to start+7 in the
    // INSERT column order; with start 0 they fill placeholders 1 to 7.
    statement.bindStringOrNull(start + 1, model.mTargetType);
    statement.bindLong(start + 2, model.mTargetId);
    statement.bindStringOrNull(start + 3, model.mTargetDesc);
    statement.bindStringOrNull(start + 4, model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      // A null date becomes SQL NULL; otherwise the converter supplies the numeric database value.
      statement.bindNumberOrNull(start + 5, modelShareDt != null ? global_typeConverterDateConverter.getDBValue(modelShareDt) : null);
    }
    // Only the folder's mFolderId is stored, not the folder itself; a missing folder binds NULL so
    // the column stays empty.
    if (model.mFolder != null) {
      statement.bindLong(start + 6, model.mFolder.mFolderId);
    }
    else {
      statement.bindNull(start + 6);
    }
    if (model.mContent != null) {
      statement.bindLong(start + 7, model.mContent.mContentId);
    }
    else {
      statement.bindNull(start + 7);
    }
  }

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SharedWith model) {
    // Slots 1 to 7 are the SET values in table column order.
    statement.bindStringOrNull(1, model.mTargetType);
    statement.bindLong(2, model.mTargetId);
    statement.bindStringOrNull(3, model.mTargetDesc);
    statement.bindStringOrNull(4, model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      statement.bindNumberOrNull(5, modelShareDt != null ? global_typeConverterDateConverter.getDBValue(modelShareDt) : null);
    }
    if (model.mFolder != null) {
      statement.bindLong(6, model.mFolder.mFolderId);
    }
    else {
      statement.bindNull(6);
    }
    if (model.mContent != null) {
      statement.bindLong(7, model.mContent.mContentId);
    }
    else {
      statement.bindNull(7);
    }
    // Slots 8 and 9 fill the WHERE key from the model's current fields, so the update locates the
    // row by the key the model holds at call time.
    statement.bindStringOrNull(8, model.mTargetType);
    statement.bindLong(9, model.mTargetId);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      SharedWith model) {
    // Only the two key columns are bound, matching the two placeholders of the DELETE query.
    statement.bindStringOrNull(1, model.mTargetType);
    statement.bindLong(2, model.mTargetId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SharedWith model) {
    // Keys are backtick-quoted to match the quoted column names used elsewhere in this adapter.
    values.put("`targetType`", model.mTargetType);
    values.put("`targetId`", model.mTargetId);
    values.put("`targetDesc`", model.mTargetDesc);
    values.put("`targetExtDesc`", model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      values.put("`shareDate`", modelShareDt != null ? global_typeConverterDateConverter.getDBValue(modelShareDt) : null);
    }
    if (model.mFolder != null) {
      values.put("`mFolder_id`", model.mFolder.mFolderId);
    }
    else {
      values.putNull("`mFolder_id`");
    }
    if (model.mContent != null) {
      values.put("`mContent_id`", model.mContent.mContentId);
    }
    else {
      values.putNull("`mContent_id`");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      SharedWith model) {
    // The OrDefault getters fall back to a default value when the column is absent or NULL rather
    // than throwing.
    model.mTargetType = cursor.getStringOrDefault("targetType");
    model.mTargetId = cursor.getIntOrDefault("targetId");
    model.mTargetDesc = cursor.getStringOrDefault("targetDesc");
    model.mTargetExtDesc = cursor.getStringOrDefault("targetExtDesc");
    int index_shareDate= cursor.getColumnIndex("shareDate");
    if (index_shareDate != -1 && !cursor.isNull(index_shareDate)) {
      // The column is read only when present and non-NULL; otherwise null is passed to the
      // converter.
      model.mShareDt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_shareDate));
    }
    else {
      model.mShareDt = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_mFolderId = cursor.getColumnIndex("mFolder_id");
    if (index_mFolderId != -1 && !cursor.isNull(index_mFolderId)) {
      // Reloads the whole Folder row by id with its own query, so loading many shares issues one
      // extra select per non-null folder id.
      model.mFolder = (Folder) SQLite.select()
      .from(Folder.class)
      .where()
      .and(Folder_Table.id.eq(cursor.getInt(index_mFolderId)))
      .querySingle();
    }
    else {
      model.mFolder = null;
    }

    int index_mContentId = cursor.getColumnIndex("mContent_id");
    if (index_mContentId != -1 && !cursor.isNull(index_mContentId)) {
      // Same per-row lookup as for the folder, against the Content table.
      model.mContent = (Content) SQLite.select()
      .from(Content.class)
      .where()
      .and(Content_Table.id.eq(cursor.getInt(index_mContentId)))
      .querySingle();
    }
    else {
      model.mContent = null;
    }

  }

  @Override
  public final boolean exists(SharedWith model,
      DatabaseWrapper wrapper) {
    // Counts rows matching the key clause, so it answers whether a row with this type and id is
    // already stored.
    return SQLite.selectCountOf()
    .from(SharedWith.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SharedWith model) {
    // Builds the key test on targetType and targetId shared by exists; the SQL update and delete
    // statements use the same two columns.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(targetType.eq(model.mTargetType));
    clause.and(targetId.eq(model.mTargetId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names are resolved at runtime through FlowManager; the foreign keys declare
    // that deleting a folder or content row deletes the shares pointing at it.
    return "CREATE TABLE IF NOT EXISTS `didatticaSharedWith`(`targetType` TEXT, `targetId` INTEGER, `targetDesc` TEXT, `targetExtDesc` TEXT, `shareDate` INTEGER, `mFolder_id` INTEGER, `mContent_id` INTEGER, PRIMARY KEY(`targetType`, `targetId`), FOREIGN KEY(`mFolder_id`) REFERENCES " + FlowManager.getTableName(Folder.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`mContent_id`) REFERENCES " + FlowManager.getTableName(Content.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders filled by bindToInsertStatement in this column order.
    return "INSERT INTO `didatticaSharedWith`(`targetType`,`targetId`,`targetDesc`,`targetExtDesc`,`shareDate`,`mFolder_id`,`mContent_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders: seven SET values followed by the two key columns in the WHERE clause.
    return "UPDATE `didatticaSharedWith` SET `targetType`=?,`targetId`=?,`targetDesc`=?,`targetExtDesc`=?,`shareDate`=?,`mFolder_id`=?,`mContent_id`=? WHERE `targetType`=? AND `targetId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `didatticaSharedWith` WHERE `targetType`=? AND `targetId`=?";
  }
}
