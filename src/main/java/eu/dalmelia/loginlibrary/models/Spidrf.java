/*
 * Plain Gson model with two string tokens read from the keys pa and rf, each with a getter and a
 * setter and no other logic.
 */
package eu.dalmelia.loginlibrary.models;

import com.google.gson.annotations.SerializedName;

public final class Spidrf {

    public Spidrf() {
    }

    @SerializedName("pa")
    private String token_pa;
    @SerializedName("rf")
    private String token_rf;

    public final String getToken_pa() {
        return this.token_pa;
    }

    public final String getToken_rf() {
        return this.token_rf;
    }

    public final void setToken_pa(String str) {
        this.token_pa = str;
    }

    public final void setToken_rf(String str) {
        this.token_rf = str;
    }
}
