package eu.dalmelia.classevivadocente.activities;

import androidx.databinding.ViewDataBinding;

import app.activity.BaseActivity;

/**
 * Base of the form screens (DataBindingActivity), each laid out by its binding.
 */
public abstract class BaseDialogActivity<T extends ViewDataBinding> extends BaseActivity {

    protected T binding;
}
