package eu.dalmelia.classevivadocente.models.didattica;

import android.content.ContentValues;

import b9.i_2;
import b9.j_2;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

import r8.f_2;
import r8.h_2;

import v8.m_2;
import v8.p_2;

import w8.a_2;
import w8.b_2;
import w8.c_2;

/**
 * DbFlow adapter mapping SharedWith to `didatticaSharedWith`. The primary key is (targetType,
 * targetId), so one target appears at most once in the table.
 */
public final class SharedWith_Table extends ModelAdapter<SharedWith> {
  /**
   * Table Type Converters referenced
   */
  private final f_2 global_typeConverterDateConverter;

  public static final b_2<String> targetType = new b_2<String>(SharedWith.class, "targetType");

  public static final b_2<Integer> targetId = new b_2<Integer>(SharedWith.class, "targetId");

  public static final b_2<String> targetDesc = new b_2<String>(SharedWith.class, "targetDesc");

  public static final b_2<String> targetExtDesc = new b_2<String>(SharedWith.class, "targetExtDesc");

  /**
   * shareDate is stored as a Long through the shared Date converter. The converter is fetched from
   * this adapter instance at bind time rather than held statically.
   */
  public static final c_2<Long, Date> shareDate = new c_2<Long, Date>(SharedWith.class, 
  "shareDate", true, 
  new c_2.b_2() {
  @Override
  public h_2 getTypeConverter(
    Class<?> dbTypeConverterClazz) {
    return ((SharedWith_Table) FlowManager.f(dbTypeConverterClazz)).global_typeConverterDateConverter;
  }
});

  public static final b_2<Integer> mFolder_id = new b_2<Integer>(SharedWith.class, "mFolder_id");

  public static final b_2<Integer> mContent_id = new b_2<Integer>(SharedWith.class, "mContent_id");

