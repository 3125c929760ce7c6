package app.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.dalmelia.classevivadocente.models.Note;

/** The rules the notes and agenda jobs rest on: a note's colour as the server sends it, and loads that need their dates. */
@RunWith(RobolectricTestRunner.class)
public class NotesAgendaRulesTest {

    private static Note note(String color) {
        // The note JSON carries just an id, a code and the colour under test.
        return new Gson().fromJson("{\"evtId\":1,\"evtCode\":\"NTNT\",\"color\":\"" + color + "\"}", Note.class);
    }

    private static void refused(Runnable load) {
        try {
            load.run();
            // fail throws AssertionError, not IllegalArgumentException, so it is not caught below.
            fail("loaded without its dates");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void colourMatchesExactlyAndLoadsNeedTheirDates() {
        assertTrue(note("FF0000").isRed());
        assertEquals(Integer.valueOf(Color.RED), note("FF0000").getParsedColor());
        assertTrue(note("5291EF").isBlue() && !note("5291EF").isGreen());
        // The form's colours are upper case; another spelling of the same colour is no choice of the form
        assertFalse(note("ff0000").isRed());

        Context context = RuntimeEnvironment.getApplication();
        // The provider gives no API. The refusal must come before any call needs one, or some
        // other exception fails the test.
        ApiLoader.ApiProvider<app.quaveza.api.TeacherApi> none = () -> null;
        refused(() -> new NoteListLoader(context, none).load(ApiLoader.LoadMode.OFFLINE));
        refused(() -> new AgendaRequest(context, none).loadAgenda(ApiLoader.LoadMode.OFFLINE, new Date(), null));
        refused(() -> new AgendaRequest(context, none).execute(ApiLoader.LoadMode.OFFLINE, null, null, new Date()));
    }
}
