// Stand-in for DBFlow 4's WrapperProperty (DBFlow is served by no registry): a column of one type read as another.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /** The same column typed as its stored value. */
    public Property<T> invertProperty() {
        return new Property<>(getTable(), getName());
    }
}
