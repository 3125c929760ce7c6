/*
 * Holds one skill record that Gson reads from JSON and DBFlow stores through BaseModel; its scale
 * id links it to a Scale. getScale loads that Scale on first use and caches it, and findScaleValue
 * searches the scale's values by display text. Equality and hashing use the skill id alone, while
 * sorting orders skills by skill code.
 */
package eu.dalmelia.classevivadocente.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

public class Skill extends BaseModel implements Parcelable, Comparable<Skill> {

	@SerializedName("skillId")
	int mSkillId;
	@SerializedName("skillCode")
	String mSkillCode;
	@SerializedName("skillRefId")
	int mSkillRefId;
	@SerializedName("skillDesc")
	String mSkillDesc;
	@SerializedName("skillTypeDesc")
	String mSkillTypeDesc;
	@SerializedName("skillLevel")
	String mSkillLevel;
	@SerializedName("scaleId")
	int mScaleId;
	@SerializedName("profileId")
	int mProfileId;
	String mUser;
	Scale mScale;

	public Skill() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because classes are compared rather than checked with instanceof, a subclass instance
		// never equals a Skill.
		if (o == null || getClass() != o.getClass()) return false;
		Skill skill = (Skill) o;
		return mSkillId == skill.mSkillId;
	}

	public ScaleValue findScaleValue(String value) {
		// Returns the first value whose display text equals value, or null when none does. value
		// must be non-null, since it receives the equals call.
		for (ScaleValue v : getScale().getScaleValues()) {
			if (value.equals(v.getDisplayValue())) {
				return v;
			}
		}
		return null;
	}

	public Scale getScale() {
		// The query runs only while mScale is null, so a scale found once is reused. When no row
		// matches, the field stays null and the next call queries again.
		if (mScale == null) {
			mScale = SQLite.select().
					from(Scale.class).
					where(Scale_Table.scaleId.eq(mScaleId)).
					querySingle();
		}
		return mScale;
	}

	public int getScaleId() {
		return mScaleId;
	}

	public String getSkillCode() {
		return mSkillCode;
	}

	public String getSkillDesc() {
		return mSkillDesc;
	}

	public int getSkillId() {
		return mSkillId;
	}

	public String getSkillLevel() {
		return mSkillLevel;
	}

	public int getSkillRefId() {
		return mSkillRefId;
	}

	public String getSkillTypeDesc() {
		return mSkillTypeDesc;
	}

	@Override
	public int hashCode() {
		// Returning the id keeps hashCode consistent with equals, which also compares only
		// mSkillId.
		return mSkillId;
	}

	public void setUser(String user) {
		mUser = user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mSkillId);
		dest.writeString(this.mSkillCode);
		dest.writeInt(this.mSkillRefId);
		dest.writeString(this.mSkillDesc);
		dest.writeString(this.mSkillTypeDesc);
		dest.writeString(this.mSkillLevel);
		dest.writeInt(this.mScaleId);
		dest.writeInt(this.mProfileId);
		// mScale is not written, so a Skill read back from a Parcel loads its scale from the
		// database on its first getScale call.
		dest.writeString(this.mUser);
	}

	protected Skill(Parcel in) {
		this.mSkillId = in.readInt();
		this.mSkillCode = in.readString();
		this.mSkillRefId = in.readInt();
		this.mSkillDesc = in.readString();
		this.mSkillTypeDesc = in.readString();
		this.mSkillLevel = in.readString();
		this.mScaleId = in.readInt();
		this.mProfileId = in.readInt();
		this.mUser = in.readString();
	}

	public static final Creator<Skill> CREATOR = new Creator<Skill>() {
		@Override
		public Skill createFromParcel(Parcel source) {
			return new Skill(source);
		}

		@Override
		public Skill[] newArray(int size) {
			return new Skill[size];
		}
	};

	@Override
	public int compareTo(Skill o) {
		return mSkillCode.compareTo(o.mSkillCode);
	}
}
