/*
 * Parses a JSON string into a Date by trying a fixed list of patterns in order and returning the
 * first successful parse.
 */
package eu.dalmelia.classevivadocente.misc.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * Order matters: DateFormat.parse(String) need not consume the whole text, so a date-only
     * pattern placed first would accept a full timestamp and drop its time part.
     */
    private static final String[] dateFormats = {"yyyy-MM-dd'T'HH:mm:ssZZZZZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    @Override
    public Date deserialize(JsonElement je, Type itemType, JsonDeserializationContext jdc) {
        // getAsString throws if the element is not a primitive, such as an object or array.
        String date = je.getAsString();
        for (String f : dateFormats) {
            try {
                // A new formatter is built on each attempt, using the device's default locale, so
                // no formatter instance is shared between calls.
                return new SimpleDateFormat(f, Locale.getDefault()).parse(date);
            } catch (ParseException e) {
                // try the next format
            }
        }
        // When no pattern matches, the field becomes null instead of causing an error.
        return null;
    }
}
