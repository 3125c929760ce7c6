package app.core;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.dialog.AbstractDialogHolder;
import app.ui.BaseActivity;

public class FileDialogHolder extends AbstractDialogHolder {
    public FileDialogHolder(FlexibleAdapter adapter, int contentId, i.b_2.a_2 button) {
        super(adapter, contentId, button);
    }

    /**
     * The dialog is created once and reused, but refresh(0) runs on every call, including the
     * first.
     */
    public i.b_2 getDialog(BaseActivity activity) {

        if (dialog == null) {
            dialog = activity.showDialog(this);
        }

        refresh(0);

        return dialog;
    }
}
