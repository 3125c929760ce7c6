/*
 * Wraps one SimpleDialog builder in a fluent API. newInstance creates the builder, each setter
 * changes it and returns the same manager for chaining, and show displays it from a fragment or an
 * activity. Results come back through DialogListener, which turns the library's result callback
 * into onMessage.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import eltos.simpledialogfragment.SimpleDialog;

/**
 * Builds and shows a message dialog; the button pressed reaches the host through
 * {@link DialogListener}.
 */
public final class DialogManager {

    /**
     * Built once per manager, so every setter and both show methods act on this single dialog.
     */
    private final SimpleDialog dialog = SimpleDialog.build();

    public interface DialogListener extends SimpleDialog.OnDialogResultListener {
        boolean onMessage(@NonNull String tag, int action, @Nullable Bundle payload);

        @Override
        default boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
            return onMessage(dialogTag, which, extras);
        }
    }

    private DialogManager() {
    }

    public static DialogManager newInstance() {
        return new DialogManager();
    }

    public DialogManager setTitleRes(int title) {
        dialog.title(title);
        return this;
    }

    public DialogManager setTitleText(String title) {
        dialog.title(title);
        return this;
    }

    public DialogManager setMessageRes(int message) {
        dialog.msg(message);
        return this;
    }

    public DialogManager setMessageText(String message) {
        dialog.msg(message);
        return this;
    }

    public DialogManager setCancelable(boolean cancelable) {
        dialog.cancelable(cancelable);
        return this;
    }

    public DialogManager setPositiveButton(int text) {
        dialog.pos(text);
        return this;
    }

    public DialogManager setNeutralButton(int text) {
        dialog.neut(text);
        return this;
    }

    public void show(Fragment fragment) {
        dialog.show(fragment);
    }

    public void show(FragmentActivity activity, String tag) {
        dialog.show(activity, tag);
    }
}
