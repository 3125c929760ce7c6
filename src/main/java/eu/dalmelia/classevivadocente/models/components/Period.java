/*
 * Holds one period with its code, position, description, final flag and start and end dates, read
 * from JSON by Gson, saved through BaseModel and passed as a Parcelable. Class id, subject id and
 * user are set through setters after parsing. getPeriodDesc(Context) turns the description and
 * position into a display label.
 */
package eu.dalmelia.classevivadocente.models.components;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

import eu.dalmelia.classevivadocente.R;

import java.util.Date;

public class Period extends BaseModel implements Parcelable {

	@SerializedName("periodCode")
	String mPeriodCode;

	@SerializedName("periodPos")
	int mPeriodPos;

	@SerializedName("periodDesc")
	String mPeriodDesc;

	@SerializedName("isFinal")
	boolean mIsFinal;

	@SerializedName("dateStart")
	Date mDateStart;

	@SerializedName("dateEnd")
	Date mDateEnd;

	/**
	 * Filled through the setters after parsing, like the matching fields on Component and Level.
	 */
	int mClassId;
	int mSubjectId;
	String mUser;

	public Date getDateEnd() {
		return mDateEnd;
	}

	public Date getDateStart() {
		return mDateStart;
	}

	public String getPeriodCode() {
		return mPeriodCode;
	}

	public String getPeriodDesc() {
		return mPeriodDesc;
	}

	public int getPeriodPos() {
		return mPeriodPos;
	}

	public boolean isFinal() {
		return mIsFinal;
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

	public Period() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mPeriodCode);
		dest.writeInt(this.mPeriodPos);
		dest.writeString(this.mPeriodDesc);
		// The boolean travels as one byte, 1 or 0. The constructor treats any non-zero byte as
		// true.
		dest.writeByte(this.mIsFinal ? (byte) 1 : (byte) 0);
		// Dates travel as epoch milliseconds, with -1 standing for null. The constructor turns -1
		// back into null. Both dates must keep this order on both sides.
		dest.writeLong(this.mDateStart != null ? this.mDateStart.getTime() : -1);
		dest.writeLong(this.mDateEnd != null ? this.mDateEnd.getTime() : -1);
		dest.writeInt(this.mClassId);
		dest.writeInt(this.mSubjectId);
		dest.writeString(this.mUser);
	}

	protected Period(Parcel in) {
		this.mPeriodCode = in.readString();
		this.mPeriodPos = in.readInt();
		this.mPeriodDesc = in.readString();
		this.mIsFinal = in.readByte() != 0;
		long tmpMDateStart = in.readLong();
		this.mDateStart = tmpMDateStart == -1 ? null : new Date(tmpMDateStart);
		long tmpMDateEnd = in.readLong();
		this.mDateEnd = tmpMDateEnd == -1 ? null : new Date(tmpMDateEnd);
		this.mClassId = in.readInt();
		this.mSubjectId = in.readInt();
		this.mUser = in.readString();
	}

	public static final Creator<Period> CREATOR = new Creator<Period>() {
		@Override
		public Period createFromParcel(Parcel source) {
			return new Period(source);
		}

		@Override
		public Period[] newArray(int size) {
			return new Period[size];
		}
	};

	/**
	 * Chooses a label from description and position. A null description gives lbl_unknown.
	 * Position 3 with a description containing "quadrimestre" in any letter case formats
	 * lbl_n_mestre with 2. Any other position 3 returns the raw description. Every other position
	 * formats lbl_n_mestre with the position itself. For example, position 1 with "Trimestre"
	 * formats lbl_n_mestre with 1 and "Trimestre".
	 */
	public String getPeriodDesc(Context context){
		if(mPeriodDesc != null) {
			// toLowerCase uses the default locale, which affects the case-insensitive match.
			if (mPeriodDesc.toLowerCase().contains("quadrimestre") && mPeriodPos == 3) {
				return context.getString(R.string.lbl_n_mestre, 2, mPeriodDesc);
			}
			if (mPeriodPos == 3) {
				return mPeriodDesc;
			} else {
				return context.getString(R.string.lbl_n_mestre, mPeriodPos, mPeriodDesc);
			}
		}else{
			return context.getString(R.string.lbl_unknown);
		}

	}
}
