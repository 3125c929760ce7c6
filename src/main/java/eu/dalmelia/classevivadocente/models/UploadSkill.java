/*
 * Holds one skill's score inside an uploaded grade: the event code, skill id, numeric value and
 * display text. UploadGrade.addSkill fills it through the Builder. Gson names come from the
 * annotations, and the parcel methods move the four fields in the same order.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class UploadSkill implements Parcelable {

    public static final Creator<UploadSkill> CREATOR = new Creator<UploadSkill>() {
        @Override
        public UploadSkill createFromParcel(Parcel source) {
            return new UploadSkill(source);
        }

        @Override
        public UploadSkill[] newArray(int size) {
            return new UploadSkill[size];
        }
    };
    @SerializedName("evtCode")
    private String evtCode;
    @SerializedName("skillId")
    private int skillId;
    @SerializedName("decimalValue")
    private float decimalValue;
    @SerializedName("displayValue")
    private String displayValue;

    public UploadSkill() {
    }

    /**
     * Reads the four fields in the order writeToParcel writes them: string, int, float, string.
     */
    protected UploadSkill(Parcel in) {
        evtCode = in.readString();
        skillId = in.readInt();
        decimalValue = in.readFloat();
        displayValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(evtCode);
        dest.writeInt(skillId);
        dest.writeFloat(decimalValue);
        dest.writeString(displayValue);
    }

    /**
     * The builder fields start unset, leaving skillId at 0, decimalValue at 0 and displayValue
     * null unless a setter is called.
     */
    public static final class Builder {
        private Grade.EvtCode evtCode;
        private int skillId;
        private float decimalValue;
        private String displayValue;

        public Builder evtCode(Grade.EvtCode val) {
            evtCode = val;
            return this;
        }

        public Builder skillId(int val) {
            skillId = val;
            return this;
        }

        public Builder decimalValue(float val) {
            decimalValue = val;
            return this;
        }

        public Builder displayValue(String val) {
            displayValue = val;
            return this;
        }

        public UploadSkill build() {
            return new UploadSkill(this);
        }
    }

    /**
     * evtCode must be set on the builder, because toString is called on it. The enum's string form
     * is what Gson sends.
     */
    private UploadSkill(Builder builder) {
        evtCode = builder.evtCode.toString();
        skillId = builder.skillId;
        decimalValue = builder.decimalValue;
        displayValue = builder.displayValue;
    }
}
