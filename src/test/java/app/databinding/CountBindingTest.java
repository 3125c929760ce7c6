package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A binding inflated from its plain layout through the mapper writes its variable into the view. */
@RunWith(RobolectricTestRunner.class)
public class CountBindingTest {

    @Test
    public void boundCountReachesTheTextViewNowOrOnTheNextRebind() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        GradeTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.count, null, false);

        binding.setValue(7);
        binding.executePendingBindings();
        assertEquals("7", binding.textView.getText().toString());

        binding.setValue(null);
        binding.executePendingBindings();
        assertEquals("0", binding.textView.getText().toString());

        binding.setValue(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", binding.textView.getText().toString());
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }
}
