// Stand-in for SimpleDialogFragment's SimpleDialog (eltos, not served): a message dialog on AndroidX's DialogFragment.
package eltos.simpledialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Builder-style dialog: the settings live in the arguments bundle; the button pressed is reported
 * to the target fragment or the host activity that implements {@link OnDialogResultListener}.
 */
public class SimpleDialog<This extends SimpleDialog<This>> extends DialogFragment {

    public static final int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int BUTTON_NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    public static final int BUTTON_NEUTRAL = DialogInterface.BUTTON_NEUTRAL;
    public static final int CANCELED = 0;

    protected static final String TITLE = "simpleDialog.title";
    protected static final String MESSAGE = "simpleDialog.message";
    protected static final String POSITIVE_BUTTON = "simpleDialog.positiveButton";
    protected static final String NEGATIVE_BUTTON = "simpleDialog.negativeButton";
    protected static final String NEUTRAL_BUTTON = "simpleDialog.neutralButton";
    protected static final String CANCELABLE = "simpleDialog.cancelable";
    protected static final String THEME = "simpleDialog.theme";
    protected static final String EXTRA = "simpleDialog.extraBundle";

    public interface OnDialogResultListener {
        boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras);
    }

    public static SimpleDialog build() {
        return new SimpleDialog();
    }

    @SuppressWarnings("unchecked")
    protected This self() {
        return (This) this;
    }

    protected Bundle getArgs() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public This title(CharSequence title) {
        getArgs().putCharSequence(TITLE, title);
        return self();
    }

    public This title(int titleResId) {
        getArgs().putInt(TITLE, titleResId);
        return self();
    }

    public This msg(CharSequence message) {
        getArgs().putCharSequence(MESSAGE, message);
        return self();
    }

    public This msg(int messageResId) {
        getArgs().putInt(MESSAGE, messageResId);
        return self();
    }

    /**
     * Button texts are taken only as resource ids in this stub, while the library's SimpleDialog
     * also accepts a CharSequence.
     */
    public This pos(int textResId) {
        getArgs().putInt(POSITIVE_BUTTON, textResId);
        return self();
    }

    public This neut(int textResId) {
        getArgs().putInt(NEUTRAL_BUTTON, textResId);
        return self();
    }

    public This cancelable(boolean cancelable) {
        getArgs().putBoolean(CANCELABLE, cancelable);
        return self();
    }

    public This theme(int theme) {
        getArgs().putInt(THEME, theme);
        return self();
    }

    /** A bundle handed back unchanged in every result. */
    public This extra(Bundle extras) {
        getArgs().putBundle(EXTRA, extras);
        return self();
    }

    public void show(Fragment fragment, String tag) {
        setTargetFragment(fragment, -1);
        show(fragment.getParentFragmentManager(), tag);
    }

    public void show(Fragment fragment) {
        show(fragment, null);
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    protected CharSequence getArgString(String key) {
        Object value = getArgs().get(key);
        if (value instanceof Integer) {
            return getString((Integer) value);
        }
        return (CharSequence) value;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(getArgs().getBoolean(CANCELABLE, true));
        AlertDialog.Builder builder = getArgs().containsKey(THEME)
                ? new AlertDialog.Builder(requireContext(), getArgs().getInt(THEME))
                : new AlertDialog.Builder(requireContext());
        builder.setTitle(getArgString(TITLE));
        builder.setMessage(getArgString(MESSAGE));
        DialogInterface.OnClickListener clicks = (dialog, which) -> callResultListener(which, onResult(which));
        if (getArgs().containsKey(POSITIVE_BUTTON)) {
            builder.setPositiveButton(getArgString(POSITIVE_BUTTON), clicks);
        } else if (!getArgs().containsKey(NEUTRAL_BUTTON) && hasDefaultPositiveButton()) {
            builder.setPositiveButton(android.R.string.ok, clicks);
        }
        // No builder method in this stub stores NEGATIVE_BUTTON, so a negative button appears only
        // if a subclass puts that key into the arguments; the library's SimpleDialog offers neg()
        // for this.
        if (getArgs().containsKey(NEGATIVE_BUTTON)) {
            builder.setNegativeButton(getArgString(NEGATIVE_BUTTON), clicks);
        }
        if (getArgs().containsKey(NEUTRAL_BUTTON)) {
            builder.setNeutralButton(getArgString(NEUTRAL_BUTTON), clicks);
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        callResultListener(CANCELED, null);
    }

    /** Whether an OK button is shown when no button was set. */
    protected boolean hasDefaultPositiveButton() {
        return true;
    }

    /** The data returned with the button {@code which}; subclasses add to it. */
    protected Bundle onResult(int which) {
        return null;
    }

    /** Sends the result (the extras plus {@code results}) to the listener; true if one took it. */
    protected boolean callResultListener(int which, Bundle results) {
        Bundle extras = new Bundle();
        if (getArgs().getBundle(EXTRA) != null) {
            extras.putAll(getArgs().getBundle(EXTRA));
        }
        if (results != null) {
            extras.putAll(results);
        }
        String tag = getTag() != null ? getTag() : "";
        boolean handled = false;
        Fragment target = getTargetFragment();
        if (target instanceof OnDialogResultListener) {
            handled = ((OnDialogResultListener) target).onResult(tag, which, extras);
        }
        Activity activity = getActivity();
        if (!handled && activity instanceof OnDialogResultListener) {
            handled = ((OnDialogResultListener) activity).onResult(tag, which, extras);
        }
        return handled;
    }
}
