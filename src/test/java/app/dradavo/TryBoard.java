package app.dradavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.MainActivity;
import eu.dalmelia.classevivadocente.services.DownloadBachecaAttachmentService;
import eu.dalmelia.classevivadocente.services.UploadBachecaResponseService;
import server.RegisterServer;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class TryBoard {
    @After
    public void stop() { RegisterServer.stop(); }

    static View withText(View v, String t) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(t)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), t); if (r != null) return r;
        }
        return null;
    }
    static View row(View v) { while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent(); return v; }

    void runService(Class<? extends android.app.Service> type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("SERVICE " + intent);
        if (intent == null) return;
        Robolectric.buildIntentService((Class) type, intent).create().startCommand(0, 1);
        StartApp.settle(2000);
    }

    @Test
    public void tryIt() throws Exception {
        MainActivity main = (MainActivity) StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_bacheca);
        StartApp.settle(2000);
        System.out.println("=== board\n" + StartApp.texts(main));
        BachecaFragment f = (BachecaFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView l = f.binding.recyclerView;
        System.out.println("rv h=" + l.getHeight() + " children=" + l.getChildCount() + " root h=" + main.getWindow().getDecorView().getHeight());
        for (int i = 0; i < l.getChildCount(); i++) System.out.println(" row " + l.getChildAt(i).getTop() + " h " + l.getChildAt(i).getHeight());
        View c = main.findViewById(R.id.container); System.out.println("container h=" + c.getHeight() + " top " + c.getTop());
    }

    static View withList(View v) {
        if (v instanceof ListView) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withList(((ViewGroup) v).getChildAt(i)); if (r != null) return r;
        }
        return null;
    }
}