  /**
   * Order matches the column order of the insert and update queries below.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{targetType,targetId,targetDesc,targetExtDesc,shareDate,mFolder_id,mContent_id};

  @SuppressWarnings("unchecked")
  public SharedWith_Table(q8.c_2 holder, q8.b_2 databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (f_2) holder.d(Date.class);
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
  public final b_2 getProperty(String columnName) {
    // Names are normalised with backticks before matching, which is why every case includes them.
    columnName = u8.c_2.q(columnName);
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(b9.g_2 statement, SharedWith model,
      int start) {
    // Positions are offset by start so this row can be bound inside a larger statement. 1 to 7
    // follow the INSERT column order.
    statement.q(start + 1, model.mTargetType);
    statement.m(start + 2, model.mTargetId);
    statement.q(start + 3, model.mTargetDesc);
    statement.q(start + 4, model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      statement.r(start + 5, modelShareDt != null ? global_typeConverterDateConverter.a(modelShareDt) : null);
    }
    // Only the foreign key id is written; the referenced Folder is not saved here. A missing
    // folder binds SQL NULL.
    if (model.mFolder != null) {
      statement.m(start + 6, model.mFolder.mFolderId);
    }
    else {
      statement.i(start + 6);
    }
    if (model.mContent != null) {
      statement.m(start + 7, model.mContent.mContentId);
    }
    else {
      statement.i(start + 7);
    }
  }

  @Override
  public final void bindToUpdateStatement(b9.g_2 statement,
      SharedWith model) {
    // Bindings 1 to 7 fill the SET list. 8 and 9 repeat the key for the WHERE clause. Changing the
    // key fields therefore updates only the row whose key equals the new values, not the old row.
    statement.q(1, model.mTargetType);
    statement.m(2, model.mTargetId);
    statement.q(3, model.mTargetDesc);
    statement.q(4, model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      statement.r(5, modelShareDt != null ? global_typeConverterDateConverter.a(modelShareDt) : null);
    }
    if (model.mFolder != null) {
      statement.m(6, model.mFolder.mFolderId);
    }
    else {
      statement.i(6);
    }
    if (model.mContent != null) {
      statement.m(7, model.mContent.mContentId);
    }
    else {
      statement.i(7);
    }
    statement.q(8, model.mTargetType);
    statement.m(9, model.mTargetId);
  }

  @Override
  public final void bindToDeleteStatement(b9.g_2 statement,
      SharedWith model) {
    // Binding order follows the WHERE targetType, targetId clause of the delete query.
    statement.q(1, model.mTargetType);
    statement.m(2, model.mTargetId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SharedWith model) {
    values.put("`targetType`", model.mTargetType);
    values.put("`targetId`", model.mTargetId);
    values.put("`targetDesc`", model.mTargetDesc);
    values.put("`targetExtDesc`", model.mTargetExtDesc);
    Date modelShareDt = model.mShareDt;
    {
      values.put("`shareDate`", modelShareDt != null ? global_typeConverterDateConverter.a(modelShareDt) : null);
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
  public final void loadFromCursor(j_2 cursor,
      SharedWith model) {
    model.mTargetType = cursor.m0("targetType");
    model.mTargetId = cursor.Z("targetId");
    model.mTargetDesc = cursor.m0("targetDesc");
    model.mTargetExtDesc = cursor.m0("targetExtDesc");
    // The column may be absent from a partial projection (index -1). Absent and NULL are both
    // passed to the converter as null.
    int index_shareDate= cursor.getColumnIndex("shareDate");
    if (index_shareDate != -1 && !cursor.isNull(index_shareDate)) {
      model.mShareDt = global_typeConverterDateConverter.c(cursor.getLong(index_shareDate));
    }
    else {
      model.mShareDt = global_typeConverterDateConverter.c(null);
    }
    int index_mFolderId = cursor.getColumnIndex("mFolder_id");
    if (index_mFolderId != -1 && !cursor.isNull(index_mFolderId)) {
      // Each row with a folder id runs a separate query, so loading many rows costs one extra
      // select per relation. If no Folder has that id, the field ends up null.
      model.mFolder = (Folder) p_2.c()
      .a(Folder.class)
      .w()
      .u(Folder_Table.id.g(cursor.getInt(index_mFolderId)))
      .t();
    }
    else {
      model.mFolder = null;
    }

    // The content relation is resolved the same way as the folder: absent or NULL leaves the field
    // null.
    int index_mContentId = cursor.getColumnIndex("mContent_id");
    if (index_mContentId != -1 && !cursor.isNull(index_mContentId)) {
      model.mContent = (Content) p_2.c()
      .a(Content.class)
      .w()
      .u(Content_Table.id.g(cursor.getInt(index_mContentId)))
      .t();
    }
    else {
      model.mContent = null;
    }

  }

  @Override
  public final boolean exists(SharedWith model,
      i_2 wrapper) {
    return p_2.d()
    .a(SharedWith.class)
    .w(getPrimaryConditionClause(model))
    .h(wrapper );
  }

  @Override
  public final m_2 getPrimaryConditionClause(SharedWith model) {
    m_2 clause = m_2.E();
    // The match uses both key columns, so exists, update and delete all address the same single
    // row.
    clause.C(targetType.g(model.mTargetType));
    clause.C(targetId.g(model.mTargetId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Deleting a referenced Folder or Content cascades and removes its share rows. Updates to the
    // parent id are not propagated.
    return "CREATE TABLE IF NOT EXISTS `didatticaSharedWith`(`targetType` TEXT, `targetId` INTEGER, `targetDesc` TEXT, `targetExtDesc` TEXT, `shareDate` INTEGER, `mFolder_id` INTEGER, `mContent_id` INTEGER, PRIMARY KEY(`targetType`, `targetId`), FOREIGN KEY(`mFolder_id`) REFERENCES " + FlowManager.getTableName(Folder.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`mContent_id`) REFERENCES " + FlowManager.getTableName(Content.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `didatticaSharedWith`(`targetType`,`targetId`,`targetDesc`,`targetExtDesc`,`shareDate`,`mFolder_id`,`mContent_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `didatticaSharedWith` SET `targetType`=?,`targetId`=?,`targetDesc`=?,`targetExtDesc`=?,`shareDate`=?,`mFolder_id`=?,`mContent_id`=? WHERE `targetType`=? AND `targetId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `didatticaSharedWith` WHERE `targetType`=? AND `targetId`=?";
  }
}
