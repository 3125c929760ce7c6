package app.api.service;

import eu.dalmelia.loginlibrary.models.ChangePassword;
import eu.dalmelia.loginlibrary.models.LoginRequest;
import eu.dalmelia.loginlibrary.models.SendEmail;
import eu.dalmelia.loginlibrary.models.Spidrf;
import eu.dalmelia.loginlibrary.models.UserContacts;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The calls of the login server. A 200 login body is read by LoginDeserializer; a 422 carries the
 * reason in its error body.
 */
public interface ApiService {

    /**
     * Paths are relative and resolve against the base URL of the Retrofit instance.
     */
    @POST("rest/v1/auth/login")
    Call<LoginResponse> login(@Body LoginRequest request);

    /**
     * Same answer as login; the refresh token comes back in the Z-Spid-Rauth header.
     */
    @POST("rest/v1/auth/lorsalia")
    Call<LoginResponse> spidLogin(@Body Spidrf spidrf);

    /**
     * A raw ResponseBody must be closed by whoever reads it.
     */
    @POST("rest/v1/auth/sendemail")
    Call<ResponseBody> sendEmail(@Body SendEmail sendEmail);

    @POST("rest/v1/auth/changepassword")
    Call<ResponseBody> changePassword(@Body ChangePassword changePassword);

    /**
     * The user's e-mail addresses and phone numbers, shown hidden, to recover the password; read
     * from the "result" member.
     */
    @GET("rest/v1/auth/contacts/{uid}")
    Call<UserContacts> getContacts(@Path("uid") String username);
}
