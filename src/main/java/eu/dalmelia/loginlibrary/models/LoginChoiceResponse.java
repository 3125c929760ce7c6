/*
 * One login choice that pairs an identity and a name with a school code and school name. Gson
 * fills the fields straight from the keys cid, ident, name and school. Code builds instances
 * through the nested Builder instead, whose setters each return the builder so calls can be
 * chained before build().
 */
package eu.dalmelia.loginlibrary.models;

import com.google.gson.annotations.SerializedName;

public class LoginChoiceResponse {
    @SerializedName("cid")
    String mSchoolCode;
    @SerializedName("ident")
    String mIdentity;
    @SerializedName("name")
    String mName;
    @SerializedName("school")
    String mSchoolName;

    public String getIdentity() {
        return mIdentity;
    }

    public String getName() {
        return mName;
    }

    public String getSchoolCode() {
        return mSchoolCode;
    }

    public String getSchoolName() {
        return mSchoolName;
    }

    /**
     * Copies the builder's values at call time, so later changes to the builder do not reach an
     * instance already built; any value never set stays null.
     */
    private LoginChoiceResponse(Builder builder) {
        mSchoolCode = builder.mSchoolCode;
        mIdentity = builder.mIdentity;
        mName = builder.mName;
        mSchoolName = builder.mSchoolName;
    }

    public static final class Builder {
        private String mSchoolCode;
        private String mIdentity;
        private String mName;
        private String mSchoolName;

        public LoginChoiceResponse build() {
            return new LoginChoiceResponse(this);
        }

        public Builder mIdentity(String val) {
            mIdentity = val;
            return this;
        }

        public Builder mName(String val) {
            mName = val;
            return this;
        }

        public Builder mSchoolCode(String val) {
            mSchoolCode = val;
            return this;
        }

        public Builder mSchoolName(String val) {
            mSchoolName = val;
            return this;
        }
    }
}
