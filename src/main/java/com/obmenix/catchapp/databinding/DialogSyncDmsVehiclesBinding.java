/*
 * Binds the DMS vehicles sync dialog, whose only required child is a RecyclerView under a
 * LinearLayout root. inflate loads R.layout.dialog_sync_dms_vehicles and passes the root to bind.
 * bind looks up vehicles_list and throws if it is absent.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

///////////////////////////////////////////
//
// A class used to represent the DMS vehicles sync dialog.
//
///////////////////////////////////////////
public final class DialogSyncDmsVehiclesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView vehiclesList;

    private DialogSyncDmsVehiclesBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView vehiclesList) {
        this.rootLayout = rootLayout;
        this.vehiclesList = vehiclesList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSyncDmsVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout parameters. When attachToParent is true, addView
     * attaches the root afterwards, which needs a non-null parent.
     */
    @NonNull
    public static DialogSyncDmsVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sync_dms_vehicles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSyncDmsVehiclesBinding bind(@NonNull View rootView) {

        // A missing vehicles_list throws NullPointerException with the resource name. A view of
        // another type under this ID throws ClassCastException at the assignment.
        final int id_vehiclesList = R.id.vehicles_list;
        RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id_vehiclesList);
        if (vehiclesList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_vehiclesList));

        // A root that is not a LinearLayout throws ClassCastException at this cast.
        return new DialogSyncDmsVehiclesBinding((LinearLayout) rootView, vehiclesList);
    }

}
