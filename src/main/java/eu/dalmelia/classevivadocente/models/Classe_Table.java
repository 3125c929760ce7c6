/*
 * Maps Classe objects to the `classe` SQLite table for DBFlow. It declares one typed property per
 * column, binds model fields into the insert, update and delete statements it also supplies, and
 * fills a model back from a cursor. A row is keyed by mClassId, isMine and user together, and that
 * same triple drives the WHERE clauses of update and delete, getPrimaryConditionClause and exists.
 * The two enum fields are stored as their constant names and the booleans as 1 or 0, and
 * loadFromCursor reverses both conversions. ALL_COLUMN_PROPERTIES, the creation and insert SQL and
 * the binding indices share one column order, so they must change together.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Classe_Table extends ModelAdapter<Classe> {

  /**
   * Primary Key.
   */
  public static final Property<Integer> mClassId = new Property<>(Classe.class, "mClassId");

  /**
   * Enum column: the model's ClassType is written as its name() text and read back with valueOf.
   */
  public static final WrapperProperty<String, Classe.ClassType> mClassType = new WrapperProperty<>(Classe.class, "mClassType");

  public static final Property<String> className = new Property<>(Classe.class, "className");

  public static final Property<String> classAddr = new Property<>(Classe.class, "classAddr");

  public static final Property<String> classSection = new Property<>(Classe.class, "classSection");

  public static final Property<Integer> classLevel = new Property<>(Classe.class, "classLevel");

  public static final Property<Integer> classRealLevel = new Property<>(Classe.class, "classRealLevel");

  public static final Property<String> miurDivisionCode = new Property<>(Classe.class, "miurDivisionCode");

  public static final Property<String> miurDivision = new Property<>(Classe.class, "miurDivision");

  /**
   * Booleans are stored as INTEGER 1 or 0; isMine is also part of the composite key, so one class
   * id can have a row with isMine true and another with isMine false for the same user.
   */
  public static final Property<Boolean> isClassCoord = new Property<>(Classe.class, "isClassCoord");

  public static final Property<Boolean> isMine = new Property<>(Classe.class, "isMine");

  /**
   * Primary Key.
   */
  public static final Property<String> user = new Property<>(Classe.class, "user");

  public static final WrapperProperty<String, Classe.RegType> regType = new WrapperProperty<>(Classe.class, "regType");

  /**
   * Same order as the table columns and the insert placeholders: index 0 is mClassId and index 12
   * is regType.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {mClassId,mClassType,className,classAddr,classSection,classLevel,classRealLevel,miurDivisionCode,miurDivision,isClassCoord,isMine,user,regType};

  public Classe_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final Class<Classe> getModelClass() {
    return Classe.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "user" and "`user`" reach the `user`
    // case; matching is case-sensitive, and any other name falls to the exception below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mClassId`":{
        return mClassId;
      }
      case "`mClassType`":{
        return mClassType;
      }
      case "`className`":{
        return className;
      }
      case "`classAddr`":{
        return classAddr;
      }
      case "`classSection`":{
        return classSection;
      }
      case "`classLevel`":{
        return classLevel;
      }
      case "`classRealLevel`":{
        return classRealLevel;
      }
      case "`miurDivisionCode`":{
        return miurDivisionCode;
      }
      case "`miurDivision`":{
        return miurDivision;
      }
      case "`isClassCoord`":{
        return isClassCoord;
      }
      case "`isMine`":{
        return isMine;
      }
      case "`user`":{
        return user;
      }
      case "`regType`":{
        return regType;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`classe`";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Classe model) {
    // Indices 1 to 3 fill the three placeholders of the DELETE WHERE clause in key order, with
    // isMine bound as 1 or 0 to match how it was stored.
    statement.bindLong(1, model.mClassId);
    statement.bindLong(2, model.mIsMine ? 1L : 0L);
    statement.bindString(3, model.mUser);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Classe model, int start) {
    // start shifts every index so these values can follow placeholders the caller has already
    // bound; with start 0 the 13 values fill ?1 to ?13 of the insert query in column order.
    statement.bindLong(1 + start, model.mClassId);
    // A null enum binds SQL NULL, which loadFromCursor turns back into null.
    statement.bindString(2 + start, model.mClassType != null ? model.mClassType.name() : null);
    statement.bindString(3 + start, model.mClassName);
    statement.bindString(4 + start, model.mClassAddr);
    statement.bindString(5 + start, model.mClassSection);
    statement.bindLong(6 + start, model.mClassLevel);
    statement.bindLong(7 + start, model.mClassRealLevel);
    statement.bindString(8 + start, model.mMiurDivisionCode);
    statement.bindString(9 + start, model.mMiurDivision);
    statement.bindLong(10 + start, model.mIsClassCoord ? 1L : 0L);
    statement.bindLong(11 + start, model.mIsMine ? 1L : 0L);
    statement.bindString(12 + start, model.mUser);
    statement.bindString(13 + start, model.mRegType != null ? model.mRegType.name() : null);
  }

  /**
   * Assigns a value to the Content Values! Not the model.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Classe model) {
    contentValues.put("`mClassId`", model.mClassId);
    contentValues.put("`mClassType`", (model.mClassType != null ? model.mClassType.name() : null));
    contentValues.put("`className`", model.mClassName);
    contentValues.put("`classAddr`", model.mClassAddr);
    contentValues.put("`classSection`", model.mClassSection);
    contentValues.put("`classLevel`", model.mClassLevel);
    contentValues.put("`classRealLevel`", model.mClassRealLevel);
    contentValues.put("`miurDivisionCode`", model.mMiurDivisionCode);
    contentValues.put("`miurDivision`", model.mMiurDivision);
    contentValues.put("`isClassCoord`", model.mIsClassCoord ? 1 : 0);
    contentValues.put("`isMine`", model.mIsMine ? 1 : 0);
    contentValues.put("`user`", model.mUser);
    contentValues.put("`regType`", (model.mRegType != null ? model.mRegType.name() : null));
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Classe model) {
    // Positions 1 to 13 are the SET values. Positions 14 to 16 repeat the key for the WHERE
    // clause, taken from the same model, so the row updated is the one whose key equals the
    // model's current mClassId, mIsMine and mUser.
    statement.bindLong(1, model.mClassId);
    statement.bindString(2, model.mClassType != null ? model.mClassType.name() : null);
    statement.bindString(3, model.mClassName);
    statement.bindString(4, model.mClassAddr);
    statement.bindString(5, model.mClassSection);
    statement.bindLong(6, model.mClassLevel);
    statement.bindLong(7, model.mClassRealLevel);
    statement.bindString(8, model.mMiurDivisionCode);
    statement.bindString(9, model.mMiurDivision);
    statement.bindLong(10, model.mIsClassCoord ? 1L : 0L);
    statement.bindLong(11, model.mIsMine ? 1L : 0L);
    statement.bindString(12, model.mUser);
    statement.bindString(13, model.mRegType != null ? model.mRegType.name() : null);
    statement.bindLong(14, model.mClassId);
    statement.bindLong(15, model.mIsMine ? 1L : 0L);
    statement.bindString(16, model.mUser);
  }

  @Override
  public final boolean exists(Classe model, DatabaseWrapper wrapper) {
    // Builds a SELECT COUNT over rows matching the full composite key and runs it on the given
    // wrapper.
    return SQLite.selectCountOf().from(Classe.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Classe model) {
    // The three equalities are ANDed in the same key order used by the delete and update WHERE
    // clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(mClassId.eq(model.mClassId));
    clause.and(isMine.eq(model.mIsMine));
    clause.and(user.eq(model.mUser));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Classe model) {
    // The OrDefault getters tolerate a missing or NULL column and yield 0 for ints and null for
    // strings instead of failing.
    model.mClassId = cursor.getIntOrDefault("mClassId");
    int index_mClassType = cursor.getColumnIndex("mClassType");
    // Column index -1 means the cursor lacks the column; either that or SQL NULL leaves mClassType
    // null.
    if (index_mClassType != -1 && !cursor.isNull(index_mClassType)) {

      try {
        // valueOf throws on a stored name that matches no ClassType constant, and the catch maps
        // that to null instead of failing the whole load.
        model.mClassType = Classe.ClassType.valueOf(cursor.getString(index_mClassType));
      } catch (IllegalArgumentException e) {
        model.mClassType = null;
      }
    } else {
      model.mClassType = null;
    }
    model.mClassName = cursor.getStringOrDefault("className");
    model.mClassAddr = cursor.getStringOrDefault("classAddr");
    model.mClassSection = cursor.getStringOrDefault("classSection");
    model.mClassLevel = cursor.getIntOrDefault("classLevel");
    model.mClassRealLevel = cursor.getIntOrDefault("classRealLevel");
    model.mMiurDivisionCode = cursor.getStringOrDefault("miurDivisionCode");
    model.mMiurDivision = cursor.getStringOrDefault("miurDivision");
    int index_isClassCoord = cursor.getColumnIndex("isClassCoord");
    // A missing or NULL flag reads as false, so such a row loads with mIsClassCoord false.
    if (index_isClassCoord != -1 && !cursor.isNull(index_isClassCoord)) {
      model.mIsClassCoord = cursor.getBoolean(index_isClassCoord);
    } else {
      model.mIsClassCoord = false;
    }
    int index_isMine = cursor.getColumnIndex("isMine");
    if (index_isMine != -1 && !cursor.isNull(index_isMine)) {
      model.mIsMine = cursor.getBoolean(index_isMine);
    } else {
      model.mIsMine = false;
    }
    model.mUser = cursor.getStringOrDefault("user");
    int index_regType = cursor.getColumnIndex("regType");
    if (index_regType != -1 && !cursor.isNull(index_regType)) {

      try {
        // Same fallback as mClassType: an unknown name becomes null.
        model.mRegType = Classe.RegType.valueOf(cursor.getString(index_regType));
      } catch (IllegalArgumentException e) {
        model.mRegType = null;
      }
    } else {
      model.mRegType = null;
    }
  }

  @Override
  public final Classe newInstance() {
    return new Classe();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists; the PRIMARY KEY lists the
    // same three columns used by every WHERE clause here.
    return "CREATE TABLE IF NOT EXISTS `classe`(`mClassId` INTEGER, `mClassType` TEXT, `className` TEXT, `classAddr` TEXT, `classSection` TEXT, `classLevel` INTEGER, `classRealLevel` INTEGER, `miurDivisionCode` TEXT, `miurDivision` TEXT, `isClassCoord` INTEGER, `isMine` INTEGER, `user` TEXT, `regType` TEXT, PRIMARY KEY(`mClassId`, `isMine`, `user`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `classe`(`mClassId`,`mClassType`,`className`,`classAddr`,`classSection`,`classLevel`,`classRealLevel`,`miurDivisionCode`,`miurDivision`,`isClassCoord`,`isMine`,`user`,`regType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen SET placeholders followed by three WHERE placeholders, matching the 16 indices of
    // bindToUpdateStatement.
    return "UPDATE `classe` SET `mClassId`=?,`mClassType`=?,`className`=?,`classAddr`=?,`classSection`=?,`classLevel`=?,`classRealLevel`=?,`miurDivisionCode`=?,`miurDivision`=?,`isClassCoord`=?,`isMine`=?,`user`=?,`regType`=? WHERE `mClassId`=? AND `isMine`=? AND `user`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `classe` WHERE `mClassId`=? AND `isMine`=? AND `user`=?";
  }
}
