/*
 * Wraps a title layout whose root is itself the title TextView, so the root and titleView refer to
 * the same object.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the custom dialog header.
//
///////////////////////////////////////////
public final class DialogCustomTitleBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleView;

    private DialogCustomTitleBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException with the message "rootView" when passed null, despite the
     * annotation. Any root that is not a TextView fails with ClassCastException at the cast. No
     * child lookup is done.
     */
    @NonNull
    public static DialogCustomTitleBinding bind(@NonNull View rootView) {
        if (rootView == null)
            throw new NullPointerException("rootView");

        TextView titleView = (TextView) rootView;
        return new DialogCustomTitleBinding((TextView) rootView, titleView);
    }

}
