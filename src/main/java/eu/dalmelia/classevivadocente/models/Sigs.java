/*
 * Holds one event record, each field tagged with its JSON name for Gson. The fields cover the
 * event code and date, class and subject ids, hour position, duration and count, lesson type and
 * argument, internal notes, supply type, a subset flag, a project id, the students involved and a
 * stamp. Instances come from the Builder, whose values the private constructor copies through the
 * setters; from the no-argument constructor, which leaves every field at its default; or from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same sixteen fields in the same
 * order, since a Parcel is read back by position.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.StudentRef;

import java.util.List;

public class Sigs implements Parcelable {

	@SerializedName("evtCode")
	String mEvtCode;
	@SerializedName("evtDate")
	String mEvtDate;
	@SerializedName("classId")
	int mClassId;
	@SerializedName("classType")
	String mClassType;
	@SerializedName("subjectId")
	int mSubjectId;
	@SerializedName("evtHPos")
	int mEvtHPos;
	@SerializedName("evtDuration")
	double mEvtDuration;
	@SerializedName("evtNumH")
	int mEvtNumH;
	@SerializedName("lessonType")
	String mLessonType;
	@SerializedName("lessonArg")
	String mLessonArg;
	@SerializedName("internalNotes")
	String mInternalNotes;
	@SerializedName("supplyType")
	String mSupplyType;
	@SerializedName("isSubset")
	boolean mIsSubset;
	@SerializedName("setProjectId")
	int mSetProjectId;
	@SerializedName("students")
	List<StudentRef> mStudents;
	@SerializedName("sigStamp")
	String mSigStamp;

	/**
	 * Any field the builder never set arrives as 0, 0.0, false or null, because the builder's
	 * fields keep their Java defaults.
	 */
	private Sigs(Builder builder) {
		setEvtCode(builder.mEvtCode);
		setEvtDate(builder.mEvtDate);
		setClassId(builder.mClassId);
		setClassType(builder.mClassType);
		setSubjectId(builder.mSubjectId);
		setEvtHPos(builder.mEvtHPos);
		setEvtDuration(builder.mEvtDuration);
		setEvtNumH(builder.mEvtNumH);
		setLessonType(builder.mLessonType);
		setLessonArg(builder.mLessonArg);
		setInternalNotes(builder.mInternalNotes);
		setSupplyType(builder.mSupplyType);
		setSubset(builder.mIsSubset);
		setSetProjectId(builder.mSetProjectId);
		// The students list is stored by reference, so later changes to the list given to the
		// builder show up in this object.
		setStudents(builder.mStudents);
		setSigStamp(builder.mSigStamp);
	}

	public int getClassId() {
		return mClassId;
	}

	public String getClassType() {
		return mClassType;
	}

	public String getEvtCode() {
		return mEvtCode;
	}

	public String getEvtDate() {
		return mEvtDate;
	}

	public double getEvtDuration() {
		return mEvtDuration;
	}

	public int getEvtHPos() {
		return mEvtHPos;
	}

	public int getEvtNumH() {
		return mEvtNumH;
	}

	public String getInternalNotes() {
		return mInternalNotes;
	}

	public String getLessonArg() {
		return mLessonArg;
	}

	public String getLessonType() {
		return mLessonType;
	}

	public int getSetProjectId() {
		return mSetProjectId;
	}

	public String getSigStamp() {
		return mSigStamp;
	}

	public List<StudentRef> getStudents() {
		return mStudents;
	}

	public int getSubjectId() {
		return mSubjectId;
	}

	public String getSupplyType() {
		return mSupplyType;
	}

	public boolean isSubset() {
		return mIsSubset;
	}

	public void setClassId(int classId) {
		mClassId = classId;
	}

	public void setClassType(String classType) {
		mClassType = classType;
	}

	public void setEvtCode(String evtCode) {
		mEvtCode = evtCode;
	}

	public void setEvtDate(String evtDate) {
		mEvtDate = evtDate;
	}


    /**
     * Two overloads share one double field. A call with an int argument picks the int overload,
     * which widens it, so setEvtDuration(2) stores 2.0.
     */
    public void setEvtDuration(double evtDuration) {
        mEvtDuration = evtDuration;
    }

    public void setEvtDuration(int evtDuration) {
        mEvtDuration = evtDuration;
    }

    public void setEvtHPos(int evtHPos) {
		mEvtHPos = evtHPos;
	}

	public void setEvtNumH(int evtNumH) {
		mEvtNumH = evtNumH;
	}

	public void setInternalNotes(String internalNotes) {
		mInternalNotes = internalNotes;
	}

	public void setLessonArg(String lessonArg) {
		mLessonArg = lessonArg;
	}

	public void setLessonType(String lessonType) {
		mLessonType = lessonType;
	}

	public void setSetProjectId(int setProjectId) {
		mSetProjectId = setProjectId;
	}

	public void setSigStamp(String sigStamp) {
		mSigStamp = sigStamp;
	}

	public void setStudents(List<StudentRef> students) {
		mStudents = students;
	}

	public void setSubjectId(int subjectId) {
		mSubjectId = subjectId;
	}

	public void setSubset(boolean subset) {
		mIsSubset = subset;
	}

	public void setSupplyType(String supplyType) {
		mSupplyType = supplyType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mEvtCode);
		dest.writeString(this.mEvtDate);
		dest.writeInt(this.mClassId);
		dest.writeString(this.mClassType);
		dest.writeInt(this.mSubjectId);
		dest.writeInt(this.mEvtHPos);
		dest.writeDouble(this.mEvtDuration);
		dest.writeInt(this.mEvtNumH);
		dest.writeString(this.mLessonType);
		dest.writeString(this.mLessonArg);
		dest.writeString(this.mInternalNotes);
		dest.writeString(this.mSupplyType);
		// The flag travels as one byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.mIsSubset ? (byte) 1 : (byte) 0);
		dest.writeInt(this.mSetProjectId);
		// The typed list is written element by element with each StudentRef's own parceling.
		// createTypedArrayList with StudentRef.CREATOR reads it back as a new list.
		dest.writeTypedList(this.mStudents);
		dest.writeString(this.mSigStamp);
	}

	public Sigs() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
	 * only one side shifts every later value onto the wrong field.
	 */
	protected Sigs(Parcel in) {
		this.mEvtCode = in.readString();
        this.mEvtDate = in.readString();
        this.mClassId = in.readInt();
        this.mClassType = in.readString();
        this.mSubjectId = in.readInt();
        this.mEvtHPos = in.readInt();
        this.mEvtDuration = in.readDouble();
        this.mEvtNumH = in.readInt();
        this.mLessonType = in.readString();
        this.mLessonArg = in.readString();
        this.mInternalNotes = in.readString();
        this.mSupplyType = in.readString();
        this.mIsSubset = in.readByte() != 0;
        this.mSetProjectId = in.readInt();
        this.mStudents = in.createTypedArrayList(StudentRef.CREATOR);
        this.mSigStamp = in.readString();
    }

	/**
	 * Android looks up the CREATOR field to rebuild a Sigs from a Parcel, and it delegates to the
	 * protected Parcel constructor.
	 */
	public static final Creator<Sigs> CREATOR = new Creator<Sigs>() {
		@Override
		public Sigs createFromParcel(Parcel source) {
			return new Sigs(source);
		}

		@Override
		public Sigs[] newArray(int size) {
			return new Sigs[size];
		}
	};

	/**
	 * Each builder method stores one value and returns the same Builder, so calls chain, as in new
	 * Builder().classId(5).evtNumH(2).build(). build may be called more than once, and each call
	 * makes a new Sigs from the current values.
	 */
	public static final class Builder {
		private String mEvtCode;
		private String mEvtDate;
		private int mClassId;
		private String mClassType;
		private int mSubjectId;
		private int mEvtHPos;
		private double mEvtDuration;
		private int mEvtNumH;
		private String mLessonType;
		private String mLessonArg;
		private String mInternalNotes;
		private String mSupplyType;
		private boolean mIsSubset;
		private int mSetProjectId;
		private List<StudentRef> mStudents;
		private String mSigStamp;

		public Builder() {
		}

		/**
		 * Hands this builder to the private constructor, which copies each field through the
		 * matching setter.
		 */
		public Sigs build() {
			return new Sigs(this);
		}

		public Builder classId(int classId) {
			mClassId = classId;
			return this;
		}

		public Builder classType(String classType) {
			mClassType = classType;
			return this;
		}

		public Builder evtCode(String val) {
			mEvtCode = val;
			return this;
		}

		public Builder evtDate(String val) {
			mEvtDate = val;
			return this;
		}

		public Builder evtDuration(double evtDuration) {
			mEvtDuration = evtDuration;
			return this;
		}

		public Builder evtHPos(int evtHPos) {
			mEvtHPos = evtHPos;
			return this;
		}

		public Builder evtNumH(int evtNumH) {
			mEvtNumH = evtNumH;
			return this;
		}

		public Builder internalNotes(String val) {
			mInternalNotes = val;
			return this;
		}

		public Builder isSubset(boolean isSubset) {
			mIsSubset = isSubset;
			return this;
		}

		public Builder lessonArg(String val) {
			mLessonArg = val;
			return this;
		}

		public Builder lessonType(String lessonType) {
			mLessonType = lessonType;
			return this;
		}

		public Builder setProjectId(int setProjectId) {
			mSetProjectId = setProjectId;
			return this;
		}

		public Builder sigStamp(String val) {
			mSigStamp = val;
			return this;
		}

		public Builder students(List<StudentRef> students) {
			mStudents = students;
			return this;
		}

		public Builder subjectId(int subjectId) {
			mSubjectId = subjectId;
			return this;
		}

		public Builder supplyType(String supplyType) {
			mSupplyType = supplyType;
			return this;
		}
	}

	public enum SupplyType {
		LST0, LST1, LST2;
	}
}
