/*
 * Holds the old password, the new one and its repeated copy, plus a jwt, as a request body that
 * Gson writes under the keys set by the SerializedName annotations; values go in only through the
 * constructors and come out through the getters.
 */
package eu.dalmelia.loginlibrary.models;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("newPass")
    String newPass;
    @SerializedName("newPassCpy")
    String newPassCpy;
    @SerializedName("oldPass")
    String oldPass;
    @SerializedName("jwt")
    String jwt;

    public String getJwt() {
        return jwt;
    }

    public String getNewPass() {
        return newPass;
    }

    public String getNewPassCpy() {
        return newPassCpy;
    }

    public String getOldPass() {
        return oldPass;
    }

    public ChangePassword() {
    }

    public ChangePassword(String newPass, String newPassCpy, String oldPass, String jwt) {
        this.newPass = newPass;
        this.newPassCpy = newPassCpy;
        this.oldPass = oldPass;
        this.jwt = jwt;
    }

    /**
     * Leaves jwt null, and with Gson's default settings a null field is left out of the JSON.
     */
    public ChangePassword(String newPass, String newPassCpy, String oldPass) {
        this.newPass = newPass;
        this.newPassCpy = newPassCpy;
        this.oldPass = oldPass;
    }
}
