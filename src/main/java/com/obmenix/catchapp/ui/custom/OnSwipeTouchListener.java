/*
 * Turns raw touch events into swipe callbacks and a click. Subclasses override the empty onSwipe
 * methods and onTouchUp. ACTION_DOWN records the starting point, and each ACTION_MOVE compares the
 * finger's position with the last recorded point. ACTION_UP clicks the view only if no swipe fired
 * during the gesture.
 */
package com.obmenix.catchapp.ui.custom;

import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    /**
     * A move must exceed this distance in pixels along its dominant axis to count as a swipe. For
     * example, a 60 px move fires a swipe and a 50 px move does not.
     */
    private final int swipeThreshold=50;
    private boolean clickPending = true;

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onTouchUp() {
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Diffs are last minus current, so a finger moving left gives diffX > 0 and calls
            // onSwipeLeft.
            float diffX = lastX - x;
            float diffY = lastY - y;
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > swipeThreshold) {
                    if (diffX > 0) onSwipeLeft();
                    else onSwipeRight();
                    // Resetting the reference point after each swipe lets one long drag fire
                    // several swipes, one for each further 50 px.
                    lastX = x;
                    lastY = y;
                    clickPending = false;
                }
            } else {
                if (Math.abs(diffY) > swipeThreshold) {
                    if (diffY > 0) onSwipeUp();
                    else onSwipeDown();
                    lastX = x;
                    lastY = y;
                    clickPending = false;
                }
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            // each new gesture starts as a potential click
            clickPending = true;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if(clickPending) v.performClick();
            onTouchUp();
            return true;
        }
        return false;
    }
}
