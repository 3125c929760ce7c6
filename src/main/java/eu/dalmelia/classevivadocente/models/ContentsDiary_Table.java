/*
 * Maps ContentsDiary objects to the `contentsDiary` SQLite table for DBFlow. Static Property
 * fields name the 13 columns for queries, the bind methods copy model fields into insert, update
 * and delete statements, and loadFromCursor copies a row back into a model. The placeholder order
 * in getCompiledStatementQuery and getUpdateStatementQuery must match the bind order, because
 * placeholders are filled by index. The three date columns go through one DateConverter, taken
 * from the DatabaseHolder at construction and shared by the binders, the reader and the query
 * properties. Rows are keyed by idContenuto, which is read from and written to the model's mId.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class ContentsDiary_Table extends ModelAdapter<ContentsDiary> {
  /**
   * Primary key column. Every bind method, the delete and the primary clause take its value from
   * model.mId; the idTipoContenuto column below is fed from mIdContenuto.
   */
  public static final Property<Integer> idContenuto = new Property<Integer>((Class<ContentsDiary>)ContentsDiary.class, "idContenuto");

  public static final Property<Integer> idTipoContenuto = new Property<Integer>((Class<ContentsDiary>)ContentsDiary.class, "idTipoContenuto");

  public static final Property<String> posizione = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "posizione");

  public static final Property<Integer> ordine = new Property<Integer>((Class<ContentsDiary>)ContentsDiary.class, "ordine");

  public static final TypeConvertedProperty<Long, Date> inizio = new TypeConvertedProperty<Long, Date>((Class<ContentsDiary>)ContentsDiary.class, "inizio",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      // Looks up this table's adapter registered with FlowManager and reuses its DateConverter, so
      // a comparison on inizio converts a Date to the same stored long that inserts write.
      // FlowManager must be initialised before such a query is built.
      return ((ContentsDiary_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> fine = new TypeConvertedProperty<Long, Date>((Class<ContentsDiary>)ContentsDiary.class, "fine",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((ContentsDiary_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> scadenza = new TypeConvertedProperty<Long, Date>((Class<ContentsDiary>)ContentsDiary.class, "scadenza",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      return ((ContentsDiary_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
    }
  });

  public static final Property<String> titolo = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "titolo");

  public static final Property<String> link = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "link");

  public static final Property<String> contenutoHtml = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "contenutoHtml");

  public static final Property<String> tipo = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "tipo");

  public static final Property<String> immagine_generata = new Property<String>((Class<ContentsDiary>)ContentsDiary.class, "immagine_generata");

  public static final Property<Integer> visibile_prima_inizio = new Property<Integer>((Class<ContentsDiary>)ContentsDiary.class, "visibile_prima_inizio");

  /**
   * Column order here matches the order of the placeholders in the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{idContenuto,idTipoContenuto,posizione,ordine,inizio,fine,scadenza,titolo,link,contenutoHtml,tipo,immagine_generata,visibile_prima_inizio};

  /**
   * Converts between Date and the long kept in the INTEGER date columns. For example, a Date whose
   * getTime() is 1000 is written as 1000. Shared by every bind method and by loadFromCursor.
   */
  private final DateConverter global_typeConverterDateConverter;

  public ContentsDiary_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The converter registered for Date in the holder must be a DateConverter, otherwise this cast
    // throws ClassCastException when the adapter is built.
    global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ContentsDiary> getModelClass() {
    return ContentsDiary.class;
  }

  @Override
  public final String getTableName() {
    return "`contentsDiary`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "titolo" and "`titolo`" both reach the same case below.
    columnName =QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`idContenuto`": {
        return idContenuto;
      }
      case "`idTipoContenuto`": {
        return idTipoContenuto;
      }
      case "`posizione`": {
        return posizione;
      }
      case "`ordine`": {
        return ordine;
      }
      case "`inizio`": {
        return inizio;
      }
      case "`fine`": {
        return fine;
      }
      case "`scadenza`": {
        return scadenza;
      }
      case "`titolo`": {
        return titolo;
      }
      case "`link`": {
        return link;
      }
      case "`contenutoHtml`": {
        return contenutoHtml;
      }
      case "`tipo`": {
        return tipo;
      }
      case "`immagine_generata`": {
        return immagine_generata;
      }
      case "`visibile_prima_inizio`": {
        return visibile_prima_inizio;
      }
      // Any name that is not one of the 13 columns ends here, for example FileReference's "path".
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Fills placeholders start+1 to start+13 in the column order of getCompiledStatementQuery. With
   * start 0, idContenuto lands at index 1 and visibile_prima_inizio at index 13; any other start
   * shifts every index by the same amount.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentsDiary model, int start) {
    statement.bindLong(start + 1, model.mId);
    statement.bindLong(start + 2, model.mIdContenuto);
    statement.bindStringOrNull(start + 3, model.mPosizione);
    statement.bindLong(start + 4, model.mOrdine);
    // A null date is bound as SQL NULL without going through the converter; a set date is stored
    // as its long value from DateConverter.
    statement.bindNumberOrNull(start + 5, model.mInizio != null ? global_typeConverterDateConverter.getDBValue(model.mInizio) : null);
    statement.bindNumberOrNull(start + 6, model.mFine != null ? global_typeConverterDateConverter.getDBValue(model.mFine) : null);
    statement.bindNumberOrNull(start + 7, model.mScadenza != null ? global_typeConverterDateConverter.getDBValue(model.mScadenza) : null);
    statement.bindStringOrNull(start + 8, model.mTitolo);
    statement.bindStringOrNull(start + 9, model.mLink);
    statement.bindStringOrNull(start + 10, model.mContenutoHtml);
    statement.bindStringOrNull(start + 11, model.mTipo);
    statement.bindStringOrNull(start + 12, model.mImmagineGenerata);
    statement.bindLong(start + 13, model.mVisibile);
  }

  /**
   * Uses the same field-to-column mapping as bindToInsertStatement, but keys each value by its
   * quoted column name in ContentValues, so no index order applies here.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ContentsDiary model) {
    values.put("`idContenuto`", model.mId);
    values.put("`idTipoContenuto`", model.mIdContenuto);
    values.put("`posizione`", model.mPosizione);
    values.put("`ordine`", model.mOrdine);
    values.put("`inizio`", model.mInizio != null ? global_typeConverterDateConverter.getDBValue(model.mInizio) : null);
    values.put("`fine`", model.mFine != null ? global_typeConverterDateConverter.getDBValue(model.mFine) : null);
    values.put("`scadenza`", model.mScadenza != null ? global_typeConverterDateConverter.getDBValue(model.mScadenza) : null);
    values.put("`titolo`", model.mTitolo);
    values.put("`link`", model.mLink);
    values.put("`contenutoHtml`", model.mContenutoHtml);
    values.put("`tipo`", model.mTipo);
    values.put("`immagine_generata`", model.mImmagineGenerata);
    values.put("`visibile_prima_inizio`", model.mVisibile);
  }

  /**
   * Binds the 13 SET values at indices 1 to 13 in the order of getUpdateStatementQuery, then index
   * 14 for its WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentsDiary model) {
    statement.bindLong(1, model.mId);
    statement.bindLong(2, model.mIdContenuto);
    statement.bindStringOrNull(3, model.mPosizione);
    statement.bindLong(4, model.mOrdine);
    statement.bindNumberOrNull(5, model.mInizio != null ? global_typeConverterDateConverter.getDBValue(model.mInizio) : null);
    statement.bindNumberOrNull(6, model.mFine != null ? global_typeConverterDateConverter.getDBValue(model.mFine) : null);
    statement.bindNumberOrNull(7, model.mScadenza != null ? global_typeConverterDateConverter.getDBValue(model.mScadenza) : null);
    statement.bindStringOrNull(8, model.mTitolo);
    statement.bindStringOrNull(9, model.mLink);
    statement.bindStringOrNull(10, model.mContenutoHtml);
    statement.bindStringOrNull(11, model.mTipo);
    statement.bindStringOrNull(12, model.mImmagineGenerata);
    statement.bindLong(13, model.mVisibile);
    // Both the SET and the WHERE value of idContenuto come from mId, so the update only touches
    // the row already stored under that id and leaves its key unchanged.
    statement.bindLong(14, model.mId);
  }

  /**
   * Index 1 is the single placeholder of getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentsDiary model) {
    statement.bindLong(1, model.mId);
  }

  /**
   * Counts rows matching getPrimaryConditionClause, that is idContenuto equal to mId, and reports
   * whether any exist.
   */
  @Override
  public final boolean exists(ContentsDiary model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(ContentsDiary.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentsDiary model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idContenuto.eq(model.mId));
    return clause;
  }

  /**
   * A plain INSERT without a conflict clause, so inserting a second row with an existing
   * idContenuto hits the primary key constraint instead of replacing the row.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `contentsDiary`(`idContenuto`,`idTipoContenuto`,`posizione`,`ordine`,`inizio`,`fine`,`scadenza`,`titolo`,`link`,`contenutoHtml`,`tipo`,`immagine_generata`,`visibile_prima_inizio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `contentsDiary` SET `idContenuto`=?,`idTipoContenuto`=?,`posizione`=?,`ordine`=?,`inizio`=?,`fine`=?,`scadenza`=?,`titolo`=?,`link`=?,`contenutoHtml`=?,`tipo`=?,`immagine_generata`=?,`visibile_prima_inizio`=? WHERE `idContenuto`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `contentsDiary` WHERE `idContenuto`=?";
  }

  /**
   * The dates are declared INTEGER because they hold the converter's long values; idContenuto
   * alone is the primary key.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `contentsDiary`(`idContenuto` INTEGER, `idTipoContenuto` INTEGER, `posizione` TEXT, `ordine` INTEGER, `inizio` INTEGER, `fine` INTEGER, `scadenza` INTEGER, `titolo` TEXT, `link` TEXT, `contenutoHtml` TEXT, `tipo` TEXT, `immagine_generata` TEXT, `visibile_prima_inizio` INTEGER, PRIMARY KEY(`idContenuto`))";
  }

  /**
   * Reads by column name, so the column order in the cursor does not matter. Through the OrDefault
   * getters, missing or NULL integer columns become 0 and missing or NULL text columns become
   * null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentsDiary model) {
    model.mId = cursor.getIntOrDefault("idContenuto");
    model.mIdContenuto = cursor.getIntOrDefault("idTipoContenuto");
    model.mPosizione = cursor.getStringOrDefault("posizione");
    model.mOrdine = cursor.getIntOrDefault("ordine");
    // getColumnIndex returns -1 when the cursor lacks the column, for example when a select covers
    // only some columns. Both that case and a NULL value fall to the else branch.
    int index_inizio= cursor.getColumnIndex("inizio");
    if (index_inizio != -1 && !cursor.isNull(index_inizio)) {
      model.mInizio = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_inizio));
    } else {
      // DateConverter maps null to a null Date, so an absent or NULL date leaves the field null.
      model.mInizio = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_fine= cursor.getColumnIndex("fine");
    if (index_fine != -1 && !cursor.isNull(index_fine)) {
      model.mFine = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_fine));
    } else {
      model.mFine = global_typeConverterDateConverter.getModelValue(null);
    }
    int index_scadenza= cursor.getColumnIndex("scadenza");
    if (index_scadenza != -1 && !cursor.isNull(index_scadenza)) {
      model.mScadenza = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_scadenza));
    } else {
      model.mScadenza = global_typeConverterDateConverter.getModelValue(null);
    }
    model.mTitolo = cursor.getStringOrDefault("titolo");
    model.mLink = cursor.getStringOrDefault("link");
    model.mContenutoHtml = cursor.getStringOrDefault("contenutoHtml");
    model.mTipo = cursor.getStringOrDefault("tipo");
    model.mImmagineGenerata = cursor.getStringOrDefault("immagine_generata");
    // The visibile_prima_inizio column is read into mVisibile, the same pairing used when binding.
    model.mVisibile = cursor.getIntOrDefault("visibile_prima_inizio");
  }

  /**
   * Returns the blank model that loadFromCursor fills; it relies on ContentsDiary's no-argument
   * constructor being visible in this package.
   */
  @Override
  public final ContentsDiary newInstance() {
    return new ContentsDiary();
  }
}
