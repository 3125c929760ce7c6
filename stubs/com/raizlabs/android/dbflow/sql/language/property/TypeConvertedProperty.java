// Stand-in for DBFlow 4's TypeConvertedProperty (DBFlow is served by no registry): a column stored through a TypeConverter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/** Values are written as SQL by Operator's renderer (a Date as its milliseconds, as the DateConverter stores it). */
public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final TypeConverterGetter getter;
    private final boolean convertToDB;

    /**
     * The getter and convertToDB are stored but never read in this stub, while DBFlow converts
     * compared values through the getter's TypeConverter.
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    /** The same column typed as its database value. */
    public Property<T> invertProperty() {
        return new Property<>(getTable(), getName());
    }
}
