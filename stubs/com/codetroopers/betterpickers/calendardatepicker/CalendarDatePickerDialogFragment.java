// Stand-in for Betterpickers' CalendarDatePickerDialogFragment: the served 3.1.0 is built on the old support library's DialogFragment, which AndroidX's FragmentManager cannot show.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener onDateSetListener;
    private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private String doneText;
    private String cancelText;
    private int themeResId;

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
        return this;
    }

    /** {@code startOfWeek} as in {@link Calendar}: 1 is Sunday, 2 Monday. */
    public CalendarDatePickerDialogFragment setFirstDayOfWeek(int startOfWeek) {
        firstDayOfWeek = startOfWeek;
        return this;
    }

    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        return this;
    }

    public CalendarDatePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker is the platform DatePicker inside an AlertDialog, not the library's own
        // calendar and year views, and the custom theme reaches only the picker here, while the
        // library themes the whole dialog.
        DatePicker picker = new DatePicker(themeResId != 0 ? new ContextThemeWrapper(requireContext(), themeResId) : requireContext());
        picker.setFirstDayOfWeek(firstDayOfWeek);
        picker.updateDate(year, month, day);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(doneText != null ? doneText : getString(android.R.string.ok), (dialog, which) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : getString(android.R.string.cancel), null)
                .create();
    }
}
