/*
 * Builds the screen from the item in the intent. It shows only the buttons the item's flags call
 * for, then loads the page: the answer sets the text, the earlier reply and the activity result.
 * Join, sign and text replies are sent directly as API requests. A file goes to an upload service,
 * whose receiver calls onCompleted or onFailed, the same two callbacks the direct requests use.
 * The joined flag from the server's reply is sent with each sign and text request. The download
 * and upload receivers live from onResume to onPause.
 */
package eu.dalmelia.classevivadocente.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;
import app.api.ApiRequest;
import app.db.DataRepository;
import app.loaders.ApiLoader;
import app.loaders.BachecaPageRequest;
import dialogs.AttachmentsDialog;
import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.list.CustomListDialog;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.bacheca.Attachment;
import eu.dalmelia.classevivadocente.models.bacheca.Bacheca;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaReply;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaRequest;
import eu.dalmelia.classevivadocente.models.bacheca.BachecaResponse;
import eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver;
import eu.dalmelia.classevivadocente.receivers.UploadBachecaResponseReceiver;
import eu.dalmelia.classevivadocente.services.DownloadBachecaAttachmentService;
import eu.dalmelia.classevivadocente.services.UploadBachecaResponseService;

/**
 * A noticeboard item: reading it marks it read on the server. It offers its attachments and the
 * replies the item asks for (adhere, sign, text, file). The item goes back to the list under
 * "BUNDLE_BACHECA" once read or answered.
 */
