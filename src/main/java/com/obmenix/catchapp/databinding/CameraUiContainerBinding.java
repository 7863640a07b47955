/*
 * Exposes a camera UI layout only through its ConstraintLayout root, which getRoot returns as
 * stored. It declares no child view fields and no bind or inflate method.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the camera user interface elements.
//
///////////////////////////////////////////
public final class CameraUiContainerBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
