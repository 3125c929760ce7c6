/*
 * Holds one attachment's text and link, filled by Gson from the "text" and "link" JSON keys.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import com.google.gson.annotations.SerializedName;

public class Attachment {
    @SerializedName(value = "text")
    private String mText;

    @SerializedName(value = "link")
    private String mLink;

    public String getLink() {
        return mLink;
    }

    public String getText() {
        return mText;
    }
}
