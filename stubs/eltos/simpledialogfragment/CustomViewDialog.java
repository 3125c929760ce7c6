// Stand-in for SimpleDialogFragment's CustomViewDialog (eltos, not served): a SimpleDialog around a view the subclass builds.
package eltos.simpledialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public abstract class CustomViewDialog<This extends CustomViewDialog<This>> extends SimpleDialog<This> {

    protected abstract View onCreateContentView(Bundle savedInstanceState);

    /** Called once the dialog is on screen. */
    protected void onDialogShown() {
    }

    @Override
    protected Bundle onResult(int which) {
        return new Bundle();
    }

    protected View inflate(int layoutResId) {
        return inflate(layoutResId, null, false);
    }

    protected View inflate(int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(requireContext()).inflate(layoutResId, root, attachToRoot);
    }

    /** Acts as if the positive button was pressed: reports the result and closes. */
    protected void pressPositiveButton() {
        callResultListener(BUTTON_POSITIVE, onResult(BUTTON_POSITIVE));
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        dialog.setView(onCreateContentView(savedInstanceState));
        dialog.setOnShowListener(d -> {
            if (dialog.getButton(BUTTON_POSITIVE) != null) {
                dialog.getButton(BUTTON_POSITIVE).setOnClickListener(v -> pressPositiveButton());
            }
            onDialogShown();
        });
        return dialog;
    }
}
