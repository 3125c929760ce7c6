/*
 * Holds the base URL and credentials of one session and builds the Retrofit ApiService for them on
 * first use, caching it until resetApi clears it. The service's Gson decodes LoginResponse through
 * LoginDeserializer and UserContacts through an ObjectDeserializer keyed on "result". Only the
 * base URL and the username are carried through parceling.
 */
package app.api.helper;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.interceptor.ApiAuthenticationInterceptor;
import app.api.service.ApiService;
import app.api.service.LoginResponse;

import retrofit2.converter.gson.GsonConverterFactory;

import eu.dalmelia.loginlibrary.deserializers.LoginDeserializer;
import eu.dalmelia.loginlibrary.misc.deserializer.ObjectDeserializer;
import eu.dalmelia.loginlibrary.models.UserContacts;

import okhttp3.OkHttpClient;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;

public final class LoginSession implements Parcelable {
	private final String baseUrl;
	private final String username;
	/**
	 * Not final because the parcel constructor leaves it unset, so a restored session has a null
	 * password.
	 */
	private       String password;
	private ApiService api;

	public LoginSession(String baseUrl, String username, String password) {
		this.baseUrl = baseUrl;
		this.username = username;
		this.password = password;
	}

	/**
	 * Builds the client, the converters and the service on the first call and returns the same
	 * instance afterwards. A new base URL or new credentials take effect only after resetApi.
	 */
	public ApiService getApi() {
		if (api == null) {
			OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
			// Every request carries the value held as username as its User-Agent, and the token
			// held as password, or without one the stored user's token, as Z-Auth-Token.
			httpClient.addInterceptor(new ApiAuthenticationInterceptor(username, password));
			// A separate lenient Gson handed to the UserContacts deserializer. Its exclusion
			// strategy, like the one below, skips no class and no field.
			Gson gsonAuth = new GsonBuilder().setLenient().setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipClass(Class<?> c) {
					return false;
				}

				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return false;
				}
			}).create();
			Gson gson = new GsonBuilder().setLenient().setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipClass(Class<?> c) {
					return false;
				}

				@Override
				public boolean shouldSkipField(FieldAttributes f) {
					return false;
				}
			})
					.registerTypeAdapter(LoginResponse.class, new LoginDeserializer())
					.registerTypeAdapter(UserContacts.class, new ObjectDeserializer<>(gsonAuth, "result"))
					.create();
			api = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.client(httpClient.build())
					.build()
					.create(ApiService.class);
		}
		return api;
	}

	/**
	 * Drops the cached service, so the next getApi call rebuilds it from the current fields.
	 */
	public void resetApi() {
		api = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// the password is not written to the parcel
		dest.writeString(this.baseUrl);
		dest.writeString(this.username);
	}

	/**
	 * Reads the two strings in the same order writeToParcel writes them.
	 */
	protected LoginSession(Parcel in) {
		this.baseUrl = in.readString();
		this.username = in.readString();
	}

	public static final Creator<LoginSession> CREATOR = new Creator<LoginSession>() {
		@Override
		public LoginSession createFromParcel(Parcel source) {
			return new LoginSession(source);
		}

		@Override
		public LoginSession[] newArray(int size) {
			return new LoginSession[size];
		}
	};
}
