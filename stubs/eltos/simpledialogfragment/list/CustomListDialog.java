// Stand-in for SimpleDialogFragment's list.CustomListDialog (eltos, not served): a dialog showing an AdvancedAdapter in a list.
package eltos.simpledialogfragment.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import eltos.simpledialogfragment.CustomViewDialog;

public abstract class CustomListDialog<This extends CustomListDialog<This>> extends CustomViewDialog<This> {

    public static final String TAG = "CustomListDialog";
    public static final int NO_CHOICE = 0;
    /** A tap picks the item and closes the dialog at once. */
    public static final int SINGLE_CHOICE_DIRECT = 11;
    public static final String SELECTED_SINGLE_POSITION = TAG + "selectedSinglePos";
    public static final String SELECTED_SINGLE_ID = TAG + "selectedSingleId";
    protected static final String CHOICE_MODE = TAG + "choiceMode";

    protected abstract AdvancedAdapter onCreateAdapter();

    public This choiceMode(int mode) {
        getArgs().putInt(CHOICE_MODE, mode);
        return self();
    }

    /** A direct choice closes on the tap, so there is no OK button. */
    @Override
    protected boolean hasDefaultPositiveButton() {
        return getArgs().getInt(CHOICE_MODE, NO_CHOICE) != SINGLE_CHOICE_DIRECT;
    }

    @Override
    protected View onCreateContentView(Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        AdvancedAdapter adapter = onCreateAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (getArgs().getInt(CHOICE_MODE, NO_CHOICE) == SINGLE_CHOICE_DIRECT) {
                Bundle results = new Bundle();
                results.putInt(SELECTED_SINGLE_POSITION, (int) id);
                results.putLong(SELECTED_SINGLE_ID, id);
                callResultListener(BUTTON_POSITIVE, results);
                dismiss();
            }
        });
        return list;
    }
}
