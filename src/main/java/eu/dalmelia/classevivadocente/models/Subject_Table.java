/*
 * Maps Subject objects to rows of the `subjects` SQLite table for the DBFlow model adapter. The
 * static Property constants name each column for queries, and the bind methods copy a Subject's
 * fields into prepared statements in the exact placeholder order of the matching SQL strings at
 * the bottom. The row key has three parts: id, classId and user. Delete, update, exists and the
 * primary condition clause all match on those three values together. Booleans go in as 1 or 0 and
 * come back through loadFromCursor, which turns a missing or null flag into false.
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

public final class Subject_Table extends ModelAdapter<Subject> {
   public static final Property<Integer> id = new Property<>(Subject.class, "id");
   public static final Property<String> description = new Property<>(Subject.class, "description");
   public static final Property<String> resModel = new Property<>(Subject.class, "resModel");
   public static final Property<Integer> classId = new Property<>(Subject.class, "classId");
   public static final Property<String> user = new Property<>(Subject.class, "user");
   public static final Property<Boolean> isDefault = new Property<>(Subject.class, "isDefault");
   public static final Property<Boolean> isMine = new Property<>(Subject.class, "isMine");
   /**
    * Kept in the same order as the columns in the insert and update queries, so a caller walking
    * all properties sees them in binding order.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, description, resModel, classId, user, isDefault, isMine};

   public Subject_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final Class<Subject> getModelClass() {
      return Subject.class;
   }

   /**
    * Accepts a column name with or without backticks, so "classId" and "`classId`" both resolve to
    * the classId property.
    */
   public final Property getProperty(String columnName) {
      // Column names are compared in their quoted form
      String quotedName = QueryBuilder.quoteIfNeeded(columnName);
      switch(quotedName) {
      case "`id`":
         return id;
      case "`description`":
         return description;
      case "`resModel`":
         return resModel;
      case "`classId`":
         return classId;
      case "`user`":
         return user;
      case "`isDefault`":
         return isDefault;
      case "`isMine`":
         return isMine;
      default:
         // Any name outside the seven columns ends here, including a name that differs only in
         // letter case, since the switch compares exact strings.
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   /**
    * Binds the three key values in the order of the WHERE clause in getDeleteStatementQuery: id,
    * then classId, then user.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, Subject subject) {
      statement.bindLong(1, subject.mId);
      statement.bindLong(2, subject.mClassId);
      statement.bindStringOrNull(3, subject.mUser);
   }

   /**
    * start shifts every placeholder index, so with start 0 the id goes to slot 1 and isMine to
    * slot 7, the same as the seven "?" in getCompiledStatementQuery.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, Subject subject, int start) {
      statement.bindLong(start + 1, subject.mId);
      statement.bindStringOrNull(start + 2, subject.mDescription);
      statement.bindStringOrNull(start + 3, subject.mResModel);
      statement.bindLong(start + 4, subject.mClassId);
      statement.bindStringOrNull(start + 5, subject.mUser);
      boolean defaultFlag = subject.mIsDefault;
      byte mineValue = 1;
      long defaultValue;
      if (defaultFlag) {
         defaultValue = 1L;
      } else {
         defaultValue = 0L;
      }

      statement.bindLong(start + 6, defaultValue);
      // After this step start equals the original start plus 7, so isMine lands in the seventh
      // slot, right after isDefault.
      start += 7;
      if (!subject.isMine) {
         mineValue = 0;
      }

      statement.bindLong(start, mineValue);
   }

   /**
    * Keys carry the same backticks as the table's SQL, and both flags are stored as Integer 1 or 0
    * to match the INTEGER columns.
    */
   public final void bindToInsertValues(ContentValues values, Subject subject) {
      values.put("`id`", subject.mId);
      values.put("`description`", subject.mDescription);
      values.put("`resModel`", subject.mResModel);
      values.put("`classId`", subject.mClassId);
      values.put("`user`", subject.mUser);
      values.put("`isDefault`", Integer.valueOf(subject.mIsDefault ? 1 : 0));
      values.put("`isMine`", Integer.valueOf(subject.isMine ? 1 : 0));
   }

   /**
    * Slots 1 to 7 fill the SET list and slots 8 to 10 fill the WHERE key, all read from the same
    * object, so for id 5, classId 2 and user "a" the row updated is the one keyed (5, 2, "a").
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, Subject subject) {
      statement.bindLong(1, subject.mId);
      statement.bindStringOrNull(2, subject.mDescription);
      statement.bindStringOrNull(3, subject.mResModel);
      statement.bindLong(4, subject.mClassId);
      statement.bindStringOrNull(5, subject.mUser);
      boolean defaultFlag = subject.mIsDefault;
      byte mineValue = 0;
      long defaultValue;
      if (defaultFlag) {
         defaultValue = 1L;
      } else {
         defaultValue = 0L;
      }

      statement.bindLong(6, defaultValue);
      if (subject.isMine) {
         mineValue = 1;
      }

      statement.bindLong(7, mineValue);
      statement.bindLong(8, subject.mId);
      statement.bindLong(9, subject.mClassId);
      statement.bindStringOrNull(10, subject.mUser);
   }

   public final boolean exists(Subject subject, DatabaseWrapper wrapper) {
      // Asks the database whether a row with this subject's three-part key is present, using the
      // same clause that keys delete and update.
      return SQLite.selectCountOf().from(Subject.class).where(this.getPrimaryConditionClause(subject)).hasData(wrapper);
   }

   public final OperatorGroup getPrimaryConditionClause(Subject subject) {
      // Key parts are joined with AND, so a row must match id, classId and user all at once.
      OperatorGroup clause = OperatorGroup.clause();
      clause.and(id.eq(subject.mId));
      clause.and(classId.eq(subject.mClassId));
      clause.and(user.eq(subject.mUser));
      return clause;
   }

   public final void loadFromCursor(FlowCursor cursor, Subject subject) {
      subject.mId = cursor.getIntOrDefault("id");
      subject.mDescription = cursor.getStringOrDefault("description");
      subject.mResModel = cursor.getStringOrDefault("resModel");
      subject.mClassId = cursor.getIntOrDefault("classId");
      subject.mUser = cursor.getStringOrDefault("user");
      int defaultIndex;
      boolean defaultFlag;
      // A missing column gives index -1, and that case and a stored NULL both leave the flag false
      // instead of reading the cursor.
      if ((defaultIndex = cursor.getColumnIndex("isDefault")) == -1 || cursor.isNull(defaultIndex)) {
         defaultFlag = false;
      } else {
         defaultFlag = cursor.getBoolean(defaultIndex);
      }

      subject.mIsDefault = defaultFlag;
      int mineIndex = cursor.getColumnIndex("isMine");
      if (mineIndex != -1 && !cursor.isNull(mineIndex)) {
         subject.isMine = cursor.getBoolean(mineIndex);
      } else {
         subject.isMine = false;
      }
   }

   public final Subject newInstance() {
      return new Subject();
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `subjects`(`id`,`description`,`resModel`,`classId`,`user`,`isDefault`,`isMine`) VALUES (?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // The composite primary key lets one subject id appear once for each class and user pair
      // rather than once overall.
      return "CREATE TABLE IF NOT EXISTS `subjects`(`id` INTEGER, `description` TEXT, `resModel` TEXT, `classId` INTEGER, `user` TEXT, `isDefault` INTEGER, `isMine` INTEGER, PRIMARY KEY(`id`, `classId`, `user`))";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `subjects` WHERE `id`=? AND `classId`=? AND `user`=?";
   }

   public final String getTableName() {
      return "`subjects`";
   }

   public final String getUpdateStatementQuery() {
      // The WHERE clause uses the old key values bound in slots 8 to 10, so changing a key field
      // and then updating looks for a row under the new key.
      return "UPDATE `subjects` SET `id`=?,`description`=?,`resModel`=?,`classId`=?,`user`=?,`isDefault`=?,`isMine`=? WHERE `id`=? AND `classId`=? AND `user`=?";
   }
}
