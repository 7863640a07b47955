/*
 * Binds the existing-VIN vehicles dialog layout to typed fields: three buttons, a check box, a
 * RecyclerView for the vehicle list and a message TextView under a LinearLayout root. Both inflate
 * overloads inflate R.layout.dialog_existing_vin_vehicles and hand the root to bind. bind looks up
 * each child by ID and throws on the first one missing, before the private constructor runs. Every
 * field is final and set once, so a returned binding holds no null views.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

///////////////////////////////////////////
//
// A class used to represent the existing VIN vehicles dialog.
//
///////////////////////////////////////////
public final class DialogExistingVinVehiclesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RecyclerView vehiclesList;

    @NonNull
    public final TextView messageView;

    private DialogExistingVinVehiclesBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull CheckBox checkBox, @NonNull RecyclerView vehiclesList, @NonNull TextView messageView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.checkBox = checkBox;
        this.vehiclesList = vehiclesList;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogExistingVinVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to derive layout parameters. Attaching is done separately by
     * addView when attachToParent is true, and that case requires a non-null parent.
     */
    @NonNull
    public static DialogExistingVinVehiclesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_existing_vin_vehicles, parent, false);
        if (attachToParent)
            parent.addView(root);

        // bind runs after any addView, so a missing child still throws after the root has already
        // been added to the parent.
        return bind(root);
    }

    /**
     * Lookups run in field order, from first_button through message_view. The first missing ID
     * throws NullPointerException with its resource name. For example, a layout lacking checkBox
     * fails after the three buttons were found.
     */
    @NonNull
    public static DialogExistingVinVehiclesBinding bind(@NonNull View rootView) {

        final int id_firstButton = R.id.first_button;
        Button firstButton = ViewBindings.findChildViewById(rootView, id_firstButton);
        if (firstButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstButton));

        final int id_secondButton = R.id.second_button;
        Button secondButton = ViewBindings.findChildViewById(rootView, id_secondButton);
        if (secondButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondButton));

        final int id_thirdButton = R.id.third_button;
        Button thirdButton = ViewBindings.findChildViewById(rootView, id_thirdButton);
        if (thirdButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_thirdButton));

        final int id_checkBox = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id_checkBox);
        if (checkBox == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_checkBox));

        final int id_vehiclesList = R.id.vehicles_list;
        // The type is inferred as RecyclerView, so a view with this ID of another type throws
        // ClassCastException at this assignment.
        RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id_vehiclesList);
        if (vehiclesList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_vehiclesList));

        final int id_messageView = R.id.message_view;
        TextView messageView = ViewBindings.findChildViewById(rootView, id_messageView);
        if (messageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_messageView));

        // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
        // only after all six lookups succeed.
        return new DialogExistingVinVehiclesBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, checkBox, vehiclesList, messageView);
    }

}
