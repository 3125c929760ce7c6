package eu.dalmelia.classevivadocente.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.dalmelia.classevivadocente.R;

import app.core.DisplayUtils;

import app.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Vista settimanale che mostra, appunto, 7 date
 */
public class WeekCalendarView extends LinearLayout {
    private DateClickListener dateClickListener;
    private Date date;

    protected int selectedIndex;
    protected Date[] weekDates;
    private TextView[] dayNameViews;
    private TextView[] dayNumberViews;
    private TextView[] monthViews;

    private int toPixels(int dp) {
        return DisplayUtils.dpToPx(getContext(), dp);
    }

    private boolean showMonth;

    /**
     * Always fills exactly seven dates, Monday through Sunday, of the week containing date, or
     * today's week when date is null.
     */
    private void computeWeekDates() {
        weekDates = new Date[7];

        Calendar c = Calendar.getInstance();
        c.setTime((date == null) ? new Date() : date);

        // Ottieni il lunedì della settimana corrente
        c.add(GregorianCalendar.DATE, -c.get(GregorianCalendar.DAY_OF_WEEK) + Calendar.MONDAY);
        for (int i = 0; i < 7; i++) {
            // Each day is offset from a clone so the Monday calendar c stays unchanged across
            // iterations.
            Calendar day = (Calendar)c.clone();
            day.add(GregorianCalendar.DATE, i);
            // Dates are normalized so that setSelected can match them with equals.
            weekDates[i] = DateUtils2.startOfDay(day.getTime());
        }
    }

    // Costruttore della vista
    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    /**
     * DAY_OF_YEAR with YEAR alone already identifies the day; the MONTH check adds no extra
     * condition.
     */
    private boolean isToday(Date date) {
        Calendar c1 = Calendar.getInstance(); //today
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);

        // Vedi se l'anno è lo stesso
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                // e vedi se il mese è lo stesso
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                // e vedi se il giorno è lo stesso
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The old highlight is cleared before selectedIndex changes, because clearSelectionColor works
     * on the current index.
     */
    private void onDayClicked(int index, View view) {
        clearSelectionColor();
        selectedIndex = index;
        highlightSelection();

        if (dateClickListener != null) {
            dateClickListener.onDateClick(weekDates[selectedIndex]);
        }
    }

    // Costruisce le viste dei 7 giorni
    protected void buildViews(Context context) {
        // in caso di "refresh", rimuovi
        // tutte le viste
        removeAllViews();

        // calcola le date
        computeWeekDates();

        dayNameViews = new TextView[7];
        dayNumberViews = new TextView[7];
        monthViews = new TextView[7];

        int pixels = toPixels(8);
        // Inizializza il layout contenitore
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(pixels, pixels, pixels, pixels);

        // Il peso di un giorno è 1, 7 giorni => 7 di peso
        setWeightSum(7f);
        // Impedisce l'allineamento delle linee di base
        setBaselineAligned(false);

        // Costruisci le viste dei giorni
        for (int i = 0; i < 7; i++) {
            Date currentDate = weekDates[i];
            // recupera il nome del giorno
            SimpleDateFormat nameDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            String dayName = nameDateFormat.format(currentDate);

            // recupera il numero del giorno
            SimpleDateFormat numberDateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            String dayNumber = numberDateFormat.format(currentDate);

            // Costruisci il contenitore della vista
            LinearLayout linearLayout = new LinearLayout(context);
            // Assegna il peso
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            // Imposta il listener di click su ogni giorno
            int index = i;
            // index is a copy of i because the lambda can only capture an effectively final
            // variable.
            linearLayout.setOnClickListener(view -> this.onDayClicked(index, view));

            // Prendi solo le parole delle varie
            // date, prendi le prime 3 lettere
            dayName = dayName.substring(0, Math.min(3, dayName.length()));

            // Nome del giorno
            TextView dayNameText = new TextView(context);
            dayNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            dayNameText.setText(dayName);
            dayNameViews[i] = dayNameText;

            // Numero del giorno
            TextView dayNumberText = new TextView(context);
            dayNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
            dayNumberText.setTypeface(null, Typeface.BOLD);
            dayNumberText.setText(dayNumber);
            dayNumberViews[i] = dayNumberText;

            // Highlighting happens while the views are still being built; only the arrays at index
            // i need to exist, and they are filled just above.
            if (isToday(currentDate)) {
                selectedIndex = i;
                highlightSelection();
            }

            // Aggiungi le viste appena costruite
            // al contenitore
            linearLayout.addView(dayNameText);
            linearLayout.addView(dayNumberText);
            // monthViews entries stay null when showMonth is false.
            if (isShowMonth()) {
                SimpleDateFormat monthDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
                String monthString = monthDateFormat.format(currentDate);
                TextView monthText = new TextView(context);
                monthText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                monthText.setText(monthString);
                // This -10 is raw pixels, not dp, pulling the month label up toward the day
                // number.
                monthText.setPadding(0, -10, 0, 0);
                monthViews[i] = monthText;
                linearLayout.addView(monthText);
            }
            // Centra le viste nel contenitore
            linearLayout.setGravity(Gravity.CENTER);
            // Aggiungi le viste con orientamento verticale
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Aggiungi la vista di questo giorno alla vista settimanale
            addView(linearLayout);
        }
    }

    public boolean isShowMonth() {
        return showMonth;
    }

    /**
     * Returns null only when selectedIndex is outside 0..6.
     */
    public Date getSelectedDate() {
        if (selectedIndex >= 0 && selectedIndex < weekDates.length) {
            return weekDates[selectedIndex];
        }

        return null;
    }

    protected void clearSelectionColor() {
        TextView dayNameText = dayNameViews[selectedIndex];
        TextView dayNumberText = dayNumberViews[selectedIndex];
        dayNameText.setTextColor(getResources().getColor(R.color.colorTextWeekCalendarView));
        dayNumberText.setTextColor(getResources().getColor(R.color.colorTextWeekCalendarView));
    }

    protected void highlightSelection() {
        TextView dayNameText = dayNameViews[selectedIndex];
        TextView dayNumberText = dayNumberViews[selectedIndex];

        dayNameText.setTextColor(getResources().getColor(R.color.colorPrimary));
        dayNumberText.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Imposta la data di riferimento della settimana da mostrare
     * @param date Data di riferimento
     */
    public void setDate(Date date) {
        this.date = date;
        buildViews(getContext());
        invalidate();
    }

    /**
     * Imposta il listener di click sui giorni
     * @param listener Listener al quale notificare l'evento
     */
    public void setOnDateClickListener(DateClickListener listener) {
        this.dateClickListener = listener;
    }

    /**
     * Imposta una data come "selezionata"
     * @param date Data da impostare come selezionata
     */
    public void setSelected(Date date) {
        // A date that is not in the week only clears the highlight; selectedIndex keeps its
        // previous value.
        boolean found = false;
        if (date != null) {
            for (int i = 0; !found && i < weekDates.length; i++) {
                found = date.equals(weekDates[i]);
                if (found) {
                    clearSelectionColor();
                    selectedIndex = i;
                    highlightSelection();
                }
            }
        }

        if (!found) {
            clearSelectionColor();
        }
    }

    /**
     * Imposta il valore che indica se si vuole anche visualizzare il nome del mese
     * corrispondente al nome del giorno della settimana
     * @param showMonth Valore da assegnare
     */
    public void setShowMonth(boolean showMonth) {
        this.showMonth = showMonth;
        buildViews(getContext());
        invalidate();
    }

    public interface DateClickListener {
        void onDateClick(Date date);
    }
}
