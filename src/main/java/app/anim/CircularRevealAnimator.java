/*
 * Animates the two edges of a shared WormAnimationValue and reports that value to the listener on
 * every frame. reveal builds the animator set only when centre, radius or direction differ from
 * the stored ones. It then computes edge bounds from them and chains two integer animators.
 * setProgress scrubs that chain by hand instead of playing it, and each frame runs applyValue,
 * which writes one edge depending on direction and on which child is running. withDuration must be
 * called before reveal for a new length to reach the children.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.animation.controller.ValueController;
import com.rd.animation.data.type.WormAnimationValue;
import com.rd.animation.type.BaseAnimation;

/**
 * Builds a reveal as two child animators played in sequence, each taking half the duration; the
 * first moves one edge of WormAnimationValue, the second the other.
 */
public class CircularRevealAnimator extends BaseAnimation<android.animation.AnimatorSet> {

    /**
     * Last geometry passed to reveal. These start at 0 and false, so a first call of reveal(0, 0,
     * 0, false) counts as unchanged and builds no animator.
     */
    int centerX;
    int centerY;
    int radius;
    boolean inverted;
    int minValue;
    int maxValue;


    /**
     * One instance is reused across rebuilds and handed to the listener on every update, so
     * listeners see the same object change.
     */
    private WormAnimationValue state = new WormAnimationValue();

    public CircularRevealAnimator(ValueController.UpdateListener listener) {
        super(listener);
    }


    /**
     * Inverted runs swap which edge each child writes: the first child sets the end edge and the
     * second the start edge, the mirror of the normal order.
     */
    private void applyValue(WormAnimationValue revealState, ValueAnimator animation, boolean reverse) {


        // ofInt animators yield Integer values, so this cast matches what createAnimator builds.
        int value = (Integer) animation.getAnimatedValue();
        if (inverted) {
            if (!reverse)
                revealState.setEnd(value);
            else
                revealState.setStart(value);
        } else {
            if (!reverse)
                revealState.setStart(value);
            else
                revealState.setEnd(value);
        }


        if (listener != null) {
            listener.onStateChanged(revealState);
        }
    }

    @Override
    public android.animation.AnimatorSet createAnimatorSet() {
        android.animation.AnimatorSet set = new android.animation.AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    @Override
    public CircularRevealAnimator setProgress(float progress) {

        if (animator == null) {
            return this;
        }
        // Example: with a duration of 400 and progress 0.75 this gives 300 ms; the first child
        // (200 ms) is set to 200, and the remaining 100 go to the second child.
        long time = (long) (progress * duration);

        // Children come back in the order given to playSequentially, so time is spent on the first
        // child before the second.
        for (Animator indivAnimation : ((android.animation.AnimatorSet) animator).getChildAnimations()) {
            android.animation.ValueAnimator valueAnimator = (ValueAnimator) indivAnimation;
            long duration = valueAnimator.getDuration();
            long playTime = Math.min(time, duration);
            valueAnimator.setCurrentPlayTime(playTime);
            time -= playTime;
        }
        return  this;
    }


    public CircularRevealAnimator reveal(int centerX, int centerY, int radius, boolean inverted) {

        if (hasChanged(centerX, centerY, radius, inverted)) {
            // A fresh set replaces the previous one; setProgress only walks the children of the
            // current set.
            animator = createAnimatorSet();


            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.inverted = inverted;
            // Example: centerX 100 and radius 20 give min 80 and max 120, the fully open span
            // written into state before any frame runs.
            this.minValue = centerX - radius;
            this.maxValue = centerX + radius;

            state.setStart(minValue);
            state.setEnd(maxValue);

            Bounds bounds = computeBounds(inverted);

            // Integer halves: an odd duration of 401 gives two 200 ms children, so the chain lasts
            // 400 ms.
            long startDuration = duration / 2;
            long endDuration = duration / 2;

            // Not inverted, with centerX 100, centerY 50 and radius 20: the first child runs 80 to
            // 30 and the second runs 120 to 70.
            ValueAnimator start = createAnimator(bounds.left, bounds.top, startDuration, false, state);
            ValueAnimator end = createAnimator(bounds.right, bounds.bottom, endDuration, true, state);

            android.animation.AnimatorSet set = (android.animation.AnimatorSet) animator;
            set.playSequentially(start, end);

        }


        return this;
    }

    /**
     * Only stores the duration; existing children keep their lengths until reveal rebuilds them
     * after a geometry change.
     */
    public CircularRevealAnimator withDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /**
     * Field-by-field comparison in which the duration takes no part.
     */
    boolean hasChanged(int centerX, int centerY, int radius, boolean inverted) {

        if (this.centerX != centerX) {
            return true;
        }
        if (this.centerY != centerY) {
            return true;
        }
        if (this.radius != radius) {
            return true;
        }
        if (this.inverted != inverted) {
            return true;
        }
        return false;

    }

    Bounds computeBounds(boolean inverted) {
        int startValue;
        int startCentralValue;
        int endValue;
        int endCentralValue;


        // Inverted flips the signs, so left and right trade places, as do top and bottom; with
        // centerX 100, centerY 50 and radius 20, the first child runs 120 to 70 and the second 80
        // to 30.
        if (inverted) {
            startCentralValue = centerX + radius;
            startValue = centerY + radius;
            endCentralValue = centerX - radius;
            endValue = centerY - radius;
        } else {
            startCentralValue = centerX - radius;
            startValue = centerY - radius;
            endCentralValue = centerX + radius;
            endValue = centerY + radius;
        }

        return new Bounds(startCentralValue, startValue, endCentralValue, endValue);

    }

    /**
     * Each child carries its own update listener; reverse tells applyValue which edge this child
     * owns.
     */
    ValueAnimator createAnimator(int startCentralValue, int startValue, long startDuration,
                                 boolean reverse, WormAnimationValue revealState ) {
        ValueAnimator newAnimator = ValueAnimator.ofInt(startCentralValue, startValue);
        newAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        newAnimator.setDuration(startDuration);
        newAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyValue(revealState, animation, reverse);
            }
        });
        return newAnimator;
    }

    /**
     * Holds the four animator endpoints: left and top feed the first child, right and bottom the
     * second.
     */
    class Bounds {
        final int left;
        final int top;
        final int right;
        final int bottom;

        Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
