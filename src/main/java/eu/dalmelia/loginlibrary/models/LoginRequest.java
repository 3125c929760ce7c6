/*
 * Login request body built with the nested Builder and turned into JSON by Gson under the keys
 * uid, pass, ident and otp. uid, pass and ident are final once built, and any value not given to
 * the builder stays null.
 */
package eu.dalmelia.loginlibrary.models;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("uid")
    private final String uid;
    @SerializedName("pass")
    private final String pass;
    @SerializedName("ident")
    private final String ident;
    /**
     * Unlike the other three fields, this one is not final and has no getter.
     */
    @SerializedName("otp")
    String otp;

    private LoginRequest(final Builder builder) {
        this.uid = builder.uid;
        this.pass = builder.pass;
        this.ident = builder.ident;
        this.otp = builder.otp;
    }

    public String getIdent() {
        return ident;
    }

    public String getPass() {
        return pass;
    }

    public String getUid() {
        return uid;
    }

    public static final class Builder {
        private String uid;
        private String pass;
        private String ident;
        private String otp;


        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public LoginRequest build() {
            return new LoginRequest(this);
        }

        public Builder ident(final String val) {
            ident = val;
            return this;
        }

        public Builder otp(final String val) {
            otp = val;
            return this;
        }

        public Builder pass(final String val) {
            pass = val;
            return this;
        }

        public Builder uid(final String val) {
            uid = val;
            return this;
        }
    }
}
