/*
 * Groups the components, levels and periods of one JSON object, found under the keys components,
 * levels and periods, and carries all three lists through an Android Parcel. Each list is written
 * with its element type's own Parcelable code and rebuilt with that type's CREATOR.
 */
package eu.dalmelia.classevivadocente.models.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComponentAggregator implements Parcelable {

	@SerializedName("components")
	private List<Component> mComponents;

	@SerializedName("levels")
	private List<Level> mLevels;

	@SerializedName("periods")
	private List<Period> mPeriods;

	public List<Component> getComponents() {
		return mComponents;
	}

	public List<Level> getLevels() {
		return mLevels;
	}

	public List<Period> getPeriods() {
		return mPeriods;
	}

	public ComponentAggregator(List<Component> components, List<Level> levels, List<Period> periods) {
		mComponents = components;
		mLevels = levels;
		mPeriods = periods;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Lists go out as components, levels, periods. The Parcel constructor must read them back
		// in this same order, each with the matching CREATOR.
		dest.writeTypedList(this.mComponents);
		dest.writeTypedList(this.mLevels);
		dest.writeTypedList(this.mPeriods);
	}

	/**
	 * Leaves all three lists null until they are filled, for example by Gson after it builds the
	 * object.
	 */
	public ComponentAggregator() {
	}

	protected ComponentAggregator(Parcel in) {
		this.mComponents = in.createTypedArrayList(Component.CREATOR);
		this.mLevels = in.createTypedArrayList(Level.CREATOR);
		this.mPeriods = in.createTypedArrayList(Period.CREATOR);
	}

	public static final Creator<ComponentAggregator> CREATOR = new Creator<ComponentAggregator>() {
		public ComponentAggregator createFromParcel(Parcel source) {
			return new ComponentAggregator(source);
		}

		public ComponentAggregator[] newArray(int size) {
			return new ComponentAggregator[size];
		}
	};
}
