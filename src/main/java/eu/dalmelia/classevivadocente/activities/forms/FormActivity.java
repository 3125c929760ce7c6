package eu.dalmelia.classevivadocente.activities.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.base.DataBindingActivity;
import app.loaders.ApiLoader;
import app.quaveza.api.TeacherApi;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The part the form screens share: a confirm action (and a delete action when the form edits
 * something already sent), the upload, and RESULT_OK to the caller once the server took it.
 */
abstract class FormActivity<T extends ViewDataBinding> extends DataBindingActivity<T> {

    protected abstract void send();

    /** Only forms that edit something already sent offer a delete. */
    protected boolean canDelete() {
        return false;
    }

    protected void delete() {
    }

    protected BaseApplication getApp() {
        return (BaseApplication) getApplication();
    }

    protected TeacherApi getApi() {
        return getApp().getApiService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.send, 0, R.string.action_confirm).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // canDelete is read when the menu is built.
        if (canDelete()) menu.add(Menu.NONE, R.id.delete, 1, R.string.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Nothing new is sent while an upload runs.
        if (getLoading()) return true;
        // Each action starts either an upload or a dialog that leads to one.
        if (item.getItemId() == R.id.send) send();
        else if (item.getItemId() == R.id.delete) delete();
        else return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // readExtras reads a restored state under the intent's keys.
        outState.putAll(getIntent().getExtras());
    }

    /** Marks the form loading; the loader's failure, time-out and unauthorized answers all leave it open. */
    protected <L extends ApiLoader<?, TeacherApi>> L listen(L loader) {
        loader.setPagingInfo(this::onUploadFailed).setOrdering(this::onUploadFailed).setFilter(this::onUploadFailed);
        setLoading(true);
        return loader;
    }

    protected void upload(Call<ResponseBody> call) {
        // Loading is set before the call is queued, so taps made while it runs are ignored by
        // onOptionsItemSelected.
        setLoading(true);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx answer counts as a failure, the same as a network error.
                if (response.isSuccessful()) onUploaded();
                else onUploadFailed();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Nothing is retried. The form stays open with its input, so confirming again
                // sends it anew.
                onUploadFailed();
            }
        });
    }

    protected void onUploaded() {
        setLoading(false);
        // The callers reload on RESULT_OK; the grade entry sheet also wants data to be present.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    protected void onUploadFailed() {
        setLoading(false);
        Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
    }
}
