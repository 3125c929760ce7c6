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

import app.db.AppDatabase;
import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Each answer of the login server reaches the one listener the login screen acts on. */
@RunWith(RobolectricTestRunner.class)
public class LoginHandlerTest {

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    @Before
    public void openDatabase() {
        AppDatabase.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String login(int code, String body) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        new LoginHandler(new LoginSession(server.url("/").toString(), "agent", null).getApi())
                .setUsername("teacher").setPassword("secret")
                .setUserTypeEvaluator((identity, choice) -> identity.startsWith("A"))
                .setSuccessListener((user, password, response) -> outcomes.add("success " + response.getIdentity() + " " + response.getToken()))
                .setChoiceListener(choices -> outcomes.add("choices " + identities(choices)))
                .setPasswordResetListener(jwt -> outcomes.add("reset " + jwt))
                .setWrongOtpListener(() -> outcomes.add("wrong otp"))
                .setUserTypeRejectedListener(() -> outcomes.add("rejected"))
                .setFailureListener(() -> outcomes.add("failure"))
                .login();
        return outcomes.poll(5, TimeUnit.SECONDS);
    }

    private static List<String> identities(List<LoginChoiceResponse> choices) {
        List<String> identities = new ArrayList<>();
        for (LoginChoiceResponse choice : choices) identities.add(choice.getIdentity());
        return identities;
    }

    @Test
    public void successOrChoicesPassTheUserTypeGate() throws Exception {
        assertEquals("success A123X tok", login(200, "{\"ident\":\"A123X\",\"firstName\":\"Ada\",\"token\":\"tok\"}"));
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.contains("\"uid\":\"teacher\"") && sent.contains("\"pass\":\"secret\""));

        assertEquals("rejected", login(200, "{\"ident\":\"S77Y\",\"token\":\"tok\"}"));
        assertEquals("choices [A1X, A3Z]", login(200, "{\"choices\":[{\"cid\":\"SC1\",\"ident\":\"A1X\"},"
                + "{\"cid\":\"SC1\",\"ident\":\"G2Y\"},{\"cid\":\"SC2\",\"ident\":\"A3Z\"}]}"));
    }

    @Test
    public void status422TellsResetPasswordAndWrongOtpFromFailure() throws Exception {
        assertEquals("reset jwt1", login(422, "{\"message\":\"Your password has been reset\",\"jwt\":\"jwt1\"}"));
        assertEquals("wrong otp", login(422, "{\"message\":\"wrong otp\",\"jwt\":\"\"}"));
        assertEquals("wrong otp", login(422, "{\"info\":\"WrongOTP\"}"));
        assertEquals("failure", login(422, "{\"message\":\"locked\",\"jwt\":\"\"}"));
    }
}
