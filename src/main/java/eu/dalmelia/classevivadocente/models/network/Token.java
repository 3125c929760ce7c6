package eu.dalmelia.classevivadocente.models.network;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("sid")
    String mSid;

    // The token is the session id reversed
    @Override
    public String toString() {
        // Throws if mSid is null, since StringBuilder cannot be built from a null String.
        return new StringBuilder(mSid).reverse().toString();
    }
}
