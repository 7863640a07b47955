/*
 * Exposes the greeting card layout only through the FrameLayout root that getRoot returns. It
 * declares no child views and no bind or inflate method.
 */
package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the greeting card dialog.
//
///////////////////////////////////////////
public final class DialogGreetingCardBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
