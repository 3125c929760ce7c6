/*
 * Keeps a loading flag for a data-binding dialog activity, saves it across recreation and blocks
 * the back button while it is set. On creation, subclasses receive their arguments through
 * readExtras. Those come from the saved state when the activity is recreated and from the
 * launching intent otherwise. Views are then built in setupViews before the restored flag is
 * applied again through setLoading.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BaseDialogActivity;

public abstract class DataBindingActivity<T extends ViewDataBinding>
        extends BaseDialogActivity<T> {

    private boolean loading;


    @Override
    public void onBackPressed() {
        // While loading, back presses are ignored and a toast is shown instead, so the screen
        // stays open until the flag is cleared.
        if (!loading) super.onBackPressed();
        else {
            Toast.makeText(this, R.string.toast_upload_data_form, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;

        if (savedInstanceState != null) {
            loading = savedInstanceState.getBoolean("BUNDLE_LOADING");
            readExtras(savedInstanceState);
        } else if ((intent = getIntent()) != null) {
            loading = false;
            readExtras(intent.getExtras());
        }

        setupViews();
        // This runs after setupViews, so an override of setLoading can update views that already
        // exist; an override that skips super leaves the flag unchanged.
        setLoading(loading);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("BUNDLE_LOADING", loading);
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    protected final boolean getLoading() {
        return loading;
    }

    protected abstract void readExtras(Bundle bundle);

    protected abstract void setupViews();
}
