/*
 * Binds the multi preset selection dialog: two buttons, an included title, a content LinearLayout,
 * a RecyclerView of presets and a message TextView, all under a LinearLayout root. inflate loads
 * R.layout.dialog_multi_preset_selection and calls bind. bind resolves each child by ID and hands
 * the included title view to DialogCustomTitleBinding.bind. It throws on the first missing view,
 * before the private constructor runs.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
// A class used to represent the multi preset selection dialog.
//
///////////////////////////////////////////
public final class DialogMultiPresetSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    /**
     * A nested binding rather than a view. Its titleView is the included view itself, because
     * DialogCustomTitleBinding binds a TextView root.
     */
    @NonNull
    public final DialogCustomTitleBinding includedTitle;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView presetsList;

    @NonNull
    public final TextView messageView;

    private DialogMultiPresetSelectionBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull DialogCustomTitleBinding includedTitle,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView presetsList, @NonNull TextView messageView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.includedTitle = includedTitle;
        this.contentLayout = contentLayout;
        this.presetsList = presetsList;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMultiPresetSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters, then attaches through addView
     * when attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static DialogMultiPresetSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_multi_preset_selection, parent, false);
        if (attachToParent)
            parent.addView(root);

        return bind(root);
    }

    /**
     * The two buttons use different ID prefixes, first_button and preset_second_button. A missing
     * view throws NullPointerException with its resource name, and the lookups after it never run.
     */
    @NonNull
    public static DialogMultiPresetSelectionBinding bind(@NonNull View rootView) {

        final int id_firstButton = R.id.first_button;
        Button firstButton = ViewBindings.findChildViewById(rootView, id_firstButton);
        if (firstButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstButton));

        final int id_secondButton = R.id.preset_second_button;
        Button secondButton = ViewBindings.findChildViewById(rootView, id_secondButton);
        if (secondButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondButton));

        // This ID comes from the ConstraintLayout library's R class, not the app's R, so the
        // included view is found only if the layout tags it with that ID.
        final int id_included = androidx.constraintlayout.widget.R.id.included;
        View included = ViewBindings.findChildViewById(rootView, id_included);
        if (included == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_included));

        // The included view must be a TextView, since DialogCustomTitleBinding.bind casts it. Any
        // other type throws ClassCastException here, before contentLayout is looked up.
        DialogCustomTitleBinding includedCustomTitleBinding = DialogCustomTitleBinding.bind(included);
        final int id_contentLayout = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id_contentLayout);
        if (contentLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_contentLayout));

        // The presets list is found under vehicles_list, the same ID the vehicle dialogs use, so
        // the field name and the ID differ.
        final int id_presetsList = R.id.vehicles_list;
        RecyclerView presetsList = ViewBindings.findChildViewById(rootView, id_presetsList);
        if (presetsList == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_presetsList));

        final int id_messageView = R.id.preset_message_view;
        TextView messageView = ViewBindings.findChildViewById(rootView, id_messageView);
        if (messageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_messageView));

        // The root is cast last, so a root other than a LinearLayout throws ClassCastException
        // only after all five lookups and the nested bind succeed.
        return new DialogMultiPresetSelectionBinding((LinearLayout) rootView, firstButton, secondButton, includedCustomTitleBinding, contentLayout, presetsList, messageView);
    }

}
