package app.api.interceptor;

import app.db.DataRepository;

import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.network.PlainResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the User-Agent and the session token (Z-Auth-Token) to every request. Without a token of
 * its own it sends the one of the stored user's PlainResponse, read at each request.
 */
public class ApiAuthenticationInterceptor implements Interceptor {

    private final String userAgent;
    private final String token;

    /**
     * A null token means the stored user's token is read at every request. A null userAgent leaves
     * the User-Agent header unchanged.
     */
    public ApiAuthenticationInterceptor(String userAgent, String token) {
        this.userAgent = userAgent;
        this.token = token;
    }

    private String getToken() {
        if (token != null) return token;
        // The repository is read at each request, so a token stored after this interceptor was
        // built is still picked up. No user or no PlainResponse means no header.
        User user = new DataRepository().getUser();
        PlainResponse plainResponse = user != null ? user.getPlainResponse() : null;
        return plainResponse != null ? plainResponse.getToken() : null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        if (userAgent != null) request.header("User-Agent", userAgent);
        // A token the call sets itself (registerToken) is kept.
        if (chain.request().header("Z-Auth-Token") == null) {
            String authToken = getToken();
            if (authToken != null) request.header("Z-Auth-Token", authToken);
        }
        return chain.proceed(request.build());
    }
}
