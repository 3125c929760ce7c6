/*
 * Represents a subject taught in a class for one user; it is persisted through DBFlow, parcelled
 * between Android components, and built by Gson, by the Builder or through createSupplenza.
 * Related rows are fetched with SQLite queries keyed on mClassId, mId and mUser: the class (cached
 * in mClasse and mMyClasse), the grading levels, the components of a period, and the period that
 * contains today. Identity for equals and hashCode is the pair of subject id and class id, and
 * sorting groups subjects by class id, then class type, then description.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.models.components.Component;
import eu.dalmelia.classevivadocente.models.components.Component_Table;
import eu.dalmelia.classevivadocente.models.components.Level;
import eu.dalmelia.classevivadocente.models.components.Level_Table;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.components.Period_Table;

import java.util.Date;
import java.util.List;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Subject extends BaseModel implements Parcelable, Comparable<Subject> {

    @SerializedName("subjectId")
    int mId;

    @SerializedName("subjectDesc")
    String mDescription;

    @SerializedName("resModel")
    String mResModel;

    /**
     * mClassId and mUser have no JSON name; they are set through the setters or the Builder and
     * scope every query below.
     */
    int mClassId;

    String mUser;

    boolean mIsDefault;

    @SerializedName("isMine")
    boolean isMine;


    /**
     * This field caches getClasse's result, and it can also arrive preset from the Builder or a
     * Parcel, in which case no query runs.
     */
    Classe mClasse;

    Classe mMyClasse;

    List<Period> mPeriods;

    public Classe getClasse() {
        // Only a non-null result is cached, so when no matching Classe row exists, every call runs
        // the query again.
        if (mClasse == null) {
            mClasse = SQLite.select().from(Classe.class).where(Classe_Table.mClassId.is(mClassId))
                    .and(Classe_Table.user.is(mUser))
                    .querySingle();
        }
        return mClasse;
    }


    public Classe getMyClasse() {
        // This is the same lookup as getClasse plus isMine = true, so it returns null when this
        // user's class row is not marked as theirs.
        if (mMyClasse == null) {
            mMyClasse = SQLite.select().from(Classe.class).where(Classe_Table.mClassId.is(mClassId))
                    .and(Classe_Table.user.is(mUser))
                    .and(Classe_Table.isMine.is(true))
                    .querySingle();
        }
        return mMyClasse;
    }


    private Subject(Builder builder) {
        mId = builder.id;
        mDescription = builder.description;
        mResModel = builder.resModel;
        // These four fields go through their setters and the rest are assigned directly; both ways
        // store the builder's values unchanged.
        setClassId(builder.classId);
        setUser(builder.user);
        setDefault(builder.isDefault);
        setMine(builder.isMine);
        mClasse = builder.classe;
        mMyClasse = builder.myClasse;
        mPeriods = builder.periods;
    }

    public Subject() {

    }

    /**
     * Builds a placeholder subject with id -1 and that fixed description, leaving mClassId at 0
     * and mUser null, so its queries filter on class 0 and a null user.
     */
    public static Subject createSupplenza() {
        Subject supplenza = new Subject();
        supplenza.mId = -1;
        supplenza.mDescription = "SUPPLENZA";
        return supplenza;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Subject subject = (Subject) o;
        // Only mId and mClassId decide equality, so the same subject id in two classes gives two
        // distinct subjects, while description, user and flags are ignored.
        if (mId != subject.mId) return false;
        return mClassId == subject.mClassId;
    }

    public List<Level> getAvailableLevels() {
        // Returns the levels for this user, class and subject, lowest mDecimalValue first.
        return SQLite.select().from(Level.class).where(Level_Table.user.is(mUser))
                .and(Level_Table.classId.is(mClassId))
                .and(Level_Table.subjectId.is(mId))
                .orderBy(OrderBy.fromProperty(Level_Table.mDecimalValue)
                        .ascending()).queryList();
    }

    public int getClassId() {
        return mClassId;
    }


    public List<Component> getComponents(Period period) {
        // Returns the components for the given period's code, ordered by component code; period
        // must not be null, because its code is read while the query is built.
        return SQLite.select().from(Component.class).where(Component_Table.user.is(mUser))
                .and(Component_Table.classId.is(mClassId))
                .and(Component_Table.subjectId.is(mId))
                .and(Component_Table.mPeriodCode.is(period.getPeriodCode()))
                .orderBy(OrderBy.fromProperty(Component_Table.mComponentCode).ascending()).queryList();
    }

    public Period getCurrentPeriod() {
        // Picks the period whose start is on or before now and whose end is on or after now;
        // querySingle returns null when no period spans today.
        return SQLite.select().from(Period.class).where(Period_Table.classId.is(mClassId))
                .and(Period_Table.subjectId.is(mId))
                .and(Period_Table.user.is(mUser))
                .and(Period_Table.mDateStart.lessThanOrEq(new Date()))
                .and(Period_Table.mDateEnd.greaterThanOrEq(new Date())).querySingle();
    }

    public String getDescription() {
        return mDescription;
    }

    public int getId() {
        return mId;
    }


    public String getResModel() {
        return mResModel;
    }

    @Override
    public int hashCode() {
        // The hash combines the same two fields as equals, so for id 5 in class 2 it is 31 * 5 + 2
        // = 157.
        int result = mId;
        result = 31 * result + mClassId;
        return result;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setClassId(int classId) {
        mClassId = classId;
    }

    public void setDefault(boolean isDefault) {
        mIsDefault = isDefault;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setUser(String user) {
        mUser = user;
    }

    @Override
    public String toString() {
        // mResModel, mMyClasse and mPeriods are left out of this text.
        return "Subject{" +
                "id=" + mId +
                ", description='" + mDescription + '\'' +
                ", classId=" + mClassId +
                ", user='" + mUser + '\'' +
                ", isDefault=" + mIsDefault +
                ", isMine=" + isMine +
                ", classe=" + mClasse +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order of the Parcel constructor, so changing one needs
        // the same change in the other.
        parcel.writeInt(mId);
        parcel.writeString(mDescription);
        parcel.writeString(mResModel);
        parcel.writeInt(mClassId);
        parcel.writeString(mUser);
        // Booleans travel as one byte, 1 or 0, and are read back as != 0.
        parcel.writeByte(mIsDefault ? (byte) 1 : 0);
        parcel.writeByte(isMine ? (byte) 1 : 0);
        // writeParcelable accepts a null Classe, so a cache that was never loaded is parcelled as
        // null.
        parcel.writeParcelable(mClasse, i);
        parcel.writeParcelable(mMyClasse, i);
        parcel.writeTypedList(mPeriods);
    }

    /**
     * Each setter stores one value and returns the builder for chaining, and fields never set keep
     * Java defaults (0, false, null).
     */
    public static final class Builder {
        private int id;
        private String description;
        private String resModel;
        private int classId;
        private String user;
        private boolean isDefault;
        private boolean isMine;
        private Classe classe;
        private Classe myClasse;
        private List<Period> periods;


        public Builder() {
        }

        public Subject build() {
            return new Subject(this);
        }

        public Builder classId(int classId) {
            this.classId = classId;
            return this;
        }

        public Builder classe(Classe classe) {
            this.classe = classe;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder isMine(boolean isMine) {
            this.isMine = isMine;
            return this;
        }

        public Builder myClasse(Classe classe) {
            this.myClasse = classe;
            return this;
        }

        public Builder periods(List<Period> periods) {
            this.periods = periods;
            return this;
        }

        public Builder resModel(String resModel) {
            this.resModel = resModel;
            return this;
        }

        public Builder user(String user) {
            this.user = user;
            return this;
        }
    }

    protected Subject(Parcel in) {
        mId = in.readInt();
        mDescription = in.readString();
        mResModel = in.readString();
        mClassId = in.readInt();
        mUser = in.readString();
        mIsDefault = in.readByte() != 0;
        isMine = in.readByte() != 0;
        // Classe's class loader is needed to recreate the nested Parcelable.
        mClasse = in.readParcelable(Classe.class.getClassLoader());
        mMyClasse = in.readParcelable(Classe.class.getClassLoader());
        mPeriods = in.createTypedArrayList(Period.CREATOR);

    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    @Override
    public int compareTo(Subject subject) {
        // Subjects of the same class compare by the class type of their Classe, then by
        // description, and different classes compare by class id, so class 3 sorts before class 5.
        // The same-class branch calls getClasse, which may query the database.
        if (mClassId == subject.mClassId) {
            if (getClasse().getClassType().equals(subject.getClasse().getClassType())) {
                return mDescription.compareTo(subject.getDescription());
            }
            return getClasse().getClassType().compareTo(subject.getClasse().getClassType());
        }
        return Integer.valueOf(mClassId).compareTo(subject.mClassId);
    }
}