public class BachecaDetailActivity extends BaseActivity
        implements SimpleDialog.OnDialogResultListener, UploadBachecaResponseReceiver.UploadListener {

    private static final String BUNDLE_BACHECA = "BUNDLE_BACHECA";
    private static final String DIALOG_ATTACHMENTS = "DIALOG_ATTACHMENTS";
    /**
     * The request code is the current value of BaseApplication.timeout, which is then incremented,
     * when the class is initialised.
     */
    private static final int REQUEST_FILE = BaseApplication.timeout++;

    private Bacheca bacheca;
    /**
     * False until the server's reply says the item was joined; sign and text requests send this
     * value.
     */
    private boolean joined;
    /**
     * The dialog's list is kept here, so onResult can map the chosen position back to an
     * attachment.
     */
    private List<Attachment> attachments;
    private DownloadAttachmentReceiver<Bacheca> downloadReceiver;
    /**
     * A finished download shows an indefinite snackbar whose action opens the saved file.
     */
    private final DownloadAttachmentReceiver.DownloadListener<Bacheca> downloadListener = new DownloadAttachmentReceiver.DownloadListener<Bacheca>() {
        @Override
        public void onCompleted(Bacheca item, File file) {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.snackbar_download_completed, file.getName()), Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_open, v -> openFile(file))
                    .show();
        }

        @Override
        public void onFailed() {
            Snackbar.make(findViewById(android.R.id.content), R.string.snackbar_download_web_error, Snackbar.LENGTH_LONG).show();
        }
    };
    private UploadBachecaResponseReceiver uploadReceiver;

    public static Intent newIntent(Context context, Bacheca bacheca) {
        Intent intent = new Intent(context, BachecaDetailActivity.class);
        intent.putExtra(BUNDLE_BACHECA, bacheca);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bacheca_detail);
        bacheca = getIntent().getParcelableExtra(BUNDLE_BACHECA);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar is not null here because setSupportActionBar has just been called.
        setTitle(bacheca.getCntCategory());
        ((TextView) findViewById(R.id.bacheca_title)).setText(bacheca.getCntTitle());

        // Only the replies the item asks for are offered
        showButton(R.id.bacheca_attachments, bacheca.isCntHasAttach(), v -> showAttachments());
        // A join request sets only join.
        showButton(R.id.bacheca_join, bacheca.isNeedJoin(), v -> sendReply(new BachecaRequest.Builder().join(true).build()));
        // Signing also sends the current joined state, so that signing does not change it.
        showButton(R.id.bacheca_sign, bacheca.isNeedSign(), v -> sendReply(new BachecaRequest.Builder().join(joined).sign(true).build()));
        showButton(R.id.bacheca_send, bacheca.isNeedReply(), v -> sendText());
        findViewById(R.id.bacheca_reply_text).setVisibility(bacheca.isNeedReply() ? View.VISIBLE : View.GONE);
        showButton(R.id.bacheca_file, bacheca.isNeedFile(), v -> pickFile());

        loadPage();
    }

    /**
     * The listener is set even on hidden buttons; a hidden button cannot be tapped.
     */
    private void showButton(int id, boolean shown, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    private BaseApplication getApp() {
        return (BaseApplication) getApplication();
    }

    /** The saved text shows first; the server's answer marks the item read. */
    private void loadPage() {
        // The app is looked up now, but getApiService is called only when the request needs it.
        BachecaPageRequest request = new BachecaPageRequest(this, getApp()::getApiService);
        request.setCallback(this::showResponse);
        request.loadPage(ApiLoader.LoadMode.FETCH, bacheca.getEvtCode(), bacheca.getPubId());
    }

    private void showResponse(BachecaResponse response) {
        // With no item in the answer, the text stays empty and the item is not marked read.
        if (response.getItem() != null) {
            ((TextView) findViewById(R.id.bacheca_text)).setText(response.getItem().getText());
            bacheca.setReadStatus(true);
            // The result is set each time the item is read. Only the last setResult before finish
            // reaches the list.
            returnBacheca();
        }
        BachecaReply reply = response.getReply();
        if (reply != null) {
            // The server keeps one reply per teacher: what was joined, written and signed
            joined = reply.isDoReplied();
            List<String> lines = new ArrayList<>();
            if (joined) lines.add(getString(R.string.bacheca_joined));
            if (reply.getText() != null && !reply.getText().isEmpty()) lines.add(reply.getText());
            // Boolean.TRUE.equals treats a null sign flag as not signed.
            if (Boolean.TRUE.equals(reply.isReplSign())) lines.add(getString(R.string.bacheca_signed));
            TextView shown = findViewById(R.id.bacheca_reply);
            // With no joined, text or signed lines, the reply view shows empty text.
            shown.setText(TextUtils.join("\n", lines));
            shown.setTextColor(reply.getColor(this));
        }
    }

    private void returnBacheca() {
        Intent data = new Intent();
        data.putExtra(BUNDLE_BACHECA, bacheca);
        setResult(RESULT_OK, data);
    }

    private void showAttachments() {
        // The copy keeps the dialog's positions tied to this list.
        attachments = new ArrayList<>(bacheca.getAttachments());
        AttachmentsDialog.newInstance()
                .setAttachments(attachments)
                .choiceMode(CustomListDialog.SINGLE_CHOICE_DIRECT)
                .show(this, DIALOG_ATTACHMENTS);
    }

    @Override
    public boolean onResult(@NonNull String dialogTag, int which, @NonNull Bundle extras) {
        if (DIALOG_ATTACHMENTS.equals(dialogTag) && which == SimpleDialog.BUTTON_POSITIVE) {
            // The single chosen position indexes the same list the dialog showed.
            Attachment attachment = attachments.get(extras.getInt(CustomListDialog.SELECTED_SINGLE_POSITION));
            Snackbar.make(findViewById(android.R.id.content), R.string.toast_downloading, Snackbar.LENGTH_SHORT).show();
            // The download runs in a service. Its result comes back through downloadReceiver only
            // while the activity is resumed.
            DownloadBachecaAttachmentService.startDownload(this, bacheca, attachment.getmAttachNum());
            return true;
        }
        return false;
    }

    /** The file under the app's folder opens in the viewer the user picks, through the app's FileProvider. */
    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        intent.setData(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        startActivity(Intent.createChooser(intent, getString(R.string.lbl_open_file)));
    }

    private void sendText() {
        EditText text = findViewById(R.id.bacheca_reply_text);
        // The request always carries join, so a text keeps the item joined if it was
        sendReply(new BachecaRequest.Builder().join(joined).text(text.getText().toString()).build());
    }

    private void sendReply(BachecaRequest request) {
        // The reply goes as the body of markNoticeboardRead. Success reuses the upload path's
        // onCompleted, and failure and timeout both end in onFailed.
        new ApiRequest<BachecaResponse>(new DataRepository().getUser(),
                id -> getApp().getApiService().markNoticeboardRead(id, bacheca.getEvtCode(), bacheca.getPubId(), request))
                .setSuccessListener((id, code, response) -> onCompleted(bacheca, null))
                .setFailureListener(this::onFailed)
                .setTimeoutListener(this::onFailed)
                .execute();
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any file type can be chosen; CATEGORY_OPENABLE limits the picker to content the app can
        // open as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no data uploads nothing.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null) {
            UploadBachecaResponseService.startUpload(this, bacheca, data.getData());
        }
    }

    /** A reply was accepted: the page is read again to show it. */
    @Override
    public void onCompleted(Bacheca item, String fileName) {
        Snackbar.make(findViewById(android.R.id.content), R.string.bacheca_reply_sent, Snackbar.LENGTH_LONG).show();
        // The result is set before the page is reloaded, so the list gets the item even if the
        // reload fails.
        returnBacheca();
        loadPage();
    }

    @Override
    public void onFailed() {
        Snackbar.make(findViewById(android.R.id.content), R.string.bacheca_reply_failed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receivers are registered again on each resume, with fresh instances and callbacks.
        downloadReceiver = DownloadAttachmentReceiver.register(this);
        downloadReceiver.setCallback(downloadListener);
        uploadReceiver = UploadBachecaResponseReceiver.register(this);
        uploadReceiver.setCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each receiver registered in onResume is unregistered here, so no callbacks reach the
        // activity while it is paused.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(uploadReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing keeps any result set earlier, so a read or answered item still returns to the
        // list.
        finish();
        return true;
    }
}
