/*
 * Shows each Mdn as one line of text: the reader description and date that getReaderDescAndDate
 * builds with the row's context. Items come from BaseListAdapter through get(position). A null
 * entry leaves whatever text the recycled row held before.
 */
package app.students;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.Mdn;

import app.adapter.BaseListAdapter;
import app.databinding.TextNoteBase;

public class MdnAdapter extends BaseListAdapter<MdnAdapter.MdnViewHolder, Mdn> {

    class MdnViewHolder extends RecyclerView.ViewHolder {

        TextNoteBase binding;

        MdnViewHolder(View itemView) {
            super(itemView);

            binding = (TextNoteBase) androidx.databinding.DataBindingUtil.bind(itemView);
        }

    }

    @Override
    public void onBindViewHolder(MdnViewHolder holder, int position) {
        Mdn mdn = get(position);

        if (mdn != null) {
            holder.binding.textView.setText(mdn.getReaderDescAndDate(holder.itemView.getContext()));
        }
    }

    @Override
    public MdnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without the parent, so layout parameters declared on the row's root are not
        // applied.
        return new MdnViewHolder(TextNoteBase.inflate(inflater).getRoot());
    }

}
