/*
 * Holds typed references to the camera controls views: three image buttons, a linear layout and
 * two text views under a ConstraintLayout root. The static bind method looks up each child by its
 * resource ID and throws as soon as one is missing. Only after every lookup succeeds does it call
 * the private constructor, so an instance never holds a null view. Instances come only from bind,
 * which takes a root that has already been inflated, since no inflate method is declared here.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

///////////////////////////////////////////
//
// A class used to represent the camera controls view.
//
///////////////////////////////////////////
public final class CameraControlsBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot, which is what the ViewBinding interface exposes as
     * the layout's top view.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton firstImageButton;

    @NonNull
    public final ImageButton secondImageButton;

    @NonNull
    public final ImageButton thirdImageButton;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after all six
     * lookups have succeeded.
     */
    private CameraControlsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton firstImageButton,
            @NonNull ImageButton secondImageButton, @NonNull ImageButton thirdImageButton, @NonNull LinearLayout controlsLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.controlsLayout = controlsLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup searches the views below rootView, not rootView itself. A missing ID throws
     * NullPointerException with the resource name, and no binding is returned. For example, a
     * layout without camera_third_imageButton fails at the third check, after the first two
     * lookups succeeded.
     */
    @NonNull
    public static CameraControlsBinding bind(@NonNull View rootView) {

        final int id_firstImageButton = R.id.camera_first_imageButton;
        // The result type is inferred from the variable, so a view with this ID that is not an
        // ImageButton fails with ClassCastException at this assignment rather than at the null
        // check.
        ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id_firstImageButton);
        if (firstImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstImageButton));

        final int id_secondImageButton = R.id.camera_second_imageButton;
        ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id_secondImageButton);
        if (secondImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondImageButton));

        final int id_thirdImageButton = R.id.camera_third_imageButton;
        ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id_thirdImageButton);
        if (thirdImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_thirdImageButton));

        final int id_controlsLayout = R.id.controlsLayout;
        LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id_controlsLayout);
        if (controlsLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_controlsLayout));

        final int id_firstTextView = R.id.first_textView;
        TextView firstTextView = ViewBindings.findChildViewById(rootView, id_firstTextView);
        if (firstTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstTextView));

        final int id_secondTextView = R.id.second_textView;
        TextView secondTextView = ViewBindings.findChildViewById(rootView, id_secondTextView);
        if (secondTextView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondTextView));

        // The cast happens last, so a root that is not a ConstraintLayout throws
        // ClassCastException only after all six children were found.
        return new CameraControlsBinding((ConstraintLayout) rootView, firstImageButton, secondImageButton, thirdImageButton, controlsLayout, firstTextView, secondTextView);
    }

}
