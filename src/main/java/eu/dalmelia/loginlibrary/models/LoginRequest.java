package eu.dalmelia.loginlibrary.models;

import d7.c_2;

/**
 * Login request body. uid, pass and ident are fixed at build time, while otp can be left null.
 */
public class LoginRequest {
    @c_2("uid")
    private final String uid;
    @c_2("pass")
    private final String pass;
    @c_2("ident")
    private final String ident;
    @c_2("otp")
    String otp;

    /**
     * Instances come only from Builder; any value the builder never received stays null.
     */
    private LoginRequest(final Builder builder) {
        this.uid = builder.uid;
        this.pass = builder.pass;
        this.ident = builder.ident;
        this.otp = builder.otp;
    }

    /**
     * No getter exists for otp; it is only carried inside the request.
     */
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
