/*
 * Holds one level entry read from JSON by Gson, saved through BaseModel and passed as a
 * Parcelable. Besides the getters, getTextColor picks a colour resource from the decimal value.
 * Class id, subject id and user are set through setters and, with the level id, form the stored
 * key in Level_Table.
 */
package eu.dalmelia.classevivadocente.models.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;

public class Level extends BaseModel implements Parcelable {

	@SerializedName("levelId")
	String mId;

	@SerializedName("levelCode")
	String mLevelCode;

	@SerializedName("decimalValue")
	double mDecimalValue;

	@SerializedName("displayValue")
	String mDisplayValue;

	/**
	 * Set these through the setters before saving. Rows with the same level id stay apart only
	 * when one of these values differs.
	 */
	int mClassId;
	int mSubjectId;
	String mUser;

	/**
	 * Returns an empty level. Strings are null and the decimal value is 0.0, so getTextColor gives
	 * colorText.
	 */
	public static Level withoutGrade(){
		return new Level();
	}

	public double getDecimalValue() {
		return mDecimalValue;
	}

	public String getDisplayValue() {
		return mDisplayValue;
	}

	public String getId() {
		return mId;
	}

	public String getLevelCode() {
		return mLevelCode;
	}

	/**
	 * Three bands: 0 or below gives colorText, above 0 and below 6 gives primary, and 6 or more
	 * gives md_green_700. For example, 5.75 gives primary and 6.0 gives md_green_700. The result
	 * is a resource id, not a resolved colour.
	 */
	public int getTextColor() {
		if (mDecimalValue <= 0) {
			return R.color.colorText;
		} else if (mDecimalValue < 6) {
			return R.color.primary;
		} else {
			return R.color.md_green_700;
		}
	}

	public void setClassId(int classId) {
		mClassId = classId;
	}

	public void setSubjectId(int subjectId) {
		mSubjectId = subjectId;
	}

	public void setUser(String user) {
		mUser = user;
	}

	public Level() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must follow the same order as the Parcel constructor. The decimal value travels as a
		// double.
		dest.writeString(this.mId);
		dest.writeString(this.mLevelCode);
		dest.writeDouble(this.mDecimalValue);
		dest.writeString(this.mDisplayValue);
		dest.writeInt(this.mClassId);
		dest.writeInt(this.mSubjectId);
		dest.writeString(this.mUser);
	}

	protected Level(Parcel in) {
		this.mId = in.readString();
		this.mLevelCode = in.readString();
		this.mDecimalValue = in.readDouble();
		this.mDisplayValue = in.readString();
		this.mClassId = in.readInt();
		this.mSubjectId = in.readInt();
		this.mUser = in.readString();
	}

	public static final Creator<Level> CREATOR = new Creator<Level>() {
		@Override
		public Level createFromParcel(Parcel source) {
			return new Level(source);
		}

		@Override
		public Level[] newArray(int size) {
			return new Level[size];
		}
	};
}
