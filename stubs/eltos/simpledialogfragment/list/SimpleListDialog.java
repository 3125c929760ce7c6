// Stand-in for SimpleDialogFragment's list.SimpleListDialog (eltos, not served): a list dialog of plain text items.
package eltos.simpledialogfragment.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleListDialog extends CustomListDialog<SimpleListDialog> {

    protected static final String ITEMS = "SimpleListDialog.items";

    public static SimpleListDialog build() {
        return new SimpleListDialog();
    }

    /**
     * Items can come only from a string-array resource in this stub; the library's
     * SimpleListDialog also accepts them as a String array.
     */
    public SimpleListDialog items(Context context, int labelsArrayResId) {
        getArgs().putStringArray(ITEMS, context.getResources().getStringArray(labelsArrayResId));
        return this;
    }

    @Override
    protected AdvancedAdapter onCreateAdapter() {
        AdvancedAdapter<String> adapter = new AdvancedAdapter<String>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflate(android.R.layout.simple_list_item_1, parent, false);
                }
                ((TextView) convertView).setText(getItem(position));
                return super.getView(position, convertView, parent);
            }
        };
        adapter.setData(getArgs().getStringArray(ITEMS));
        return adapter;
    }
}
