package explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.dalmelia.classevivadocente.R;
import server.RegisterServer;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class ExploreNotes {
    @After
    public void stop() { RegisterServer.stop(); }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
    }

    static RecyclerView findList(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        Activity main = StartApp.signIn(StartApp.launch(), "maria.rossi", "Rossi-2026!");
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_classes);
        StartApp.settle(1500);
        View root = main.getWindow().getDecorView();
        layout(root);
        StartApp.settle(300);
        RecyclerView list = findList(root);
        System.out.println("=== classes\n" + StartApp.texts(list));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notes).performClick();
        Activity classe = StartApp.follow(main);
        StartApp.settle(1500);
        layout(classe.getWindow().getDecorView());
        StartApp.settle(300);
        RecyclerView nl = findList(classe.getWindow().getDecorView());
        System.out.println("=== notes " + (nl == null ? "no list" : nl.getAdapter().getItemCount()+" "+nl.getChildCount()) + "\n" + StartApp.texts(classe));
        ((BottomNavigationView) classe.findViewById(R.id.navigation)).setSelectedItemId(1);
        StartApp.settle(1500);
        layout(classe.getWindow().getDecorView());
        StartApp.settle(300);
        System.out.println("=== agenda\n" + StartApp.texts(classe));
    }
}
