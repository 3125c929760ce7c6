package androidx.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import eu.dalmelia.classevivadocente.R;

/** Every app layout that carries a binding's root tag inflates through that binding with its views found. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    @Test
    public void everyBoundLayoutInflatesWithItsViewsFound() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> faults = new ArrayList<>();
        int bound = 0;
        for (String file : new File("src/main/res/layout").list()) {
            Field layout = R.layout.class.getField(file.replace(".xml", ""));
            int id = layout.getInt(null);
            View plain = inflater.inflate(id, new FrameLayout(context), false);
            if (!(plain.getTag() instanceof String) || !((String) plain.getTag()).startsWith("layout/")) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false);
            if (binding == null) {
                faults.add(layout.getName() + ": no binding");
                continue;
            }
            bound++;
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m)
                            && View.class.isAssignableFrom(f.getType()) && f.get(binding) == null) {
                        faults.add(layout.getName() + ": " + c.getSimpleName() + "." + f.getName());
                    }
                }
            }
        }
        assertTrue("bound layouts: " + bound, bound > 100);
        assertTrue(faults.toString(), faults.isEmpty());
    }
}
