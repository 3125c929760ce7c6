/*
 * Base for fragments whose layout comes through data binding. onCreateView inflates the subclass's
 * layout id into binding and then calls setupViews, so subclasses can use binding there. The
 * application object is cached between attach and detach, and permission results go to a shared
 * helper.
 */
package app.dradavo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.view.contract.LayoutHolder;

import eu.dalmelia.classevivadocente.core.BaseApplication;

import app.permissions.PermissionHelper;

/**
 * Base class for {@link Fragment}s with a layout managed via Data Binding {@link DataBindingUtil}.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment implements LayoutHolder {

    /**
     * Null until onCreateView runs.
     */
    protected T binding;

    private BaseApplication app;

    /**
     * Returns null before onAttach, after onDetach, or when the host or its application is not of
     * the expected type.
     */
    public BaseApplication getApp() {
        return app;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that is not an Activity, or an application of another type, throws
            // ClassCastException; the catch leaves app null.
            app = (BaseApplication) ((Activity) context).getApplication();
        } catch (ClassCastException ex) {
            // continue
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setupViews(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        app = null;
    }

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onResult(requestCode, permissions, grantResults);
    }
}
