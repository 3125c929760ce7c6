/*
 * Shows every teacher's teaching-material folders in a swipe-to-refresh list and sends the user's
 * changes to the teacher API. refresh fetches the folders through a loader and hands them to the
 * section adapter. The adapter's listeners route taps to openContent and showActions, whose menu
 * choices go through onAction to dialogs, the file picker or straight to send. Every change goes
 * through send, so the screen reloads from the server after each accepted change instead of
 * patching itself. A download receiver is registered while the fragment is resumed and removed on
 * pause.
 */
package app.dradavo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import app.api.ApiRequest;
import app.core.FileUtils;
import app.databinding.DradavoListBinding;
import app.databinding.ShareListBindingBase;
import app.db.DataRepository;
import app.loaders.ApiLoader;
import app.loaders.LessonRequest;
import app.quaveza.api.TeacherApi;
import app.util.DateUtils2;
import dayview.OverviewFragment.Refreshable;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.activities.BrowserActivity;
import eu.dalmelia.classevivadocente.core.BaseApplication;
import eu.dalmelia.classevivadocente.models.Teacher;
import eu.dalmelia.classevivadocente.models.didattica.Attachment;
import eu.dalmelia.classevivadocente.models.didattica.Content;
import eu.dalmelia.classevivadocente.models.didattica.Folder;
import eu.dalmelia.classevivadocente.models.didattica.SharedWith;
import eu.dalmelia.classevivadocente.receivers.DownloadAttachmentReceiver;
import eu.dalmelia.classevivadocente.services.DownloadDidatticaAttachmentService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import sharing.AttachListAdapter;
import sharing.FolderSectionAdapter;
import sharing.LessonSectionAdapter;
import sharing.ShareListAdapter;
import sharing.SharedWithAdapter;

/**
 * The teaching material of the main shell: every teacher's folders with their contents. The add
 * button creates a folder; the icon of one's own folder and the more button of one's own content
 * open their actions (add a text, a link or a file; share; attach to lessons; delete). A tap on a
 * content opens it, a file through DownloadDidatticaAttachmentService.
 */
public class DidatticaFragment extends BrowserBaseFragment<DradavoListBinding> implements Refreshable {

    /**
     * Read once when the class loads, advancing BaseApplication.timeout by one; onActivityResult
     * handles only results carrying this value.
     */
    private static final int requestCode = BaseApplication.timeout++;

    private final FolderSectionAdapter adapter = new FolderSectionAdapter();
    /**
     * Registered in onResume and unregistered in onPause, so it is live only while the fragment is
     * in front.
     */
    private DownloadAttachmentReceiver<Content> downloadReceiver;
    /**
     * The folder chosen for an upload, kept here because the picker's result brings only the URI
     * back to onActivityResult.
     */
    private Folder uploadFolder;

