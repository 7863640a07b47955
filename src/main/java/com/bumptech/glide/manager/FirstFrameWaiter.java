/*
 * Watches activity windows for their first drawn frame and reacts to it only once per instance; it
 * needs API 26. Method a adds a draw listener to the decor view of each new activity. The first
 * onDraw passes a task to Util.w, which calls HardwareConfigState, sets the done flag, detaches
 * its listener and empties the activity set. After the flag is set, later calls to a return at
 * once.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@RequiresApi(26)
final class FirstFrameWaiter implements FrameWaiter{
    /**
     * Set to true once the first-frame task runs; volatile makes that write visible to a on any
     * thread.
     */
    volatile boolean b;

    /**
     * Activities that already have a listener; weak keys let an activity be collected without
     * being removed here.
     */
    final Set<Activity> a =
            Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void a(Activity activity) {
        if (b){
            return;
        }
        // A repeat call for the same activity adds no second listener.
        if (!a.add(activity)){
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnDrawListener(
                new ViewTreeObserver.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        final ViewTreeObserver.OnDrawListener listener = this;
                        // Handle the first drawn frame once, then stop listening.
                        Util.w(new Runnable() {
                            @Override
                            public void run() {
                                HardwareConfigState.b().h();
                                FirstFrameWaiter.this.b = true;
                                FirstFrameWaiter.b(decorView, listener);
                                FirstFrameWaiter.this.a.clear();
                            }
                        });
                    }
                });
    }

    static void b(View view, ViewTreeObserver.OnDrawListener onDrawListener) {
        view.getViewTreeObserver().removeOnDrawListener(onDrawListener);
    }
}
