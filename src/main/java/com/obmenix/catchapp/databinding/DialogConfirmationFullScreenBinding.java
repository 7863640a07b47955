package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the full screen confirmation dialog.
//
///////////////////////////////////////////
public final class DialogConfirmationFullScreenBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootLayout;

    /**
     * Satisfies ViewBinding by returning the outermost view as a FrameLayout. This binding
     * declares no child views.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
