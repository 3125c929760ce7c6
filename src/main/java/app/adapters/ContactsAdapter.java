/*
 * Lists a user's contacts as checkable rows, with each row showing a hidden email or phone value.
 * Checking a row hands its item to the listener. Items arrive through the base class's addItems,
 * and get(position) supplies each one to onBindViewHolder.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.loginlibrary.databinding.ItemChooseBinding;
import eu.dalmelia.loginlibrary.models.UserEmail;
import eu.dalmelia.loginlibrary.models.UserTelephone;

import contacts.ContactItem;

public class ContactsAdapter extends BaseContactsAdapter<ContactsAdapter.ContactViewHolder, ContactItem> {

    private OnContactSelectedListener listener;

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemChooseBinding binding = ItemChooseBinding.inflate(inflater);
        return new ContactViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactItem item = get(position);
        // An item that is neither UserEmail nor UserTelephone leaves the row's text as it was,
        // which for a recycled holder is the previous item's text.
        if (item instanceof UserEmail) {
            holder.binding.text.setText(((UserEmail) item).getEmailHidden());
        } else if (item instanceof UserTelephone) {
            holder.binding.text.setText(((UserTelephone) item).getTelefonoHidden());
        }
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.binding.text.setOnCheckedChangeListener((buttonView, isChecked) -> onChecked(item, buttonView, isChecked));
    }

    private void onChecked(ContactItem item, CompoundButton buttonView, boolean isChecked) {
        // Unchecking reports nothing. The listener is read when the check happens, so setting it
        // after binding still works.
        if (isChecked && listener != null) {
            listener.onSelected(item);
        }
    }

    public void setListener(OnContactSelectedListener listener) {
        this.listener = listener;
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        ItemChooseBinding binding;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // Gets back the binding created in onCreateViewHolder from its root view.
            binding = (ItemChooseBinding) DataBindingUtil.bind(itemView);
        }
    }

    public interface OnContactSelectedListener {

        void onSelected(ContactItem item);
    }
}
