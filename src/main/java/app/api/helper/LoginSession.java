package app.api.helper;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.interceptor.ApiAuthenticationInterceptor;
import app.api.service.ApiService;
import app.api.service.LoginResponse;

import converter.JsonConverterFactory;

import eu.dalmelia.loginlibrary.deserializers.LoginDeserializer;
import eu.dalmelia.loginlibrary.misc.deserializer.ObjectDeserializer;
import eu.dalmelia.loginlibrary.models.UserContacts;

import http.HttpClient;

import json.ExclusionRule;
import json.FieldInfo;
import json.JsonEngine;
import json.JsonEngineBuilder;

import rest.RestClient;

/**
 * Only the base URL and username are written to a parcel, so a session restored from one has a
 * null password.
 */
public final class LoginSession implements Parcelable {
	private final String baseUrl;
	private final String username;
	private       String password;
	private ApiService api;

	public LoginSession(String baseUrl, String username, String password) {
		this.baseUrl = baseUrl;
		this.username = username;
		this.password = password;
	}

	/**
	 * Builds the client once and caches it; call resetApi to rebuild it, which is the only way the
	 * cache is cleared.
	 */
	public ApiService getApi() {
		if (api == null) {
			HttpClient.Builder httpClient = new HttpClient.Builder();
			// Every request carries the username and password held by this session, so a session
			// restored from a parcel sends a null password.
			httpClient.addInterceptor(new ApiAuthenticationInterceptor(username, password));
			JsonEngine gsonAuth = new JsonEngineBuilder().applyDefaultSettings().withExclusionRule(new ExclusionRule() {
				@Override
				public boolean shouldSkipClass(Class<?> c) {
					return false;
				}

				@Override
				public boolean shouldSkipField(FieldInfo f) {
					return false;
				}
			}).create();
			// The UserContacts adapter reads the "result" member with the plain engine above,
			// which has no adapters of its own.
			JsonEngine gson = new JsonEngineBuilder().applyDefaultSettings().withExclusionRule(new ExclusionRule() {
				@Override
				public boolean shouldSkipClass(Class<?> c) {
					return false;
				}

				@Override
				public boolean shouldSkipField(FieldInfo f) {
					return false;
				}
			})
					.registerTypeAdapter(LoginResponse.class, new LoginDeserializer())
					.registerTypeAdapter(UserContacts.class, new ObjectDeserializer<>(gsonAuth, "result"))
					.create();
			api = new RestClient.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(JsonConverterFactory.create(gson))
					.client(httpClient.build())
					.build()
					.create(ApiService.class);
		}
		return api;
	}

	/**
	 * Drops the cached client so the next getApi call builds a new one.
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
	 * The password is left null because writeToParcel never writes it.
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
