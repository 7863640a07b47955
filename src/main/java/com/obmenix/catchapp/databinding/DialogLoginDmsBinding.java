/*
 * Binds the DMS login dialog layout to two MaterialButtons, a RecyclerView and a message TextView
 * under a LinearLayout root. The inflate overloads inflate R.layout.dialog_login_dms and pass the
 * root to bind. bind resolves each child by ID and throws on the first missing one. Only then does
 * it build the binding through the private constructor.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;
import com.google.android.material.button.MaterialButton;

///////////////////////////////////////////
//
// A class used to represent the login dialog with the DMS.
//
///////////////////////////////////////////
public final class DialogLoginDmsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final RecyclerView vehiclesList;

    @NonNull
    public final TextView messageView;

    private DialogLoginDmsBinding(@NonNull LinearLayout rootLayout, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull RecyclerView vehiclesList, @NonNull TextView messageView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.vehiclesList = vehiclesList;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLoginDmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached, with parent supplying layout parameters, and is added by
     * addView only when attachToParent is true. A true flag with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static DialogLoginDmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_login_dms, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    /**
     * The buttons use login_ IDs, while the list and the message reuse vehicles_list and
     * message_view. A missing view throws NullPointerException with its resource name, and no
     * partial binding is returned.
     */
    @NonNull
    public static DialogLoginDmsBinding bind(@NonNull View rootView) {

        final int id_firstButton = R.id.login_first_button;
        // The type is inferred from the variable, so a view with this ID that is not a
        // MaterialButton throws ClassCastException at this assignment.
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id_firstButton);
        if (firstButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstButton));

        final int id_secondButton = R.id.login_second_button;
        MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id_secondButton);
        if (secondButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondButton));

        final int id_vehiclesList = R.id.vehicles_list;
        RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id_vehiclesList);
        if (vehiclesList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_vehiclesList));

        final int id_messageView = R.id.message_view;
        TextView messageView = ViewBindings.findChildViewById(rootView, id_messageView);
        if (messageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_messageView));

        // The root cast runs last, so a root other than a LinearLayout fails with
        // ClassCastException after all four lookups succeed.
        return new DialogLoginDmsBinding((LinearLayout) rootView, firstButton, secondButton, vehiclesList, messageView);
    }

}
