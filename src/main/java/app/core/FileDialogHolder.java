/*
 * Wraps the adapter's action-mode helper so that the activity's showDialog starts the action mode.
 * getDialog starts one only when none is active, then sets the title with a count of zero.
 */
package app.core;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.ActionModeHelper;
import app.activity.BaseActivity;

public class FileDialogHolder extends ActionModeHelper {
    public FileDialogHolder(FlexibleAdapter adapter, int contentId, androidx.appcompat.view.ActionMode.Callback button) {
        super(adapter, contentId, button);
    }

    public androidx.appcompat.view.ActionMode getDialog(BaseActivity activity) {

        if (mActionMode == null) {
            mActionMode = activity.showDialog(this);
        }

        updateContextTitle(0);

        return mActionMode;
    }
}
