/*
 * Describes a country choice by flag and name resource ints, a URL and a list of identity
 * providers, and can be passed between Android components through a Parcel. Equality and hash code
 * depend only on the URL. As a result, two countries with the same URL but different flags, names
 * or providers count as the same key in sets and maps.
 */
package eu.dalmelia.loginlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dalmelia.loginlibrary.models.providers.LoginIdentityProvider;

import java.util.ArrayList;
import java.util.List;

public final class LoginCountry implements Parcelable {

    private final int mFlag;
    private final String mUrl;
    private final int mCountryName;
    private List<LoginIdentityProvider> mIdentityProviders;

    /**
     * Starts with an empty mutable list, so objects made through this constructor never return a
     * null provider list.
     */
    public LoginCountry(final int flag, final String url, final int countryName) {
        this(flag, url, countryName, new ArrayList<LoginIdentityProvider>());
    }

    public LoginCountry(final int flag, final String url, final int countryName, final List<LoginIdentityProvider> providers) {
        mFlag = flag;
        mUrl = url;
        mCountryName = countryName;
        mIdentityProviders = providers;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, int.
     */
    protected LoginCountry(final Parcel in) {
        mFlag = in.readInt();
        mUrl = in.readString();
        mCountryName = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(mFlag);
        parcel.writeString(mUrl);
        parcel.writeInt(mCountryName);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final LoginCountry country = (LoginCountry) other;
        return mUrl.equals(country.mUrl);
    }

    @Override
    public int hashCode() {
        return mUrl.hashCode();
    }

    public int getCountryName() {
        return mCountryName;
    }

    public int getFlag() {
        return mFlag;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this country's
     * providers.
     */
    public List<LoginIdentityProvider> getIdentityProviders() {
        return mIdentityProviders;
    }

    public String getUrl() {
        return mUrl;
    }

    public static final Creator<LoginCountry> CREATOR = new Creator<LoginCountry>() {
        @Override
        public LoginCountry createFromParcel(final Parcel in) {
            return new LoginCountry(in);
        }

        @Override
        public LoginCountry[] newArray(final int size) {
            return new LoginCountry[size];
        }
    };

}
