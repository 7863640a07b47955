/*
 * Binds the targets selection dialog: a single RecyclerView, found by vehicles_list, under a
 * ConstraintLayout root. inflate loads R.layout.dialog_targets_selection, optionally attaches it,
 * and calls bind. bind throws if the list is absent, so the binding never holds a null list.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

///////////////////////////////////////////
//
// A class used to represent the targets list selection dialog.
//
///////////////////////////////////////////
public final class DialogTargetsSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Uses the same vehicles_list ID as the sync and login dialogs, so the lookup depends on this
     * layout defining that ID.
     */
    @NonNull
    public final RecyclerView vehiclesList;

    private DialogTargetsSelectionBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView vehiclesList) {
        this.rootLayout = rootLayout;
        this.vehiclesList = vehiclesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTargetsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach false and addView is called separately. A true
     * attachToParent therefore needs a non-null parent, while parent alone still shapes the layout
     * parameters.
     */
    @NonNull
    public static DialogTargetsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_targets_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTargetsSelectionBinding bind(@NonNull View rootView) {

        final int id_vehiclesList = R.id.vehicles_list;
        // If the view is missing, this throws NullPointerException with the resource name. If it
        // has the wrong type, the assignment throws ClassCastException. A root that is not a
        // ConstraintLayout throws ClassCastException at the final cast.
        RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id_vehiclesList);
        if (vehiclesList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_vehiclesList));

        return new DialogTargetsSelectionBinding((ConstraintLayout) rootView, vehiclesList);
    }

}
