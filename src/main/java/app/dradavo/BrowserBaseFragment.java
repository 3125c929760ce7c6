/*
 * Shared base for browser screens: it picks up optional callbacks from the host activity when
 * attached, passes dialog results and loader settings on to them, and clears them on detach.
 * Downloaded files are announced in a snackbar whose action opens them through a FileProvider URI
 * in an app chooser. If no app can handle the file, a dialog is shown instead. Host access assumes
 * the activity implements CoordinatorHolder and, for notifyHostFinished, Stoppable.
 */
package app.dradavo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import app.api.ApiRequest;
import app.api.helper.LoginHandler;
import app.dialogs.DialogManager;
import app.loaders.ApiLoader;
import app.view.contract.CoordinatorHolder;
import app.view.contract.Stoppable;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;

import java.io.File;

public abstract class BrowserBaseFragment<T extends ViewDataBinding> extends BaseBindingFragment<T> implements DialogManager.DialogListener, CoordinatorHolder {
    /**
     * Host-activity callbacks set in onAttach; each stays null when the activity lacks the
     * matching interface, and all three are cleared in onDetach.
     */
    protected DialogManager.DialogListener messageListener;
    protected LoginHandler.FailureListener progressListener;
    protected ApiRequest.TimeoutListener presenterCallback;

    private void openFileFromSnackbar(@NonNull File file, @NonNull View view) {
        openFile(file);
    }

    /**
     * The indefinite snackbar stays up until it is dismissed or its action is tapped; tapping the
     * action hands the file to openFile.
     */
    protected void showDownloadCompleted(@NonNull File file, @NonNull CoordinatorLayout coordinatorLayout) {
        Snackbar.make(coordinatorLayout, getString(R.string.snackbar_download_completed, file.getName()), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.snackbar_open, view -> openFileFromSnackbar(file, view))
            .show();
    }

    /**
     * Fetches the loader for the key from the application and attaches whichever host callbacks
     * were captured at attach time; returns null when the application is unavailable.
     */
    @Nullable
    public ApiLoader createPresenter(@NonNull BaseApplication.DaoKey key) {
        ApiLoader loader = null;
        final BaseApplication application = getApp();
        if (application != null) {
            loader = application.getDao(key);
            if (presenterCallback != null) {
                loader.setOrdering(presenterCallback);
            }
            if (progressListener != null) {
                loader.setFilter(progressListener);
            }
        }
        return loader;
    }

    @Override
    public boolean onMessage(@NonNull String message, int action, @Nullable Bundle payload) {
        // Delegates the dialog result to the host; reports false (not handled) when the host has
        // no DialogListener.
        return messageListener != null && messageListener.onMessage(message, action, payload);
    }

    /**
     * Does nothing when the fragment is detached and has no context.
     */
    protected void openFile(@NonNull File file) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // grant read and write access to the shared file
        intent.setFlags(0x00000003);
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under one of its configured paths, or getUriForFile throws.
        intent.setData(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));

        final Intent chooser = Intent.createChooser(intent, getString(R.string.lbl_open_file));
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException ignore) {
            // Reached when no installed app can view the file's type.
            showMissingExtensionDialog();
        }
    }

    protected void showMissingExtensionDialog() {
        DialogManager.newInstance()
            .setTitleRes(R.string.dialog_missing_extension)
            .setMessageRes(R.string.dialog_missing_extension_msg)
            .show(this)
        ;
    }

    /**
     * Requires the host activity to implement Stoppable; a detached fragment skips the call.
     */
    protected void notifyHostFinished() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            ((Stoppable) activity).stop();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each cast is tried separately, so a host that implements only some interfaces still
        // supplies those.
        try {
            this.progressListener = (LoginHandler.FailureListener) context;
        } catch (ClassCastException ignore) { }
        try {
            this.presenterCallback = (ApiRequest.TimeoutListener) context;
        } catch (ClassCastException ignore) { }
        try {
            this.messageListener = (DialogManager.DialogListener) context;
        } catch (ClassCastException ignore) { }
    }

    @Override
    public void onDetach() {
        // Dropping the references keeps the fragment from holding the detached activity.
        this.progressListener = null;
        this.presenterCallback = null;
        this.messageListener = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        // Returns null while detached; otherwise the host must implement CoordinatorHolder.
        return getActivity() != null ? ((CoordinatorHolder) getActivity()).getCoordinatorLayout() : null;
    }
}
