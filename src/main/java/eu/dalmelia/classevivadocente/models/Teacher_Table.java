/*
 * Maps Teacher objects to rows of the `teachers` table for the DBFlow model adapter. Each row is
 * keyed by user and id together, and each bind method fills placeholders in the order of the SQL
 * strings below. The Teacher field mName is stored in a column called `name`, while mUser and mId
 * keep their field names as column names. Folders are not stored here; Teacher.save, update and
 * delete handle them, and this adapter writes only the three scalar columns.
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

public final class Teacher_Table extends ModelAdapter<Teacher> {
   public static final Property<String> mUser = new Property<>(Teacher.class, "mUser");
   public static final Property<Integer> mId = new Property<>(Teacher.class, "mId");
   public static final Property<String> name = new Property<>(Teacher.class, "name");
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{mUser, mId, name};

   public Teacher_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final Class<Teacher> getModelClass() {
      return Teacher.class;
   }

   /**
    * Both "mId" and "`mId`" resolve to the mId property; any other name, including "mName",
    * throws.
    */
   public final Property getProperty(String columnName) {
      // Column names are compared in their quoted form
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      switch(quotedName) {
      case "`mUser`":
         return mUser;
      case "`mId`":
         return mId;
      case "`name`":
         return name;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Slot 1 takes the user and slot 2 the id, in the order of the WHERE clause in
    * getDeleteStatementQuery.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, Teacher teacher) {
      statement.bindStringOrNull(1, teacher.mUser);
      statement.bindLong(2, teacher.mId);
   }

   /**
    * With start 0 the three values fill the three "?" of getCompiledStatementQuery in column
    * order: mUser, mId, name.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, Teacher teacher, int start) {
      statement.bindStringOrNull(start + 1, teacher.mUser);
      statement.bindLong(start + 2, teacher.mId);
      statement.bindStringOrNull(start + 3, teacher.mName);
   }

   public final void bindToInsertValues(ContentValues values, Teacher teacher) {
      values.put("`mUser`", teacher.mUser);
      values.put("`mId`", teacher.mId);
      values.put("`name`", teacher.mName);
   }

   /**
    * Slots 1 to 3 are the SET values and slots 4 and 5 repeat the current user and id for the
    * WHERE key, so the key fields are bound twice from the same object.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, Teacher teacher) {
      statement.bindStringOrNull(1, teacher.mUser);
      statement.bindLong(2, teacher.mId);
      statement.bindStringOrNull(3, teacher.mName);
      statement.bindStringOrNull(4, teacher.mUser);
      statement.bindLong(5, teacher.mId);
   }

   public final boolean exists(Teacher teacher, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(Teacher.class).where(this.getPrimaryConditionClause(teacher)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(Teacher teacher) {
      OperatorGroup clause = OperatorGroup.clause();
      // A row matches only when both the user and the id are equal, the same pair used by delete
      // and update.
      clause.and(mUser.eq(teacher.mUser));
      clause.and(mId.eq(teacher.mId));
      return clause;
   }

   public final void loadFromCursor(FlowCursor cursor, Teacher teacher) {
      // Only the three scalar fields are filled; mFolders stays as it was until Teacher.getFolders
      // queries the folder table.
      teacher.mUser = cursor.getStringOrDefault("mUser");
      teacher.mId = cursor.getIntOrDefault("mId");
      teacher.mName = cursor.getStringOrDefault("name");
   }

   public final Teacher newInstance() {
      return new Teacher();
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `teachers`(`mUser`,`mId`,`name`) VALUES (?,?,?)";
   }

   public final String getCreationQuery() {
      // The composite key allows the same teacher id to be stored once for each user.
      return "CREATE TABLE IF NOT EXISTS `teachers`(`mUser` TEXT, `mId` INTEGER, `name` TEXT, PRIMARY KEY(`mUser`, `mId`))";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `teachers` WHERE `mUser`=? AND `mId`=?";
   }

   public final String getTableName() {
      return "`teachers`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `teachers` SET `mUser`=?,`mId`=?,`name`=? WHERE `mUser`=? AND `mId`=?";
   }
}
