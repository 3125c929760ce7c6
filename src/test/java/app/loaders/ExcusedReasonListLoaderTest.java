/*
 * Checks one loader's full round trip against a MockWebServer. A 200 response is stored in the
 * database and handed to the callback, its ETag is sent back as Z-If-None-Match on the next
 * request, and 304 and 401 answers each reach their own listener. Every listener appends a label
 * to a shared list, and load() returns the first label added after its own call.
 */
package app.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.db.AppDatabase;
import app.db.DataRepository;
import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.misc.deserializers.GsonFactory;
import eu.dalmelia.classevivadocente.models.User;
import eu.dalmelia.classevivadocente.models.student.ExcusedReason;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A loader's round trip: stored and delivered on 200, the ETag sent back for a 304, a 401 to re-login. */
@RunWith(RobolectricTestRunner.class)
public class ExcusedReasonListLoaderTest {

    /**
     * A new server for each test instance, queuing one response per load call.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * A list that tolerates appends from another thread while the test thread polls its size.
     */
    private final List<String> outcomes = new CopyOnWriteArrayList<>();
    private ExcusedReasonListLoader loader;

    @Before
    public void setUp() {
        // The database must be ready before the user is saved and before the loader stores
        // results.
        AppDatabase.init(RuntimeEnvironment.getApplication());
        // The saved identity sets the request path, which carries its digits 1234567.
        new User.Builder().username("teacher").password("secret").identity("A1234567X").build().save();
        TeacherApi api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.create()))
                .build().create(TeacherApi.class);
        // The provider hands the loader an API aimed at the mock server.
        loader = new ExcusedReasonListLoader(RuntimeEnvironment.getApplication(), () -> api);
        // Each listener adds a distinct label, so the test can tell which one the response
        // reached.
        loader.setCallback(reasons -> outcomes.add("loaded " + reasons.get(0).getShortDesc()))
                .setErrorListener(() -> outcomes.add("not modified"))
                .setFilter(() -> outcomes.add("unauthorized"))
                .setPagingInfo(() -> outcomes.add("failure"));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String load(MockResponse response) throws Exception {
        server.enqueue(response);
        int before = outcomes.size();
        loader.load(ApiLoader.LoadMode.ONLINE);
        // Drains the main looper and sleeps 10 ms, up to 500 times (about 5 s), until a new label
        // appears.
        for (int i = 0; i < 500 && outcomes.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns null when no listener fired within the wait.
        return outcomes.size() > before ? outcomes.get(before) : null;
    }

    @Test
    public void storesOnSuccessThenSendsTheETagAndHandsOn304And401() throws Exception {
        assertEquals("loaded Illness", load(new MockResponse().setHeader("eTag", "v1")
                .setBody("{\"excusedreasons\":[{\"id\":\"A\",\"usrCode\":\"X\",\"shortDesc\":\"Illness\"}]}")));
        RecordedRequest first = server.takeRequest();
        assertEquals("/rest/v1/teachers/1234567/_st/excusedreasons", first.getPath());
        // The first request has no stored ETag, so no header is sent.
        assertNull(first.getHeader("Z-If-None-Match"));
        List<ExcusedReason> stored = new DataRepository().getExcusedReasons();
        assertEquals(1, stored.size());
        assertEquals("Illness", stored.get(0).getShortDesc());

        assertEquals("not modified", load(new MockResponse().setResponseCode(304)));
        // takeRequest blocks until the recorded request is available, and shows that the stored
        // "v1" came back as the header.
        assertEquals("v1", server.takeRequest().getHeader("Z-If-None-Match"));

        assertEquals("unauthorized", load(new MockResponse().setResponseCode(401)));
    }
}
