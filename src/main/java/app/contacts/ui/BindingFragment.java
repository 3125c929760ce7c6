/*
 * Base fragment that inflates its view with data binding from the layout id a subclass supplies,
 * then lets the subclass wire the views.
 */
package app.contacts.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BindingFragment<T extends ViewDataBinding> extends Fragment implements LayoutIdProvider {
    protected T binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after binding is assigned, so bindViews can use it; onCreateView is final, so this
        // order holds for all subclasses.
        bindViews(savedInstanceState);
        return binding.getRoot();
    }

    protected abstract void bindViews(Bundle savedInstanceState);
}
