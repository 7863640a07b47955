/*
 * Binds the sliding pictures preview dialog: nested layouts, seven image buttons, an ImageView, a
 * title and a ViewPager2, all under a ConstraintLayout root. inflate loads
 * R.layout.dialog_sliding_pictures_preview and calls bind. bind finds each child by ID in field
 * order and throws on the first one missing. As a result, the private constructor only ever
 * receives non-null views.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obmenix.catchapp.R;

///////////////////////////////////////////
//
// A class used to represent the preview sliding photos dialog.
//
///////////////////////////////////////////
public final class DialogSlidingPicturesPreviewBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. The cast in bind makes it the inflated root
     * itself.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout innerLayout;

    /**
     * The same instance as rootLayout, so it needs no ID in the layout and can never be missing. A
     * change made through either field affects one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout pagerLayout;

    @NonNull
    public final ImageButton firstImageButton;

    /**
     * Unlike the other image buttons, this field is typed AppCompatImageButton, so the view behind
     * second_imageButton must be that class or a subclass.
     */
    @NonNull
    public final AppCompatImageButton secondImageButton;

    @NonNull
    public final ImageButton thirdImageButton;

    @NonNull
    public final ImageButton fourthImageButton;

    @NonNull
    public final ImageButton fifthImageButton;

    @NonNull
    public final ImageButton sixthImageButton;

    @NonNull
    public final ImageButton seventhImageButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager2 picturesPager;

    /**
     * Private and fed only by bind, where contentLayout and rootLayout arrive as the same
     * reference.
     */
    private DialogSlidingPicturesPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout innerLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout pagerLayout,
            @NonNull ImageButton firstImageButton, @NonNull AppCompatImageButton secondImageButton, @NonNull ImageButton thirdImageButton, @NonNull ImageButton fourthImageButton,
            @NonNull ImageButton fifthImageButton, @NonNull ImageButton sixthImageButton, @NonNull ImageButton seventhImageButton, @NonNull ImageView imageView, @NonNull TextView titleView,
            @NonNull ViewPager2 picturesPager) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.contentLayout = contentLayout;
        this.pagerLayout = pagerLayout;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.fourthImageButton = fourthImageButton;
        this.fifthImageButton = fifthImageButton;
        this.sixthImageButton = sixthImageButton;
        this.seventhImageButton = seventhImageButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.picturesPager = picturesPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * This overload passes no parent, so the inflated root gets no container layout parameters and
     * is not attached.
     */
    @NonNull
    public static DialogSlidingPicturesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters to the inflater. addView attaches the root separately
     * when attachToParent is true, which needs a non-null parent, and bind then runs on the
     * attached root.
     */
    @NonNull
    public static DialogSlidingPicturesPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sliding_pictures_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Fourteen fields are filled from thirteen views: the root plus twelve lookups. Each lookup
     * throws NullPointerException with the resource name when its view is absent. For example, a
     * layout missing fourth_imageButton fails after five successful lookups: innerLayout,
     * pagerLayout and three buttons.
     */
    @NonNull
    public static DialogSlidingPicturesPreviewBinding bind(@NonNull View rootView) {

        final int id_innerLayout = R.id.innerLayout;
        LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id_innerLayout);
        if (innerLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_innerLayout));

        // The root view itself also serves as the content layout
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // The root has already been cast at this point. A root other than a ConstraintLayout has
        // therefore failed with ClassCastException after only innerLayout was found, rather than
        // at the final construction step.
        final int id_pagerLayout = R.id.pager_layout;
        ConstraintLayout pagerLayout = ViewBindings.findChildViewById(rootView, id_pagerLayout);
        if (pagerLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_pagerLayout));

        final int id_firstImageButton = R.id.first_imageButton;
        ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id_firstImageButton);
        if (firstImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_firstImageButton));

        final int id_secondImageButton = R.id.second_imageButton;
        // The variable's type drives the generic cast, so a plain ImageButton under this ID throws
        // ClassCastException here.
        AppCompatImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id_secondImageButton);
        if (secondImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_secondImageButton));

        final int id_thirdImageButton = R.id.third_imageButton;
        ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id_thirdImageButton);
        if (thirdImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_thirdImageButton));

        final int id_fourthImageButton = R.id.fourth_imageButton;
        ImageButton fourthImageButton = ViewBindings.findChildViewById(rootView, id_fourthImageButton);
        if (fourthImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_fourthImageButton));

        final int id_fifthImageButton = R.id.fifth_imageButton;
        ImageButton fifthImageButton = ViewBindings.findChildViewById(rootView, id_fifthImageButton);
        if (fifthImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_fifthImageButton));

        final int id_sixthImageButton = R.id.sixth_imageButton;
        ImageButton sixthImageButton = ViewBindings.findChildViewById(rootView, id_sixthImageButton);
        if (sixthImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_sixthImageButton));

        final int id_seventhImageButton = R.id.seventh_imageButton;
        ImageButton seventhImageButton = ViewBindings.findChildViewById(rootView, id_seventhImageButton);
        if (seventhImageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_seventhImageButton));

        final int id_imageView = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id_imageView);
        if (imageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_imageView));

        final int id_titleView = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id_titleView);
        if (titleView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_titleView));

        final int id_picturesPager = R.id.pictures_pager;
        // This is the last lookup, and any earlier missing view has already thrown. Reaching this
        // line means the eleven earlier children were found.
        ViewPager2 picturesPager = ViewBindings.findChildViewById(rootView, id_picturesPager);
        if (picturesPager == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id_picturesPager));

        // The root reaches the constructor twice: cast again as rootLayout, and as the earlier
        // contentLayout cast. Both are the same object.
        return new DialogSlidingPicturesPreviewBinding(
                (ConstraintLayout) rootView, innerLayout, contentLayout, pagerLayout, firstImageButton, secondImageButton, thirdImageButton, fourthImageButton, fifthImageButton, sixthImageButton,
                seventhImageButton, imageView, titleView, picturesPager);
    }

}
