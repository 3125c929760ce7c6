/*
 * Shows a list of attachments in a dialog. The caller stores the list in the arguments with
 * setAttachments before the dialog is shown. When the dialog builds its list, onCreateAdapter
 * reads the list back from the same key and wraps it in an adapter that binds each attachment to
 * an item_attachment row through data binding.
 */
package dialogs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ItemAttachmentBinding;

import eltos.simpledialogfragment.list.AdvancedAdapter;
import eltos.simpledialogfragment.list.CustomListDialog;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.bacheca.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsDialog extends CustomListDialog<AttachmentsDialog> {

    public static AttachmentsDialog newInstance() {
        return new AttachmentsDialog();
    }

    @Override
    protected AdvancedAdapter onCreateAdapter() {
        // getArguments is null unless setAttachments ran first, so the dialog must be configured
        // through it before it is shown.
        Bundle bundle = getArguments();

        List<Attachment> allegatoList = bundle.getParcelableArrayList("BUNDLE_ATTACHMENTS");


        AttachmentListAdapter attachmentListAdapter = new AttachmentListAdapter(allegatoList);

        return attachmentListAdapter;
    }

    public AttachmentsDialog setAttachments(List<Attachment> attachments) {
        Bundle bundle = getArguments();

        if (bundle == null)
            bundle = new Bundle();

        // The cast requires the caller to pass an ArrayList; any other List type fails here.
        bundle.putParcelableArrayList("BUNDLE_ATTACHMENTS", (ArrayList<? extends Parcelable>)
                attachments);
        setArguments(bundle);

        return this;
    }

    class AttachmentListAdapter extends AdvancedAdapter<Attachment> {

        AttachmentListAdapter(List<Attachment> objects) {
            // The base adapter takes its data as an array, so the list is copied into one.
            setData(objects.toArray(new Attachment[0]));
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {

            Attachment allegato = getItem(index);
            if (convertView == null) {
                convertView = inflate(R.layout.item_attachment, parent, false);

            }
            ItemAttachmentBinding binding = DataBindingUtil.bind(convertView);
            binding.setAttachment(allegato);

            return super.getView(index, convertView, parent);
        }
    }
}
