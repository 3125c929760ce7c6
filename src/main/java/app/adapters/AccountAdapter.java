/*
 * Supplies login account choices to a list widget. Each row is a new ItemAccountBinding bound to
 * one LoginChoiceResponse from the internal list. If a listener is already set when a row is
 * built, tapping that row passes its choice to the listener. Choices are appended with addAll and
 * read back by index with getChoice.
 */
package app.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import eu.dalmelia.loginlibrary.databinding.ItemAccountBinding;
import eu.dalmelia.loginlibrary.models.LoginChoiceResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccountAdapter implements ListAdapter {

    /**
     * Backs getCount, isEmpty, getChoice and getView, and grows only through addAll.
     */
    private final List<LoginChoiceResponse> choices;
    private OnAccountClickListener listener;

    public AccountAdapter() {
        choices = new ArrayList<>();
    }

    /**
     * Runs only from click handlers that getView installs while listener was non-null. The
     * listener is read at click time, so a later setListener call redirects taps on rows that
     * already exist.
     */
    private void onItemClicked(LoginChoiceResponse choice, View view) {
        AccountAdapter.this.listener.onAccountSelected(choice);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new binding is inflated on every call, and the recycled view argument is never reused.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        LoginChoiceResponse choice = getChoice(i);
        ItemAccountBinding binding = ItemAccountBinding.inflate(inflater);
        binding.setChoice(choice);
        // The listener is checked when the row is built, so rows built before setListener get no
        // click handler.
        if (listener != null) {
            binding.getRoot().setOnClickListener(v -> AccountAdapter.this.onItemClicked(choice, v));
        }
        return binding.getRoot();
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return choices.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    /**
     * Appends in the collection's iteration order and keeps duplicates.
     */
    public void addAll(Collection<LoginChoiceResponse> response) {
        choices.addAll(response);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
     */
    public LoginChoiceResponse getChoice(int index) {
        return choices.get(index);
    }

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public interface OnAccountClickListener {

        void onAccountSelected(LoginChoiceResponse choice);
    }
}
