/*
 * Exposes the vehicle editing layout only through the LinearLayout root that getRoot returns. It
 * declares no child view fields and no bind or inflate method.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

///////////////////////////////////////////
//
// A class used to represent the vehicle editing dialog.
//
///////////////////////////////////////////
public final class DialogEditVehicleBinding implements ViewBinding {

    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
