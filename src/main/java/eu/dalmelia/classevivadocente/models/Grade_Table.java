/*
 * Maps the Grade model to the SQLite table `grades` for DBFlow, using a composite primary key of
 * id and user. Static column properties let queries name columns with their types. The instance
 * methods write a Grade into prepared statements or ContentValues and read one back from a cursor.
 * Every binding method follows one fixed column order, the same as the insert, update and creation
 * SQL strings, so adding or moving a column means changing all of them together. Dates pass
 * through a DateConverter held by the instance, enum codes are stored by name, and booleans are
 * stored as 1 or 0.
 */
package eu.dalmelia.classevivadocente.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

/**
 * Keeps no per-row state; its only instance field is the date converter, so one adapter serves
 * every Grade row of its database.
 */
public final class Grade_Table extends ModelAdapter<Grade> {
    public static final Property<Integer> id = new Property<>(Grade.class, "id");

    /**
     * Holds the enum on the Java side but is written as the constant's name string, which matches
     * the TEXT column and the name() calls in the bind methods.
     */
    public static final WrapperProperty<String, Grade.EvtCode> evtCode = new WrapperProperty<>(Grade.class, "evtCode");

    /**
     * The converter is looked up through the registered adapter when it is used, because it is an
     * instance field set in the constructor and a static initializer cannot reach it directly.
     */
    public static final TypeConvertedProperty<Long, Date> evtDate = new TypeConvertedProperty<>(Grade.class, "evtDate",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // Works only when the adapter registered for the given model class is a
                    // Grade_Table; any other adapter type fails this cast with a
                    // ClassCastException.
                    return ((Grade_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
                }
            });

    public static final Property<Integer> teacherId = new Property<>(Grade.class, "teacherId");

    public static final Property<String> teacherName = new Property<>(Grade.class, "teacherName");

    public static final Property<Integer> studentId = new Property<>(Grade.class, "studentId");

    public static final Property<Integer> subjectId = new Property<>(Grade.class, "subjectId");

    public static final Property<String> subjectCode = new Property<>(Grade.class, "subjectCode");

    public static final Property<String> subjectDescription = new Property<>(Grade.class, "subjectDescription");

    public static final Property<Double> decimalValue = new Property<>(Grade.class, "decimalValue");

    public static final Property<String> displayValue = new Property<>(Grade.class, "displayValue");

    public static final Property<Integer> displayPos = new Property<>(Grade.class, "displayPos");

    public static final Property<String> internalNotes = new Property<>(Grade.class, "internalNotes");

    public static final Property<String> notesForFamily = new Property<>(Grade.class, "notesForFamily");

    public static final Property<String> color = new Property<>(Grade.class, "color");

    /**
     * Holds the model's mCanceled flag as 1 or 0; this exact spelling appears in every SQL string
     * and ContentValues key, so renaming it means changing all of them.
     */
    public static final Property<Boolean> cancaled = new Property<>(Grade.class, "cancaled");

    public static final Property<Boolean> underlined = new Property<>(Grade.class, "underlined");

    public static final Property<Integer> periodPos = new Property<>(Grade.class, "periodPos");

    public static final Property<String> periodDescription = new Property<>(Grade.class, "periodDescription");

    public static final Property<Integer> componentPosition = new Property<>(Grade.class, "componentPosition");

    public static final Property<String> componentDescription = new Property<>(Grade.class, "componentDescription");

    public static final Property<Double> weightFactor = new Property<>(Grade.class, "weightFactor");

    public static final Property<Integer> classId = new Property<>(Grade.class, "classId");

    public static final Property<Integer> skillId = new Property<>(Grade.class, "skillId");

    public static final Property<Integer> gradeMasterId = new Property<>(Grade.class, "gradeMasterId");

    public static final Property<String> user = new Property<>(Grade.class, "user");

    /**
     * Listed in the same order as the columns of the creation and insert SQL, and returned by
     * getAllColumnProperties.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, evtCode, evtDate, teacherId, teacherName, studentId, subjectId, subjectCode, subjectDescription, decimalValue, displayValue, displayPos, internalNotes, notesForFamily, color, cancaled, underlined, periodPos, periodDescription, componentPosition, componentDescription, weightFactor, classId, skillId, gradeMasterId, user};

    /**
     * Shared by every bind method and by loadFromCursor, so stored and loaded dates always go
     * through the same Date-to-number mapping.
     */
    private final DateConverter dateConverter;

