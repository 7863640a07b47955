/*
 * Exposes the in-app layout only through the ConstraintLayout root that getRoot returns. It
 * declares no child views and no bind or inflate method.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the in-app dialog.
//
///////////////////////////////////////////
public final class DialogInappBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
