// Stand-in for RelativeTimeTextView (curioustechizen android-ago), not served by the registries.
package com.github.curioustechizen.ago;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows how long ago its reference time was ("5 minuti fa") and updates the text every minute
 * while it is attached.
 */
public class RelativeTimeTextView extends AppCompatTextView {

    private long referenceTime = -1L;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateText();
            postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    /**
     * Attributes go to the text view only and none is read here, unlike the library, which can
     * take the reference time from a reference_time attribute.
     */
    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        removeCallbacks(updater);
        updateText();
        if (isAttachedToWindow()) {
            postDelayed(updater, DateUtils.MINUTE_IN_MILLIS);
        }
    }

    private void updateText() {
        if (referenceTime == -1L) {
            return;
        }
        setText(DateUtils.getRelativeTimeSpanString(referenceTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(updater);
        postDelayed(updater, DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updater);
        super.onDetachedFromWindow();
    }
}
