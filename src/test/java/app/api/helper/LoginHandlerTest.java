/*
 * Drives LoginHandler against an OkHttp MockWebServer, one queued answer per login, and checks
 * which listener that answer reaches. Every listener appends a labelled string to a blocking
 * queue, and each helper reads one entry with a timed poll, so a null result means no listener
 * fired within the wait. The user-type evaluator accepts only identities starting with "A". The
 * tests cover the plain login, the 422 answers and the SPID login, which keeps the page's token
 * and an optional refresh header.
 */
package app.api.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import app.db.AppDatabase;
import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import eu.dalmelia.loginlibrary.models.Spidrf;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Each answer of the login server reaches the one listener the login screen acts on. */
@RunWith(RobolectricTestRunner.class)
public class LoginHandlerTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Listeners may run off the test thread, so the blocking queue lets poll wait for them; each
     * login takes only one entry, so a second listener call would be read by the next login
     * instead.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    @Before
    public void openDatabase() {
        // Runs before each test so the database exists before any LoginSession or LoginHandler is
        // built.
        AppDatabase.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        // The server is created per test instance, so shutting it down here frees its port after
        // each test.
        server.shutdown();
    }

    private String login(int code, String body) throws Exception {
        // A null choice makes the helper below take the plain login path.
        return login(code, body, null);
    }

    /** With a choice, signs in as that identity. */
    private String login(int code, String body, LoginChoiceResponse picked) throws Exception {
        // Queued answers are served in order, one per request, so each login consumes exactly the
        // answer queued for it.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        // The session points at the mock server's root; identities are judged by their first
        // letter, so "A123X" passes the gate and "S77Y" does not.
        LoginHandler handler = new LoginHandler(new LoginSession(server.url("/").toString(), "agent", null).getApi())
                .setUsername("teacher").setPassword("secret")
                .setUserTypeEvaluator((identity, choice) -> identity.startsWith("A"))
                .setSuccessListener((user, password, response) -> outcomes.add("success " + response.getIdentity() + " " + response.getToken()))
                .setChoiceListener(choices -> outcomes.add("choices " + identities(choices)))
                .setPasswordResetListener(jwt -> outcomes.add("reset " + jwt))
                .setWrongOtpListener(() -> outcomes.add("wrong otp"))
                .setUserTypeRejectedListener(() -> outcomes.add("rejected"))
                .setFailureListener(() -> outcomes.add("failure"));
        if (picked == null) handler.login(); else handler.loginWithIdentity(picked);
        // Five seconds covers the asynchronous call; an empty queue after that yields null rather
        // than an exception.
        return outcomes.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Reduces the choices to their identities, in the order the listener received them, so they
     * compare as one string.
     */
    private static List<String> identities(List<LoginChoiceResponse> choices) {
        List<String> identities = new ArrayList<>();
        for (LoginChoiceResponse choice : choices) identities.add(choice.getIdentity());
        return identities;
    }

    @Test
    public void successOrChoicesPassTheUserTypeGate() throws Exception {
        // A 200 answer with a single identity reaches the success listener with that identity and
        // the body's token.
        assertEquals("success A123X tok", login(200, "{\"ident\":\"A123X\",\"firstName\":\"Ada\",\"token\":\"tok\"}"));
        // The first recorded request is this login's; its JSON body must carry the username as uid
        // and the password as pass.
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.contains("\"uid\":\"teacher\"") && sent.contains("\"pass\":\"secret\""));

        // The same kind of answer with an identity the evaluator refuses goes to the rejected
        // listener, not to success.
        assertEquals("rejected", login(200, "{\"ident\":\"S77Y\",\"token\":\"tok\"}"));
        // Of three choices only "G2Y" fails the evaluator, so the listener gets the other two in
        // their original order, even though they belong to different cid values.
        assertEquals("choices [A1X, A3Z]", login(200, "{\"choices\":[{\"cid\":\"SC1\",\"ident\":\"A1X\"},"
                + "{\"cid\":\"SC1\",\"ident\":\"G2Y\"},{\"cid\":\"SC2\",\"ident\":\"A3Z\"}]}"));
    }

    @Test
    public void status422TellsResetPasswordAndWrongOtpFromFailure() throws Exception {
        // A 422 with a non-empty jwt is read as a password reset, and the jwt is passed on
        // unchanged.
        assertEquals("reset jwt1", login(422, "{\"message\":\"Your password has been reset\",\"jwt\":\"jwt1\"}"));
        // The same status with an empty jwt, with only an info of "WrongOTP", or with no jwt at
        // all still reaches the wrong-OTP listener.
        assertEquals("wrong otp", login(422, "{\"message\":\"wrong otp\",\"jwt\":\"\"}"));
        assertEquals("wrong otp", login(422, "{\"info\":\"WrongOTP\"}"));
        assertEquals("wrong otp", login(422, "{\"message\":\"wrong otp\"}"));
        // A choice carrying only an identity is enough to drive loginWithIdentity.
        LoginChoiceResponse choice = new Gson().fromJson("{\"ident\":\"A1X\"}", LoginChoiceResponse.class);
        // The identity-choice path treats the wrong-OTP answer the same way as the plain login.
        assertEquals("wrong otp", login(422, "{\"message\":\"wrong otp\"}", choice));
        // A 422 whose message is neither a reset nor a wrong OTP, with an empty jwt, ends in the
        // failure listener.
        assertEquals("failure", login(422, "{\"message\":\"locked\",\"jwt\":\"\"}"));
    }

    /**
     * No username or password is set here, so the success listener reports a null user; only the
     * success and failure listeners exist, so any other outcome leaves the queue empty.
     */
    private String spid(MockResponse answer) throws Exception {
        server.enqueue(answer);
        Spidrf page = new Spidrf();
        page.setToken_pa("pa-token");
        new LoginHandler(new LoginSession(server.url("/").toString(), "agent", null).getApi())
                .setUserTypeEvaluator((identity, choice) -> identity.startsWith("A"))
                .setSuccessListener((user, password, response) -> outcomes.add("success " + user + " " + response.getPaAuthTokenSpid()
                        + " " + response.getRefreshTokenSpid() + " " + response.isLorsaLia()))
                .setFailureListener(() -> outcomes.add("failure"))
                .loginWithSpid(page);
        // The shorter two-second wait is also how the null outcomes below are reached.
        return outcomes.poll(2, TimeUnit.SECONDS);
    }

    @Test
    public void spidAnswerKeepsThePageTokenAndARefreshHeaderOnlyWhenNotEmpty() throws Exception {
        String plain = "{\"ident\":\"A123X\",\"token\":\"tok\"}";
        // The Z-Spid-Rauth header value becomes the refresh token, and the page's token_pa is kept
        // as the PA token.
        assertEquals("success null pa-token rf1 true", spid(new MockResponse().setBody(plain).setHeader("Z-Spid-Rauth", "rf1")));
        // The request sends the page's token in its pa field.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"pa\":\"pa-token\""));
        // An empty header gives a null refresh token rather than an empty one.
        assertEquals("success null pa-token null true", spid(new MockResponse().setBody(plain).setHeader("Z-Spid-Rauth", "")));
        // A 422 on this path reaches the failure listener.
        assertEquals("failure", spid(new MockResponse().setResponseCode(422).setBody("{\"message\":\"no\"}")));
        // other codes and a choice list are dropped
        assertEquals(null, spid(new MockResponse().setResponseCode(500)));
        // The choice here would pass the evaluator, and still no listener fires.
        assertEquals(null, spid(new MockResponse().setBody("{\"choices\":[{\"ident\":\"A1X\"}]}")));
    }
}
