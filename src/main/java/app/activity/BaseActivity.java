package app.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

/**
 * Base of the app's screens: starts the contextual action bar that list selections
 * (FileDialogHolder and the other action-mode holders) show.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ActionMode showDialog(ActionMode.Callback callback) {
        // The started mode is returned so the caller can finish it when the selection ends.
        return startSupportActionMode(callback);
    }
}
