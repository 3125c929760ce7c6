package eu.dalmelia.classevivadocente.activities.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.core.AppPreferences;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.User;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Signing a day: refused for a future date, otherwise posted (E21) and answered with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // The form's reads (lesson types, subjects) find nothing; the sign is echoed back.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/lessons/sigs") ? new MockResponse().setBody(request.getBody().clone().readUtf8())
                        : new MockResponse().setResponseCode(404);
            }
        });
        AppPreferences.of(RuntimeEnvironment.getApplication()).setBaseUrl(server.url("/").toString());
        new User.Builder().username("teacher").password("secret").identity("A1234567X").build().save();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private RecordedRequest sign(Activity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.send);
        RecordedRequest request;
        while ((request = server.takeRequest(5, TimeUnit.SECONDS)) != null && !request.getPath().endsWith("/lessons/sigs")) {
        }
        for (int i = 0; i < 200 && request != null && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return request;
    }

    @Test
    public void refusesAFutureDayAndPostsAPastOne() throws Exception {
        Classe classe = new Classe.Builder().classId(42).classType(Classe.ClassType.C).build();

        Activity future = Robolectric.buildActivity(SignActivity.class,
                SignActivity.createIntentForDay(RuntimeEnvironment.getApplication(), classe, new Date(System.currentTimeMillis() + 86400000L))).setup().get();
        shadowOf(future).clickMenuItem(R.id.send);
        assertFalse(future.isFinishing());

        Activity today = Robolectric.buildActivity(SignActivity.class,
                SignActivity.createIntentForDay(RuntimeEnvironment.getApplication(), classe, new Date(System.currentTimeMillis() - 60000L))).setup().get();
        RecordedRequest request = sign(today);
        assertEquals("POST /rest/v1/teachers/1234567/lessons/sigs", request.getMethod() + " " + request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"classId\":42") && body.contains("\"evtCode\":\"LSF0\"") && body.contains("\"evtHPos\":1"));
        assertTrue(today.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(today).getResultCode());
    }
}
