/*
 * Holds one component record read from JSON by Gson, saved as a database row through BaseModel,
 * and passed between Android components as a Parcelable. The JSON values are exposed only through
 * getters. Class id, subject id and user are set afterwards through setters, and together with the
 * component code they form the stored row's key in Component_Table.
 */
package eu.dalmelia.classevivadocente.models.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.annotations.SerializedName;

public class Component extends BaseModel implements Parcelable {

	@SerializedName("periodCode")
	String mPeriodCode;

	@SerializedName("componentCode")
	String mComponentCode;

	@SerializedName("componentName")
	String mComponentName;

	@SerializedName("position")
	int mPosition;

	@SerializedName("accessLevel")
	String mAccessLevel;

	/**
	 * These three fields have no serialized name. Set them through the setters before saving: two
	 * rows with the same component code only stay apart when one of these values differs.
	 */
	int mClassId;
	int mSubjectId;
	String mUser;

	/**
	 * Returns an empty component. Every string is null, and position, class id and subject id are
	 * 0.
	 */
	public static Component dummyOther(){
		return new Component();
	}

	public String getAccessLevel() {
		return mAccessLevel;
	}

	public String getComponentCode() {
		return mComponentCode;
	}

	public String getComponentName() {
		return mComponentName;
	}

	public String getPeriodCode() {
		return mPeriodCode;
	}

	public int getPosition() {
		return mPosition;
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

	public Component() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel values carry no field names, so this write order must match the read order in the
		// Parcel constructor exactly. Swapping two lines on one side shifts every later field.
		dest.writeString(this.mPeriodCode);
		dest.writeString(this.mComponentCode);
		dest.writeString(this.mComponentName);
		dest.writeInt(this.mPosition);
		dest.writeString(this.mAccessLevel);
		dest.writeInt(this.mClassId);
		dest.writeInt(this.mSubjectId);
		dest.writeString(this.mUser);
	}

	protected Component(Parcel in) {
		this.mPeriodCode = in.readString();
		this.mComponentCode = in.readString();
		this.mComponentName = in.readString();
		this.mPosition = in.readInt();
		this.mAccessLevel = in.readString();
		this.mClassId = in.readInt();
		this.mSubjectId = in.readInt();
		this.mUser = in.readString();
	}

	public static final Creator<Component> CREATOR = new Creator<Component>() {
		@Override
		public Component createFromParcel(Parcel source) {
			return new Component(source);
		}

		@Override
		public Component[] newArray(int size) {
			return new Component[size];
		}
	};
}
