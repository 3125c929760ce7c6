/*
 * Runs a login against ApiService and reports each outcome through optional listeners that are set
 * beforehand with chainable setters. setUsername, setPassword and setOtp store the credentials and
 * the OTP, and login or loginWithIdentity reads them when it builds its LoginRequest. A 200 reply
 * with a plain body goes through handlePlainResponse, where the UserTypeEvaluator chooses between
 * success and rejection. A multiple-choice body is filtered by the same evaluator and handed to
 * the ChoiceListener, and a picked choice can be sent back through loginWithIdentity. A 422 reply
 * is sorted by its error body into password reset, wrong OTP or plain failure.
 */
package app.api.helper;

import app.api.error.ApiException;
import app.api.service.ApiService;
import app.api.service.LoginResponse;

import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginMultipleChoiceResponse;
import eu.dalmelia.loginlibrary.models.LoginPlainResponse;
import eu.dalmelia.loginlibrary.models.LoginRequest;
import eu.dalmelia.loginlibrary.models.Spidrf;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class LoginHandler {
	private ApiService api;

	/**
	 * Sent as uid, pass and otp. otp may stay null and is passed to the builder as it is.
	 */
	private String username, password, otp;

	/**
	 * Must be set before any 200 reply arrives, because getUserTypeEvaluator throws without it,
	 * and it does so from inside the response callback.
	 */
	private UserTypeEvaluator userTypeEvaluator;

	/**
	 * Every listener is optional. When one is unset, its outcome is dropped without notice.
	 */
	private SuccessListener successListener;
	private FailureListener failureListener;
	private ErrorListener errorListener;
	private ChoiceListener choiceListener;
	private WrongOtpListener wrongOtpListener;
	private PasswordResetListener passwordResetListener;
	private TimeoutListener timeoutListener;
	private UserTypeRejectedListener userTypeRejectedListener;

	public LoginHandler(ApiService api) {
		this.api = api;
	}

	/**
	 * Keeps only the choices the evaluator accepts, in their original order, and passes each
	 * choice's identity along with the choice itself. An empty input, or one where every choice is
	 * rejected, gives an empty list, and that list is still handed to the ChoiceListener.
	 */
	private List<LoginChoiceResponse> filterChoices(List<LoginChoiceResponse> choices) {

		List<LoginChoiceResponse> filteredList = new ArrayList<>();

		for (LoginChoiceResponse choice : choices) {
			if (getUserTypeEvaluator().accepts(choice.getIdentity(), choice))
				filteredList.add(choice);
		}

		return filteredList;
	}

	/**
	 * The evaluator gets null as its choice here, so evaluators must accept a null second
	 * argument. An accepted identity reaches the SuccessListener together with the stored username
	 * and password, which after a SPID login hold whatever those fields contained, possibly null.
	 */
	private void handlePlainResponse(LoginPlainResponse response) {

		if (getUserTypeEvaluator().accepts(response.getIdentity(), null)) {
			if (successListener != null)
				successListener.onSuccess(username, password, response);
		} else if (userTypeRejectedListener != null) {
			userTypeRejectedListener.onUserTypeRejected();
		}

	}

	/**
	 * Only response handling calls this, so the IllegalArgumentException for a missing evaluator
	 * surfaces in the Retrofit callback and not in login().
	 */
	private UserTypeEvaluator getUserTypeEvaluator() {
		if (userTypeEvaluator == null) {
			throw new IllegalArgumentException("OnEvaluateUserType must be not null");
		}

		return userTypeEvaluator;
	}

	/**
	 * Requires username and password and throws IllegalArgumentException otherwise. It returns at
	 * once, and the outcome arrives later through the listeners. A reply that is neither 200 with
	 * a body nor 422 calls no listener.
	 */
	public void login() {
		if (username == null) {
			throw new IllegalArgumentException("Username must be not null");
		} else if (password == null) {
			throw new IllegalArgumentException("Password must be not null");
		}


		api.login(new LoginRequest.Builder().uid(username)
				.pass(password)
				.otp(otp)
				.build()).enqueue(new Callback<LoginResponse>() {
			@Override
			public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
				if (response.body() != null && response.code() == 200) {
					if (response.body() instanceof LoginPlainResponse) {

						LoginPlainResponse responseResult = (LoginPlainResponse) response.body();

						handlePlainResponse(responseResult);

					} else if (choiceListener != null) {
						// Any 200 body that is not plain is cast as a multiple-choice reply. With
						// no ChoiceListener set, the choices are neither filtered nor reported.
						LoginMultipleChoiceResponse loginResponse = (LoginMultipleChoiceResponse) response.body();
						List<LoginChoiceResponse> choices = filterChoices(loginResponse.getChoices());

						choiceListener.onChoices(choices);
					}

				} else if (response.code() == 422) {
					// the error body tells a password reset or a wrong OTP apart from a plain failure
					JSONObject responseError = new JSONObject();
					// responseError starts empty. If reading or parsing the body fails, the later
					// "info" lookup on it throws and the handling ends in onFailure.
					try {
						if (response.errorBody() != null) {
							responseError = new JSONObject(response.errorBody().string());

							// A body without "message" skips to the "info" check; "jwt" may be absent.
							String message = responseError.getString("message");
							String jwt = responseError.optString("jwt");

							// Matching is by case-sensitive substring, and the reset check wins if
							// both phrases appear. Each matched case returns, so the "info" check
							// below never runs for it.
							if (message.contains("password has been reset")) {
								if (passwordResetListener != null) {
									passwordResetListener.onPasswordReset(jwt);
								}
								return;
							} else if (message.contains("wrong otp")) {
								if (wrongOtpListener != null) {
									wrongOtpListener.onWrongOtp();
								}
								return;
							}

							if (failureListener != null) {
								failureListener.onFailure();
							}
							return;
						}
					} catch (IOException | JSONException ignored) {
					}

					// Reached when "message" was missing or the body could not be read or parsed.
					// For example, the body {"info":"WrongOTP"} throws on getString("message"),
					// lands here and calls onWrongOtp. An unparsable body leaves responseError
					// empty, so getString("info") throws and onFailure runs.
					try {
						if (response.errorBody() != null) {
							String errorDescription = responseError.getString("info");
							if (errorDescription.contains("WrongOTP")) {
								if (wrongOtpListener != null) {
									wrongOtpListener.onWrongOtp();
								}
							} else if (failureListener != null) {
								failureListener.onFailure();
							}
						} else {
							if (failureListener != null) {
								failureListener.onFailure();
							}
						}
					} catch (JSONException ignored) {
						if (failureListener != null) {
							failureListener.onFailure();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<LoginResponse> call, Throwable throwable) {
				// The ApiException and timeout checks are two independent ifs. A throwable
				// matching neither of them reaches no listener.
				if (throwable instanceof ApiException) {
					if (errorListener != null)
						errorListener.onError((ApiException) throwable);
				}

				if (throwable instanceof SocketTimeoutException) {
					if (timeoutListener != null)
						timeoutListener.onTimeout();
				}
			}
		});
	}

	/**
	 * Sends only the SPID data, without the stored credentials. Only a plain 200 body is handled
	 * and any other 200 body is ignored. A 422 goes straight to onFailure without reading the
	 * error body.
	 */
	public void loginWithSpid(Spidrf spidrf) {
		api.spidLogin(spidrf).enqueue(new Callback<LoginResponse>() {
			@Override
			public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
				if (response.body() != null && response.code() == 200) {
					if (response.body() instanceof LoginPlainResponse) {

						// The refresh token is taken from the Z-Spid-Rauth header only when that
						// header is present and non-empty. Otherwise null is stored.
						String rToken = null;
						if (response.headers().get("Z-Spid-Rauth") != null && !response.headers()
								.get("Z-Spid-Rauth")
								.isEmpty()) {
							rToken = response.headers().get("Z-Spid-Rauth");
						}
						LoginPlainResponse responseResult = (LoginPlainResponse) response.body();
						// The response is marked before evaluation, so listeners receive it
						// already carrying the flag set here, the refresh token and the PA token
						// from the SPID data.
						responseResult.setLorsaLia(true);
						responseResult.setRefreshTokenSpid(rToken);
						responseResult.setPaAuthTokenSpid(spidrf.getToken_pa());

						handlePlainResponse(responseResult);
					}
				} else if (response.code() == 422) {
					if (failureListener != null) {
						failureListener.onFailure();
					}
				}
			}

			@Override
			public void onFailure(Call<LoginResponse> call, Throwable throwable) {
				if (throwable instanceof ApiException) {
					if (errorListener != null)
						errorListener.onError((ApiException) throwable);
				}

				if (throwable instanceof SocketTimeoutException) {
					if (timeoutListener != null)
						timeoutListener.onTimeout();
				}
			}
		});
	}


	/**
	 * Repeats the credential login with the chosen identity added, under the same preconditions. A
	 * 200 body is treated directly as a plain response, and the 422 handling follows the same
	 * steps as login().
	 */
	public void loginWithIdentity(LoginChoiceResponse choice) {
		if (username == null) {
			throw new IllegalArgumentException("Username must be not null");
		} else if (password == null) {
			throw new IllegalArgumentException("Password must be not null");
		}

		api.login(new LoginRequest.Builder().uid(username).pass(password).otp(otp).ident(choice.getIdentity()).build())
				.enqueue(new Callback<LoginResponse>() {
					@Override
					public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
						if (response.body() != null && response.code() == 200) {
							handlePlainResponse((LoginPlainResponse) response.body());
						} else if (response.code() == 422) {
							JSONObject responseError = new JSONObject();
							try {
								if (response.errorBody() != null) {
									responseError = new JSONObject(response.errorBody().string());

									String message = responseError.getString("message");
									String jwt = responseError.optString("jwt");

									if (message.contains("password has been reset")) {
										if (passwordResetListener != null) {
											passwordResetListener.onPasswordReset(jwt);
										}
										return;
									} else if (message.contains("wrong otp")) {
										if (wrongOtpListener != null) {
											wrongOtpListener.onWrongOtp();
										}
										return;
									}

									if (failureListener != null) {
										failureListener.onFailure();
									}
									return;
								}
							} catch (IOException | JSONException ignored) {
							}

							try {
								if (response.errorBody() != null) {
									String errorDescription = responseError.getString("info");
									if (errorDescription.contains("WrongOTP")) {
										if (wrongOtpListener != null) {
											wrongOtpListener.onWrongOtp();
										}
									} else if (failureListener != null) {
										failureListener.onFailure();
									}
								} else {
									if (failureListener != null) {
										failureListener.onFailure();
									}
								}
							} catch (JSONException ignored) {
								if (failureListener != null) {
									failureListener.onFailure();
								}
							}
						}
					}

					@Override
					public void onFailure(Call<LoginResponse> call, Throwable throwable) {
						// Unlike in login(), these checks exclude each other, so an ApiException
						// never also triggers the timeout listener.
						if (throwable instanceof ApiException) {
							if (errorListener != null)
								errorListener.onError((ApiException) throwable);
						} else if (throwable instanceof SocketTimeoutException) {
							if (timeoutListener != null)
								timeoutListener.onTimeout();
						}
					}
				});
	}

	/**
	 * Listeners are read when a reply arrives, not when the call starts. Replacing a listener
	 * therefore affects requests that are still in flight.
	 */
	public LoginHandler setErrorListener(ErrorListener l) {
		this.errorListener = l;
		return this;
	}

	public LoginHandler setChoiceListener(ChoiceListener l) {
		this.choiceListener = l;
		return this;
	}

	public LoginHandler setUserTypeEvaluator(UserTypeEvaluator evaluator) {
		this.userTypeEvaluator = evaluator;
		return this;
	}

	public LoginHandler setSuccessListener(SuccessListener l) {
		this.successListener = l;
		return this;
	}

	public LoginHandler setWrongOtpListener(WrongOtpListener l) {
		this.wrongOtpListener = l;
		return this;
	}

	/**
	 * Stored credentials remain after a call, so a retry with a new OTP needs only setOtp followed
	 * by another login().
	 */
	public LoginHandler setOtp(String otp) {
		this.otp = otp;
		return this;
	}

	public LoginHandler setPassword(String password) {
		this.password = password;
		return this;
	}

	public LoginHandler setTimeoutListener(TimeoutListener l) {
		this.timeoutListener = l;
		return this;
	}

	public LoginHandler setUsername(String username) {
		this.username = username;
		return this;
	}

	public LoginHandler setFailureListener(FailureListener l) {
		this.failureListener = l;
		return this;
	}

	public LoginHandler setPasswordResetListener(PasswordResetListener l) {
		this.passwordResetListener = l;
		return this;
	}

	public LoginHandler setUserTypeRejectedListener(UserTypeRejectedListener l) {
		this.userTypeRejectedListener = l;
		return this;
	}

	public interface TimeoutListener {
		void onTimeout();
	}

	/**
	 * Receives an identity and the choice it came from, or null as the choice for a plain reply.
	 * Returning false filters the choice out, or for a plain reply fires onUserTypeRejected.
	 */
	public interface UserTypeEvaluator {
		boolean accepts(String identity, LoginChoiceResponse choice);
	}

	public interface ErrorListener {
		void onError(ApiException error);
	}

	public interface WrongOtpListener {
		void onWrongOtp();
	}

	/**
	 * jwt comes from the error body and is an empty string when the body has none.
	 */
	public interface PasswordResetListener {
		void onPasswordReset(String jwt);
	}

	public interface UserTypeRejectedListener {
		void onUserTypeRejected();
	}

	public interface FailureListener {
		void onFailure();
	}

	/**
	 * username and password are the values stored on the handler at the time the reply arrives.
	 */
	public interface SuccessListener {
		void onSuccess(String username, String password, LoginPlainResponse response);
	}

	public interface ChoiceListener {
		void onChoices(List<LoginChoiceResponse> choices);
	}

}
