package app.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppPreferences;
import app.db.DataRepository;
import eu.dalmelia.classevivadocente.activities.ClasseActivity;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.User;
import server.RegisterServer;

/** The own-classes list shows what DataRepository holds; the server refuses the unsigned request. */
@RunWith(RobolectricTestRunner.class)
public class ClassesFragmentTest {

    @After
    public void stopServer() {
        RegisterServer.stop();
    }

    private static Classe classe(String json) {
        return new Gson().fromJson(json, Classe.class);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void showsStoredOwnClassesAndOpensTheRegisterOfTheTappedClass() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.of(context).setBaseUrl(RegisterServer.start());
        new User.Builder().username("maria.rossi").identity("A4210001K").build().save();
        DataRepository repository = new DataRepository();
        repository.saveClasses(Arrays.asList(
                classe("{\"classId\":7,\"className\":\"4A\",\"classType\":\"C\",\"subjects\":[{\"subjectId\":3,\"subjectDesc\":\"STORIA\"}]}"),
                classe("{\"classId\":8,\"className\":\"5B\",\"classType\":\"C\"}")), true);
        repository.saveClasses(Arrays.asList(classe("{\"classId\":9,\"className\":\"1C\",\"classType\":\"C\"}")), false);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassesFragment fragment = ClassesFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.view.ViewGroup root = (android.view.ViewGroup) fragment.getView();
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        View emptyView = root.getChildAt(1);
        // the stored classes come from a background thread, posted to the main thread
        long deadline = SystemClock.uptimeMillis() + 5000;
        while (list.getAdapter().getItemCount() == 0 && SystemClock.uptimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);

        // Two own class cards and the subject of the first; the foreign class stays out
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = texts(list, new ArrayList<>()).toString();
        assertTrue(shown, shown.contains("4A") && shown.contains("5B") && shown.contains("STORIA") && !shown.contains("1C"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, emptyView.getVisibility());

        // Tapping a card opens that class's register
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ClasseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, ((Classe) started.getParcelableExtra("BUNDLE_CLASS")).getClassId());
        assertEquals(ClasseActivity.createRegistryIntent(host, null).getIntExtra("BUNDLE_POSITION", -1), started.getIntExtra("BUNDLE_POSITION", -2));
    }
}
