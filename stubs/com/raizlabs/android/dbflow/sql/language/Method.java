// Stand-in for DBFlow 4's Method (DBFlow is served by no registry): SQL functions as properties.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {

    private Method(String expression) {
        super(null, expression);
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT(" + join(properties, "*") + ")");
    }

    public static Method sum(IProperty... properties) {
        return new Method("SUM(" + join(properties, "") + ")");
    }

    private static String join(IProperty[] properties, String none) {
        if (properties.length == 0) {
            return none;
        }
        StringBuilder arguments = new StringBuilder();
        for (IProperty property : properties) {
            if (arguments.length() > 0) {
                arguments.append(", ");
            }
            arguments.append(property.getQuery());
        }
        return arguments.toString();
    }
}
