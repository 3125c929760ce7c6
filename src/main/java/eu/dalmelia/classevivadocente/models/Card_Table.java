/*
 * DBFlow adapter that maps Card onto the `profiles` SQLite table, keyed on the identity column.
 * Its static Property objects name the columns for query building, and its SQL strings and bind
 * methods must keep the same fourteen columns in the same order. Writing goes through the insert,
 * update and delete bind methods or bindToInsertValues, and reading goes through loadFromCursor
 * onto a Card from newInstance. The type char is stored as one-character TEXT and the birth date
 * as INTEGER through a DateConverter taken from the DatabaseHolder at construction.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class Card_Table extends ModelAdapter<Card> {
    /**
     * Taken from the holder once; every bind and load of birthDate, and the birthDate property's
     * getter, use this instance.
     */
    private final DateConverter global_typeConverterDateConverter;

    /**
     * Each Property's name must equal its column name in the creation query, or queries built from
     * it target a missing column.
     */
    public static final Property<String> identity = new Property<>(Card.class, "identity");

    public static final Property<Character> type = new Property<>(Card.class, "type");

    public static final Property<String> id = new Property<>(Card.class, "id");

    public static final Property<String> miurSchoolCode = new Property<>(Card.class, "miurSchoolCode");

    public static final Property<String> miurDivisionCode = new Property<>(Card.class, "miurDivisionCode");

    public static final Property<String> name = new Property<>(Card.class, "name");

    public static final Property<String> surname = new Property<>(Card.class, "surname");

    /**
     * The converter is looked up through the adapter registered in FlowManager, so queries on
     * birthDate convert Date to Long only once this adapter is registered.
     */
    public static final TypeConvertedProperty<Long, Date> birthDate = new TypeConvertedProperty<Long, Date>(Card.class, "birthDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Card_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    public static final Property<String> codf = new Property<>(Card.class, "codf");

    public static final Property<String> schoolName = new Property<>(Card.class, "schoolName");

    public static final Property<String> schoolCode = new Property<>(Card.class, "schoolCode");

    public static final Property<String> schoolDedication = new Property<>(Card.class, "schoolDedication");

    public static final Property<String> schoolCity = new Property<>(Card.class, "schoolCity");

    public static final Property<String> schoolProv = new Property<>(Card.class, "schoolProv");

    /**
     * Listed in the same order as the columns of the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{identity, type,id,miurSchoolCode,miurDivisionCode,name,surname,birthDate,codf,schoolName,schoolCode,schoolDedication,schoolCity,schoolProv};

    public Card_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Card> getModelClass() {
        return Card.class;
    }

    @Override
    public final String getTableName() {
        // The table is named `profiles`, not after the model class; the backticks are part of the
        // name used in SQL.
        return "`profiles`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // identity is the primary key, so a second insert with the same identity conflicts;
        // birthDate is INTEGER because it holds the converter's Long.
        return "CREATE TABLE IF NOT EXISTS `profiles`(`identity` TEXT, `type` TEXT, `id` TEXT, `miurSchoolCode` TEXT, `miurDivisionCode` TEXT, `name` TEXT, `surname` TEXT, `birthDate` INTEGER, `codf` TEXT, `schoolName` TEXT, `schoolCode` TEXT, `schoolDedication` TEXT, `schoolCity` TEXT, `schoolProv` TEXT, PRIMARY KEY(`identity`))";
    }

    /**
     * Placeholders are 1-based and offset by start; positions 1 to 14 follow the column order of
     * getCompiledStatementQuery, so a new column needs a new position here and in the query.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Card model, int start) {
        sqLiteStatement.bindStringOrNull(start + 1, model.mIdentity);
        // The type is always bound as a one-character string, never NULL; an unset type stores a
        // string holding the '\0' character.
        sqLiteStatement.bindString(start + 2, new String(new char[]{model.mType}));
        sqLiteStatement.bindStringOrNull(start + 3, model.mId);

        sqLiteStatement.bindStringOrNull(start + 4, model.mMiurSchoolCode);

        sqLiteStatement.bindStringOrNull(start + 5, model.mMiurDivisionCode);

        sqLiteStatement.bindStringOrNull(start + 6, model.mName);

        sqLiteStatement.bindStringOrNull(start + 7, model.mSurname);

        // A null date is bound as SQL NULL without calling the converter.
        Long refbirthDate = model.mBirthDate != null ? global_typeConverterDateConverter.getDBValue(model.mBirthDate) : null;
        sqLiteStatement.bindNumberOrNull(start + 8, refbirthDate);

        sqLiteStatement.bindStringOrNull(start + 9, model.mCodF);

        sqLiteStatement.bindStringOrNull(start + 10, model.mSchoolName);

        sqLiteStatement.bindStringOrNull(start + 11, model.mSchoolCode);

        sqLiteStatement.bindStringOrNull(start + 12, model.mSchoolDedication);

        sqLiteStatement.bindStringOrNull(start + 13, model.mSchoolCity);

        sqLiteStatement.bindStringOrNull(start + 14, model.mSchoolProv);

    }

    /**
     * Keys include the backticks so they match the quoted column names used in the SQL strings.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Card model) {
        values.put("`identity`", model.mIdentity);

        values.put("`type`", new String(new char[]{model.mType}));

        values.put("`id`", model.mId);

        values.put("`miurSchoolCode`", model.mMiurSchoolCode);

        values.put("`miurDivisionCode`", model.mMiurDivisionCode);

        values.put("`name`", model.mName);

        values.put("`surname`", model.mSurname);

        Long refbirthDate = model.mBirthDate != null ? global_typeConverterDateConverter.getDBValue(model.mBirthDate) : null;
        // The explicit putNull keeps the column present with a NULL value when there is no date.
        if (refbirthDate != null) {
            values.put("`birthDate`", refbirthDate);
        } else {
            values.putNull("`birthDate`");
        }

        values.put("`codf`", model.mCodF);

        values.put("`schoolName`", model.mSchoolName);

        values.put("`schoolCode`", model.mSchoolCode);

        values.put("`schoolDedication`", model.mSchoolDedication);

        values.put("`schoolCity`", model.mSchoolCity);

        values.put("`schoolProv`", model.mSchoolProv);

    }

    /**
     * Fifteen parameters: the fourteen SET values in column order, then identity again for WHERE.
     * Changing a card's identity in memory therefore makes the update target the new identity, not
     * the stored row under the old one.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Card model) {
        sqLiteStatement.bindStringOrNull(1, model.mIdentity);
        sqLiteStatement.bindString(2, new String(new char[]{model.mType}));
        sqLiteStatement.bindStringOrNull(3, model.mId);

        sqLiteStatement.bindStringOrNull(4, model.mMiurSchoolCode);

        sqLiteStatement.bindStringOrNull(5, model.mMiurDivisionCode);

        sqLiteStatement.bindStringOrNull(6, model.mName);

        sqLiteStatement.bindStringOrNull(7, model.mSurname);

        Long refbirthDate = model.mBirthDate != null ? global_typeConverterDateConverter.getDBValue(model.mBirthDate) : null;
        sqLiteStatement.bindNumberOrNull(8, refbirthDate);

        sqLiteStatement.bindStringOrNull(9, model.mCodF);

        sqLiteStatement.bindStringOrNull(10, model.mSchoolName);

        sqLiteStatement.bindStringOrNull(11, model.mSchoolCode);

        sqLiteStatement.bindStringOrNull(12, model.mSchoolDedication);

        sqLiteStatement.bindStringOrNull(13, model.mSchoolCity);

        sqLiteStatement.bindStringOrNull(14, model.mSchoolProv);

        sqLiteStatement.bindStringOrNull(15, model.mIdentity);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Card model) {
        // Deletion needs only the primary key, bound to the single placeholder of
        // getDeleteStatementQuery.
        sqLiteStatement.bindStringOrNull(1, model.mIdentity);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `profiles`(`identity`,`type`,`id`,`miurSchoolCode`,`miurDivisionCode`,`name`,`surname`,`birthDate`,`codf`,`schoolName`,`schoolCode`,`schoolDedication`,`schoolCity`,`schoolProv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `profiles` SET `identity`=?,`type`=?,`id`=?,`miurSchoolCode`=?,`miurDivisionCode`=?,`name`=?,`surname`=?,`birthDate`=?,`codf`=?,`schoolName`=?,`schoolCode`=?,`schoolDedication`=?,`schoolCity`=?,`schoolProv`=? WHERE `identity`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `profiles` WHERE `identity`=?";
    }

    @Override
    public final boolean exists(Card model, DatabaseWrapper wrapper) {
        // Checks for a stored row by counting rows that match getPrimaryConditionClause, that is
        // the model's identity.
        return SQLite.selectCountOf().from(Card.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Card model) {
        // Absent or NULL string columns come back as null through getStringOrDefault.
        model.mIdentity = cursor.getStringOrDefault("identity");
        // The type is read back as the first character of its stored text; an absent or NULL
        // column gives '\0', matching an unset Card. An empty stored string would make charAt(0)
        // throw.
        final int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.mType = cursor.getString(index_type).charAt(0);

        } else {
            model.mType = '\0';

        }

        model.mId = cursor.getStringOrDefault("id");

        model.mMiurSchoolCode = cursor.getStringOrDefault("miurSchoolCode");

        model.mMiurDivisionCode = cursor.getStringOrDefault("miurDivisionCode");

        model.mName = cursor.getStringOrDefault("name");

        model.mSurname = cursor.getStringOrDefault("surname");

        final int index_birthDate = cursor.getColumnIndex("birthDate");
        if (index_birthDate != -1 && !cursor.isNull(index_birthDate)) {
            // Converts the stored Long back into a Date through the same converter that wrote it.
            model.mBirthDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_birthDate));

        } else {
            // Null is passed through the converter instead of being assigned directly, so the
            // converter decides the value for a missing date.
            model.mBirthDate = global_typeConverterDateConverter.getModelValue(null);

        }

        model.mCodF = cursor.getStringOrDefault("codf");

        model.mSchoolName = cursor.getStringOrDefault("schoolName");

        model.mSchoolCode = cursor.getStringOrDefault("schoolCode");

        model.mSchoolDedication = cursor.getStringOrDefault("schoolDedication");

        model.mSchoolCity = cursor.getStringOrDefault("schoolCity");

        model.mSchoolProv = cursor.getStringOrDefault("schoolProv");

    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Card model) {
        // Matches on identity alone, the table's primary key; exists builds its query from this
        // clause.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(identity.eq(model.mIdentity));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets both "name" and "`name`" select the same property; any other name
        // throws IllegalArgumentException.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`identity`":
                return identity;

            case "`type`":
                return type;

            case "`id`":
                return id;

            case "`miurSchoolCode`":
                return miurSchoolCode;

            case "`miurDivisionCode`":
                return miurDivisionCode;

            case "`name`":
                return name;

            case "`surname`":
                return surname;

            case "`birthDate`":
                return birthDate;

            case "`codf`":
                return codf;

            case "`schoolName`":
                return schoolName;

            case "`schoolCode`":
                return schoolCode;

            case "`schoolDedication`":
                return schoolDedication;

            case "`schoolCity`":
                return schoolCity;

            case "`schoolProv`":
                return schoolProv;

            default:
                throw new IllegalArgumentException("Invalid column name passed. " +
                "Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final Card newInstance() {
        // Empty card that loadFromCursor fills in, field by field, when rows are read.
        return new Card();
    }
}