    public Grade_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Assumes the holder registers a DateConverter for Date; any other converter type there
        // fails this cast as soon as the adapter is built.
        this.dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Class<Grade> getModelClass() {
        return Grade.class;
    }

    @Override
    public final Property getProperty(String str) {
        // Normalizes the name to its backtick-quoted form, so both color and `color` reach the
        // same case; the match is exact and case-sensitive.
        String quoteIfNeeded = QueryBuilder.quoteIfNeeded(str);
        switch (quoteIfNeeded) {
            case "`color`":
                return color;
            case "`teacherId`":
                return teacherId;
            case "`studentId`":
                return studentId;
            case "`notesForFamily`":
                return notesForFamily;
            case "`user`":
                return user;
            case "`subjectId`":
                return subjectId;
            case "`cancaled`":
                return cancaled;
            case "`evtCode`":
                return evtCode;
            case "`evtDate`":
                return evtDate;
            case "`gradeMasterId`":
                return gradeMasterId;
            case "`classId`":
                return classId;
            case "`internalNotes`":
                return internalNotes;
            case "`subjectDescription`":
                return subjectDescription;
            case "`periodPos`":
                return periodPos;
            case "`periodDescription`":
                return periodDescription;
            case "`id`":
                return id;
            case "`decimalValue`":
                return decimalValue;
            case "`subjectCode`":
                return subjectCode;
            case "`skillId`":
                return skillId;
            case "`underlined`":
                return underlined;
            case "`displayPos`":
                return displayPos;
            case "`displayValue`":
                return displayValue;
            case "`componentDescription`":
                return componentDescription;
            case "`weightFactor`":
                return weightFactor;
            case "`teacherName`":
                return teacherName;
            case "`componentPosition`":
                return componentPosition;
            default:
                // Any name that is not one of the 26 columns ends here, such as Color with a
                // capital letter or a column from another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Grade grade) {
        // Binds the two key parts in the order of the WHERE clause in the delete SQL: placeholder
        // 1 is id and placeholder 2 is user.
        databaseStatement.bindLong(1, grade.mId);
        databaseStatement.bindStringOrNull(2, grade.mUser);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Grade grade, int i) {
        // The offset i lets the caller place these 26 values after earlier placeholders; with i of
        // 0, id goes to placeholder 1 and user to placeholder 26, matching the column list of the
        // insert SQL.
        databaseStatement.bindLong(i + 1, grade.mId);
        Grade.EvtCode eventCode = grade.mEvtCode;
        // Stored by constant name, so renaming a constant makes older rows load with a null code
        // instead of failing.
        databaseStatement.bindStringOrNull(i + 2, eventCode != null ? eventCode.name() : null);
        Date date = grade.mEvtDate;
        // A null date binds SQL NULL; otherwise the converter turns the date into the number held
        // by the INTEGER column.
        databaseStatement.bindNumberOrNull(i + 3, date != null ? this.dateConverter.getDBValue(date) : null);
        databaseStatement.bindLong(i + 4, grade.mTeacherId);
        databaseStatement.bindStringOrNull(i + 5, grade.mTeacherName);
        databaseStatement.bindLong(i + 6, grade.mStudentId);
        databaseStatement.bindLong(i + 7, grade.mSubjectId);
        databaseStatement.bindStringOrNull(i + 8, grade.mSubjectCode);
        databaseStatement.bindStringOrNull(i + 9, grade.mSubjectDesc);
        // Primitive numbers are always bound, so a value that was never set is stored as 0 rather
        // than NULL.
        databaseStatement.bindDouble(i + 10, grade.mDecimalValue);
        databaseStatement.bindStringOrNull(i + 11, grade.mDisplayValue);
        databaseStatement.bindLong(i + 12, grade.mDisplayPos);
        databaseStatement.bindStringOrNull(i + 13, grade.mInternalNotes);
        databaseStatement.bindStringOrNull(i + 14, grade.mNotesForFamily);
        databaseStatement.bindStringOrNull(i + 15, grade.mColor);
        // Booleans go in as 1 for true and 0 for false, and loadFromCursor reads them back with
        // getBoolean.
        databaseStatement.bindLong(i + 16, grade.mCanceled ? 1 : 0);
        databaseStatement.bindLong(i + 17, grade.mUnderlined ? 1 : 0);
        databaseStatement.bindLong(i + 18, grade.mPeriodPos);
        databaseStatement.bindStringOrNull(i + 19, grade.mPeriodDesc);
        databaseStatement.bindLong(i + 20, grade.mComponentPos);
        databaseStatement.bindStringOrNull(i + 21, grade.mComponentDesc);
        databaseStatement.bindDouble(i + 22, grade.mWeightFactor);
        databaseStatement.bindLong(i + 23, grade.classId);
        databaseStatement.bindLong(i + 24, grade.mSkillId);
        databaseStatement.bindLong(i + 25, grade.mGradeMasterId);
        databaseStatement.bindStringOrNull(i + 26, grade.mUser);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Grade grade) {
        // Keys carry the same backticks as the column names in the SQL strings, and values are
        // boxed to fit the ContentValues put overloads.
        contentValues.put("`id`", Integer.valueOf(grade.mId));
        Grade.EvtCode eventCode = grade.mEvtCode;
        contentValues.put("`evtCode`", eventCode != null ? eventCode.name() : null);
        Date date = grade.mEvtDate;
        // Puts the converter's numeric result, or null when the date is absent, just as the
        // statement binding does.
        contentValues.put("`evtDate`", date != null ? this.dateConverter.getDBValue(date) : null);
        contentValues.put("`teacherId`", Integer.valueOf(grade.mTeacherId));
        contentValues.put("`teacherName`", grade.mTeacherName);
        contentValues.put("`studentId`", Integer.valueOf(grade.mStudentId));
        contentValues.put("`subjectId`", Integer.valueOf(grade.mSubjectId));
        contentValues.put("`subjectCode`", grade.mSubjectCode);
        contentValues.put("`subjectDescription`", grade.mSubjectDesc);
        contentValues.put("`decimalValue`", Double.valueOf(grade.mDecimalValue));
        contentValues.put("`displayValue`", grade.mDisplayValue);
        contentValues.put("`displayPos`", Integer.valueOf(grade.mDisplayPos));
        contentValues.put("`internalNotes`", grade.mInternalNotes);
        contentValues.put("`notesForFamily`", grade.mNotesForFamily);
        contentValues.put("`color`", grade.mColor);
        // Uses the same 1 or 0 encoding as the statement binding, so both write paths store
        // identical rows.
        contentValues.put("`cancaled`", Integer.valueOf(grade.mCanceled ? 1 : 0));
        contentValues.put("`underlined`", Integer.valueOf(grade.mUnderlined ? 1 : 0));
        contentValues.put("`periodPos`", Integer.valueOf(grade.mPeriodPos));
        contentValues.put("`periodDescription`", grade.mPeriodDesc);
        contentValues.put("`componentPosition`", Integer.valueOf(grade.mComponentPos));
        contentValues.put("`componentDescription`", grade.mComponentDesc);
        contentValues.put("`weightFactor`", Double.valueOf(grade.mWeightFactor));
        contentValues.put("`classId`", Integer.valueOf(grade.classId));
        contentValues.put("`skillId`", Integer.valueOf(grade.mSkillId));
        contentValues.put("`gradeMasterId`", Integer.valueOf(grade.mGradeMasterId));
        contentValues.put("`user`", grade.mUser);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Grade grade) {
        // Placeholders 1 to 26 fill the SET list in column order, and placeholders 27 and 28 fill
        // the WHERE clause with id and user.
        databaseStatement.bindLong(1, grade.mId);
        Grade.EvtCode eventCode = grade.mEvtCode;
        databaseStatement.bindStringOrNull(2, eventCode != null ? eventCode.name() : null);
        Date date = grade.mEvtDate;
        databaseStatement.bindNumberOrNull(3, date != null ? this.dateConverter.getDBValue(date) : null);
        databaseStatement.bindLong(4, grade.mTeacherId);
        databaseStatement.bindStringOrNull(5, grade.mTeacherName);
        databaseStatement.bindLong(6, grade.mStudentId);
        databaseStatement.bindLong(7, grade.mSubjectId);
        databaseStatement.bindStringOrNull(8, grade.mSubjectCode);
        databaseStatement.bindStringOrNull(9, grade.mSubjectDesc);
        databaseStatement.bindDouble(10, grade.mDecimalValue);
        databaseStatement.bindStringOrNull(11, grade.mDisplayValue);
        databaseStatement.bindLong(12, grade.mDisplayPos);
        databaseStatement.bindStringOrNull(13, grade.mInternalNotes);
        databaseStatement.bindStringOrNull(14, grade.mNotesForFamily);
        databaseStatement.bindStringOrNull(15, grade.mColor);
        databaseStatement.bindLong(16, grade.mCanceled ? 1 : 0);
        databaseStatement.bindLong(17, grade.mUnderlined ? 1 : 0);
        databaseStatement.bindLong(18, grade.mPeriodPos);
        databaseStatement.bindStringOrNull(19, grade.mPeriodDesc);
        databaseStatement.bindLong(20, grade.mComponentPos);
        databaseStatement.bindStringOrNull(21, grade.mComponentDesc);
        databaseStatement.bindDouble(22, grade.mWeightFactor);
        databaseStatement.bindLong(23, grade.classId);
        databaseStatement.bindLong(24, grade.mSkillId);
        databaseStatement.bindLong(25, grade.mGradeMasterId);
        databaseStatement.bindStringOrNull(26, grade.mUser);
        // The WHERE key is taken from the same fields as the SET values, so the update targets the
        // row whose key the model holds now. Changing mId or mUser before an update therefore aims
        // at a different row instead of rekeying the old one.
        databaseStatement.bindLong(27, grade.mId);
        databaseStatement.bindStringOrNull(28, grade.mUser);
    }

    @Override
    public final boolean exists(Grade grade, DatabaseWrapper databaseWrapper) {
        // Counts the rows that match the model's id and user, so the result is true only when a
        // row with that key is already stored.
        return SQLite.selectCountOf().from(Grade.class).where(getPrimaryConditionClause(grade)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Grade grade) {
        // Joins both key columns with AND to mirror the composite primary key; matching on id
        // alone would mix up rows that belong to different users.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(grade.mId));
        clause.and(user.eq(grade.mUser));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Grade grade) {
        // The OrDefault getters give 0 for a missing or NULL numeric column and null for a missing
        // string, so a partial projection still loads without throwing.
        grade.mId = cursor.getIntOrDefault("id");
        int columnIndex = cursor.getColumnIndex("evtCode");
        // A missing column and a stored NULL both leave the code null.
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            grade.mEvtCode = null;
        } else {
            // An unknown stored name leaves the event code unset.
            try {
                grade.mEvtCode = Grade.EvtCode.valueOf(cursor.getString(columnIndex));
            } catch (IllegalArgumentException e) {
                grade.mEvtCode = null;
            }
        }
        int columnIndex2 = cursor.getColumnIndex("evtDate");
        if (columnIndex2 == -1 || cursor.isNull(columnIndex2)) {
            // Even the absent case goes through the converter, here with null, so the converter
            // decides what a missing date becomes.
            grade.mEvtDate = this.dateConverter.getModelValue(null);
        } else {
            // Reads the stored number as a long and turns it back into a Date with the same
            // converter that wrote it.
            grade.mEvtDate = this.dateConverter.getModelValue(cursor.getLong(columnIndex2));
        }
        grade.mTeacherId = cursor.getIntOrDefault("teacherId");
        grade.mTeacherName = cursor.getStringOrDefault("teacherName");
        grade.mStudentId = cursor.getIntOrDefault("studentId");
        grade.mSubjectId = cursor.getIntOrDefault("subjectId");
        grade.mSubjectCode = cursor.getStringOrDefault("subjectCode");
        grade.mSubjectDesc = cursor.getStringOrDefault("subjectDescription");
        grade.mDecimalValue = cursor.getDoubleOrDefault("decimalValue");
        grade.mDisplayValue = cursor.getStringOrDefault("displayValue");
        grade.mDisplayPos = cursor.getIntOrDefault("displayPos");
        grade.mInternalNotes = cursor.getStringOrDefault("internalNotes");
        grade.mNotesForFamily = cursor.getStringOrDefault("notesForFamily");
        grade.mColor = cursor.getStringOrDefault("color");
        int columnIndex3 = cursor.getColumnIndex("cancaled");
        // A missing or NULL flag falls back to false, which matches the 0 written for false.
        if (columnIndex3 == -1 || cursor.isNull(columnIndex3)) {
            grade.mCanceled = false;
        } else {
            grade.mCanceled = cursor.getBoolean(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex("underlined");
        if (columnIndex4 == -1 || cursor.isNull(columnIndex4)) {
            grade.mUnderlined = false;
        } else {
            grade.mUnderlined = cursor.getBoolean(columnIndex4);
        }
        grade.mPeriodPos = cursor.getIntOrDefault("periodPos");
        grade.mPeriodDesc = cursor.getStringOrDefault("periodDescription");
        grade.mComponentPos = cursor.getIntOrDefault("componentPosition");
        grade.mComponentDesc = cursor.getStringOrDefault("componentDescription");
        grade.mWeightFactor = cursor.getDoubleOrDefault("weightFactor");
        grade.classId = cursor.getIntOrDefault("classId");
        grade.mSkillId = cursor.getIntOrDefault("skillId");
        grade.mGradeMasterId = cursor.getIntOrDefault("gradeMasterId");
        // The user half of the key is read last; together with mId it picks the row for later
        // update, delete and exists calls.
        grade.mUser = cursor.getStringOrDefault("user");
    }

    @Override
    public final Grade newInstance() {
        // Supplies the blank model that loadFromCursor then fills field by field.
        return new Grade();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Insert SQL with 26 placeholders, whose order must match the offsets used in
        // bindToInsertStatement.
        return "INSERT INTO `grades`(`id`,`evtCode`,`evtDate`,`teacherId`,`teacherName`,`studentId`,`subjectId`,`subjectCode`,`subjectDescription`,`decimalValue`,`displayValue`,`displayPos`,`internalNotes`,`notesForFamily`,`color`,`cancaled`,`underlined`,`periodPos`,`periodDescription`,`componentPosition`,`componentDescription`,`weightFactor`,`classId`,`skillId`,`gradeMasterId`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The composite key lets the same grade id be stored once for each user, and no column is
        // declared NOT NULL.
        return "CREATE TABLE IF NOT EXISTS `grades`(`id` INTEGER, `evtCode` TEXT, `evtDate` INTEGER, `teacherId` INTEGER, `teacherName` TEXT, `studentId` INTEGER, `subjectId` INTEGER, `subjectCode` TEXT, `subjectDescription` TEXT, `decimalValue` REAL, `displayValue` TEXT, `displayPos` INTEGER, `internalNotes` TEXT, `notesForFamily` TEXT, `color` TEXT, `cancaled` INTEGER, `underlined` INTEGER, `periodPos` INTEGER, `periodDescription` TEXT, `componentPosition` INTEGER, `componentDescription` TEXT, `weightFactor` REAL, `classId` INTEGER, `skillId` INTEGER, `gradeMasterId` INTEGER, `user` TEXT, PRIMARY KEY(`id`, `user`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // bindToDeleteStatement fills these placeholders with id first, then user.
        return "DELETE FROM `grades` WHERE `id`=? AND `user`=?";
    }

    @Override
    public final String getTableName() {
        // Returned quoted with backticks, as in the SQL strings.
        return "`grades`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Rewrites every column, including both key columns, and then selects the row through the
        // two trailing placeholders bound in bindToUpdateStatement.
        return "UPDATE `grades` SET `id`=?,`evtCode`=?,`evtDate`=?,`teacherId`=?,`teacherName`=?,`studentId`=?,`subjectId`=?,`subjectCode`=?,`subjectDescription`=?,`decimalValue`=?,`displayValue`=?,`displayPos`=?,`internalNotes`=?,`notesForFamily`=?,`color`=?,`cancaled`=?,`underlined`=?,`periodPos`=?,`periodDescription`=?,`componentPosition`=?,`componentDescription`=?,`weightFactor`=?,`classId`=?,`skillId`=?,`gradeMasterId`=?,`user`=? WHERE `id`=? AND `user`=?";
    }
}
