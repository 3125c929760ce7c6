/*
 * Carries a notification's action, type and id, built either from a Bundle of strings or from a
 * Parcel. The Bundle constructor matches the action text case-insensitively against ACTION and
 * decodes the type from a numeric bitmask. The Parcel constructor and writeToParcel use the same
 * order, id then action then type, and store each enum as its ordinal, with -1 for null.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable {
    private static final String BUNDLE_ACTION = "action";
    private static final String BUNDLE_TYPE = "type";
    private static final String BUNDLE_ID = "id";
    private int mId;
    private ACTION mAction;
    private TYPE mType;

    private Notification(){

    }

    /**
     * Reads in writeToParcel's order. Ordinals index values(), so reordering or inserting enum
     * constants changes what earlier parcels decode to.
     */
    protected Notification(Parcel in) {
        mId = in.readInt();
        int tmpMAction = in.readInt();
        mAction = tmpMAction == -1 ? null : ACTION.values()[tmpMAction];
        int tmpMType = in.readInt();
        mType = tmpMType == -1 ? null : TYPE.values()[tmpMType];
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * The Bundle carries no id, so mId keeps its default of 0. A missing or unmatched action
     * leaves mAction null.
     */
    public Notification(Bundle b) {
        mAction = actionFromString(b.getString(BUNDLE_ACTION));
        mType = typeFromBitmask(b.getString(BUNDLE_TYPE));
    }

    private static ACTION actionFromString(String s){
        for(ACTION i : ACTION.values())
            if(s != null && s.equalsIgnoreCase(i.toString()))
                return i;
        return null;
    }

    /**
     * The string must parse as an integer, or Integer.valueOf throws. Bit 0 is checked before bit
     * 4: "17" gives GENERAL, "16" gives BACHECA because 16 >> 4 is 1, and "2" gives null.
     */
    private static TYPE typeFromBitmask(String s){
        int bitmask = Integer.valueOf(s);
        if(((bitmask) & 1) == 1)
            return TYPE.GENERAL;
        if(((bitmask >> 4) & 1) == 1)
            return TYPE.BACHECA;
        return null;
    }

    public ACTION getAction() {
        return mAction;
    }

    public int getId() {
        return mId;
    }

    public TYPE getType() {
        return mType;
    }

    public enum ACTION {
        ADD,
        MODIFY,
        DELETE
    }

    public enum TYPE {
        GENERAL,
        BACHECA
    }

    @Override
    public String toString() {
        return "Notification{" +
            "id=" + mId +
            ", mAction=" + mAction +
            ", mType=" + mType +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
        dest.writeInt(mType != null ? mType.ordinal() : -1);
    }
}
