/*
 * Binds the marker photo preview layout: three MaterialButtons and an ImageView under a
 * ConstraintLayout root. inflate loads R.layout.dialog_marker_photo_preview, optionally adds it to
 * a parent, and calls bind. bind finds each child by its photo_ ID and throws before construction
 * if any is absent, so every final field is non-null once built.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;
import com.google.android.material.button.MaterialButton;

///////////////////////////////////////////
//
// A class used to represent the marker photo preview dialog.
//
///////////////////////////////////////////
public final class DialogMarkerPhotoPreviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final ImageView photoView;

    private DialogMarkerPhotoPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull MaterialButton thirdButton, @NonNull ImageView photoView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * This overload passes no parent, so the root is neither attached nor given layout parameters
     * from a container.
     */
    @NonNull
    public static DialogMarkerPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and calling addView afterwards keeps inflating and attaching
     * as separate steps. attachToParent true with a null parent throws NullPointerException at
     * addView.
     */
    @NonNull
    public static DialogMarkerPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_marker_photo_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go first, second and third button, then photo_view. For example, if
     * photo_third_button is missing, the call throws NullPointerException naming it after two
     * successful lookups, and photo_view is never searched.
     */
    @NonNull
    public static DialogMarkerPhotoPreviewBinding bind(@NonNull View rootView) {

        final int id_firstButton = R.id.photo_first_button;
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id_firstButton);
        if (firstButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstButton));

        final int id_secondButton = R.id.photo_second_button;
        MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id_secondButton);
        if (secondButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondButton));

        final int id_thirdButton = R.id.photo_third_button;
        MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id_thirdButton);
        if (thirdButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_thirdButton));

        final int id_photoView = R.id.photo_view;
        ImageView photoView = ViewBindings.findChildViewById(rootView, id_photoView);
        if (photoView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_photoView));

        // The ConstraintLayout cast comes after all lookups, so a root of another type throws
        // ClassCastException only once the four children were found.
        return new DialogMarkerPhotoPreviewBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, photoView);
    }

}