    public static DidatticaFragment newInstance() {
        return new DidatticaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().setTitle(R.string.action_didattica);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dradavo_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.noDradavoText.setText(R.string.lbl_didattica_empty);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.addButton.setOnClickListener(v -> ask(R.string.didattica_new_folder, this::addFolder));
        adapter.setContentListener(this::openContent);
        // A content's more button passes a null folder and a folder icon passes a null content;
        // showActions and onAction rely on exactly one of the two being set.
        adapter.setContentActionListener((content, anchor) -> showActions(anchor, null, content));
        adapter.setAttachAdapter((folder, anchor) -> showActions(anchor, folder, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause; the callback reports a finished
        // file or a failed download in a snackbar.
        downloadReceiver = DownloadAttachmentReceiver.register(requireContext());
        downloadReceiver.setCallback(new DownloadAttachmentReceiver.DownloadListener<Content>() {
            @Override
            public void onCompleted(Content content, File file) {
                showDownloadCompleted(file, binding.rootCoordinator);
            }

            @Override
            public void onFailed() {
                Snackbar.make(binding.rootCoordinator, R.string.snackbar_download_web_error, Snackbar.LENGTH_LONG).show();
            }
        });
        // Loading on every resume reloads the folders whenever the user returns to the screen.
        refresh();
    }

    @Override
    public void onPause() {
        requireContext().unregisterReceiver(downloadReceiver);
        super.onPause();
    }

    @Override
    public void refresh() {
        ApiLoader<List<Folder>, TeacherApi> loader = createPresenter(BaseApplication.DaoKey.FOLDERS);
        // When createPresenter gives null, no load starts.
        if (loader != null) {
            // Success goes to showFolders. onFailed, set as the paging handler, and the error
            // listener both stop the refresh spinner, and onFailed also shows a snackbar.
            loader.setCallback(this::showFolders)
                    .setPagingInfo(this::onFailed)
                    .setErrorListener(() -> binding.swipeRefresh.setRefreshing(false))
                    .load(ApiLoader.LoadMode.FETCH);
        }
    }

    private void showFolders(List<Folder> folders) {
        adapter.setFolders(folders);
        adapter.expandItemsAtStartUp();
        // An empty list shows the empty-state text; any other size hides it.
        binding.noDradavoText.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        binding.swipeRefresh.setRefreshing(false);
    }

    private void onFailed() {
        binding.swipeRefresh.setRefreshing(false);
        Snackbar.make(binding.rootCoordinator, R.string.didattica_failed, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Only one's own folders and contents have actions; the server refuses them on the others.
     */
    private void showActions(View anchor, Folder folder, Content content) {
        // content is tested when present, otherwise folder; an entry the user does not own returns
        // before any menu is built.
        if (content != null ? !content.isMine() : !folder.isMine()) return;
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        // Only a folder gets the three add items, so a folder menu has six items and a content
        // menu three.
        if (folder != null) {
            menu.getMenu().add(0, R.string.didattica_add_text, 0, R.string.didattica_add_text);
            menu.getMenu().add(0, R.string.didattica_add_link, 0, R.string.didattica_add_link);
            menu.getMenu().add(0, R.string.didattica_add_file, 0, R.string.didattica_add_file);
        }
        menu.getMenu().add(0, R.string.didattica_share, 0, R.string.didattica_share);
        menu.getMenu().add(0, R.string.didattica_attach, 0, R.string.didattica_attach);
        menu.getMenu().add(0, R.string.didattica_delete, 0, R.string.didattica_delete);
        // Each item's id is the string resource of its title, and onAction compares the clicked id
        // against those same resources.
        menu.setOnMenuItemClickListener(item -> onAction(item.getItemId(), folder, content));
        menu.show();
    }

    private boolean onAction(int action, Folder folder, Content content) {
        if (action == R.string.didattica_add_text) {
            ask(action, text -> addItem(folder, "text", text));
        } else if (action == R.string.didattica_add_link) {
            ask(action, link -> addItem(folder, "link", link));
        } else if (action == R.string.didattica_add_file) {
            uploadFolder = folder;
            // CATEGORY_OPENABLE limits the picker to items whose URI can be opened as a stream,
            // which upload needs to read the bytes.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), requestCode);
        } else if (action == R.string.didattica_share) {
            share(folder, content);
        } else if (action == R.string.didattica_attach) {
            attach(folder, content);
        } else if (content != null) {
            send(mid -> api().deleteItem(mid, content.getContentId()));
        } else {
            send(mid -> api().deleteFolder(mid, folder.getFolderId()));
        }
        // Returning true marks the menu click as handled.
        return true;
    }

    private void ask(int title, Consumer<String> answer) {
        EditText input = new EditText(requireContext());
        // Only the OK button passes on the typed text, which may be empty; cancel does nothing.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(input)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> answer.accept(input.getText().toString()))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    private void addFolder(String name) {
        Folder.CreateFolder folder = new Folder.CreateFolder();
        folder.folderDescription = name;
        send(mid -> api().addFolder(mid, folder));
    }

    private void addItem(Folder folder, String type, String value) {
        Content.CreateContent content = new Content.CreateContent();
        content.type = type;
        content.value = value;
        // The API takes an array, so the one item is wrapped in a single-element array.
        send(mid -> api().addItems(mid, folder.getFolderId(), new Content.CreateContent[]{content}));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this fragment's pick request with an OK result and data starts an upload; super
        // still receives every result.
        if (requestCode == DidatticaFragment.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            upload(uploadFolder, data.getData());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Folder folder, Uri uri) {
        Content.CreateContent payload = new Content.CreateContent();
        // The file name serves as both value and description in the JSON part, and as the name of
        // the file part.
        payload.value = payload.description = FileUtils.getFileName(uri, requireContext());
        try {
            // The whole file is read into memory before the request is built; a read error ends in
            // onFailed and nothing is sent.
            byte[] bytes = FileUtils.readStream(uri, requireContext());
            RequestBody json = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(payload));
            // The multipart request carries the JSON description and the raw bytes under the form
            // field named file.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", payload.value,
                    RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
            send(mid -> api().uploadFile(mid, folder.getFolderId(), json, file));
        } catch (IOException e) {
            onFailed();
        }
    }

    /**
     * The current targets on top (a tap on one removes it), the classes with their students and
     * the teachers below (a tap adds it); confirming sends the shares and the removed ones.
     */
    private void share(Folder folder, Content content) {
        ShareListBindingBase view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.share_list, null, false);
        SharedWithAdapter chosen = new SharedWithAdapter();
        // The remove listener does nothing; the removed shares are read from the adapter only when
        // OK is pressed.
        chosen.setRemoveListener(removed -> { });
        // The chosen list starts with the current shares of the content, or of the folder when no
        // content is given.
        chosen.addShares(content != null ? content.getSharedWith() : folder.getSharedWith());
        view.recipientsList.setLayoutManager(new LinearLayoutManager(getContext()));
        view.recipientsList.setAdapter(chosen);
        view.list.setLayoutManager(new LinearLayoutManager(getContext()));
        ApiLoader<List<Teacher>, TeacherApi> teachers = createPresenter(BaseApplication.DaoKey.TEACHERS);
        // The target list is set only from this callback; a tap on a class, student or teacher
        // adds it to the chosen list.
        teachers.setCallback(list -> {
            ShareListAdapter targets = new ShareListAdapter();
            targets.setDisplayHeadersAtStartUp(true);
            targets.setClassListener(chosen::addShare);
            targets.setStudentListener(chosen::addShare);
            targets.setTeacherListener(chosen::addShare);
            targets.setAllTeachersListener(chosen::addShare);
            // Classes come from the local repository; the teachers come from the loader's answer.
            targets.addClasses(new DataRepository().getOwnClasses());
            targets.addTeachers(list);
            targets.expandItemsAtStartUp();
            view.list.setAdapter(targets);
        }).load(ApiLoader.LoadMode.FETCH);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.didattica_share)
                .setView(view.getRoot())
                .setPositiveButton(R.string.action_ok, (dialog, which) -> sendShares(folder, content, chosen.getShares(), chosen.getRemovedShares()))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    private void sendShares(Folder folder, Content content, List<SharedWith.Share> shares, List<SharedWith.Share> removed) {
        if (content != null) {
            send(mid -> api().shareItemWithUsers(mid, content.getContentId(), shares));
            // The share call is sent even with an empty list, and the unshare call only when
            // something was removed; each success triggers its own refresh.
            if (!removed.isEmpty()) send(mid -> api().unshareItem(mid, content.getContentId(), removed));
        } else {
            send(mid -> api().shareFolderWith(mid, folder.getFolderId(), shares));
            if (!removed.isEmpty()) send(mid -> api().unshareFolder(mid, folder.getFolderId(), removed));
        }
    }

    /**
     * The chosen lessons on top (a tap removes one), the lessons of the last month below by day.
     */
    private void attach(Folder folder, Content content) {
        ShareListBindingBase view = DataBindingUtil.inflate(getLayoutInflater(), R.layout.share_list, null, false);
        AttachListAdapter chosen = new AttachListAdapter();
        chosen.setListener(removed -> { });
        LessonSectionAdapter lessons = new LessonSectionAdapter();
        lessons.setClickListener(chosen::addLesson);
        view.recipientsList.setLayoutManager(new LinearLayoutManager(getContext()));
        view.recipientsList.setAdapter(chosen);
        view.list.setLayoutManager(new LinearLayoutManager(getContext()));
        view.list.setAdapter(lessons);
        // The LESSONS presenter is cast to LessonRequest to reach loadLessons with a date range.
        LessonRequest loader = (LessonRequest) createPresenter(BaseApplication.DaoKey.LESSONS);
        loader.setCallback(lessons::setLessons);
        Calendar monthAgo = Calendar.getInstance();
        // One calendar month back from now, then moved to the start of that day, up to today.
        monthAgo.add(Calendar.MONTH, -1);
        loader.loadLessons(ApiLoader.LoadMode.FETCH, DateUtils2.startOfDay(monthAgo.getTime()), DateUtils2.today());
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.didattica_attach)
                .setView(view.getRoot())
                .setPositiveButton(R.string.action_ok, (dialog, which) -> send(mid -> content != null
                        ? api().attachToItem(mid, content.getContentId(), chosen.getAttachments())
                        : api().attachToFolder(mid, folder.getFolderId(), chosen.getAttachments())))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    /**
     * A file is downloaded by the service; a text is shown, a link opened in the app's browser.
     */
    private void openContent(Content content) {
        // A file is handed to the download service and nothing else happens here; texts and links
        // are first fetched as an attachment.
        if (content.isFile()) {
            DownloadDidatticaAttachmentService.startDownload(requireContext(), content);
            return;
        }
        new ApiRequest<Attachment>(new DataRepository().getUser(), mid -> api().getAttachment(mid, content.getContentId()))
                .setSuccessListener((identity, code, attachment) -> showAttachment(content, attachment))
                .setFailureListener(this::onFailed)
                .setUnauthorizedHandler(progressListener)
                .setTimeoutListener(presenterCallback)
                .execute();
    }

    private void showAttachment(Content content, Attachment attachment) {
        // Any content that is not a link is shown as text in a dialog titled with its name.
        if (content.isLink()) {
            startActivity(BrowserActivity.newLinkIntent(requireContext(), attachment.getLink(), true));
        } else {
            new AlertDialog.Builder(requireContext())
                    .setTitle(content.getContentName())
                    .setMessage(attachment.getText())
                    .setPositiveButton(R.string.action_ok, null)
                    .show();
        }
    }

    /**
     * Sends one change; the list is loaded again when the server took it.
     */
    private void send(ApiRequest.CallFactory<ResponseBody> call) {
        // Each request is built for the user read from the repository. Unauthorized answers go to
        // the base fragment's progressListener, timeouts go to its presenterCallback, and failures
        // go to onFailed's snackbar.
        new ApiRequest<>(new DataRepository().getUser(), call)
                .setSuccessListener((identity, code, body) -> refresh())
                .setFailureListener(this::onFailed)
                .setUnauthorizedHandler(progressListener)
                .setTimeoutListener(presenterCallback)
                .execute();
    }

    private TeacherApi api() {
        // The API service is taken from the application on each call rather than kept in a field.
        return getApp().getApiService();
    }
}
