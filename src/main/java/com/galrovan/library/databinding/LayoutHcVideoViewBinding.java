/*
 * Holds direct references to the seven child views of the layout_hc_video_view layout, whose root
 * is a LinearLayout. Callers either inflate the layout through inflate, which hands the new root
 * to bind, or wrap an existing view with bind. Both paths end in the private constructor, which
 * looks up every child by ID once, so later code reads fields instead of searching the view tree.
 */
package com.galrovan.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class LayoutHcVideoViewBinding implements ViewBinding {
    private LinearLayout rootView;

    @NonNull public final ImageView videoThumbnail;
    @NonNull public final FrameLayout videoLoading;
    @NonNull public final TextView videoTitle;
    @NonNull public final TextView videoAuthor;
    @NonNull public final TextView videoProvider;
    @NonNull public final TextView videoOpen;
    @NonNull public final TextView videoCopy;

    private LayoutHcVideoViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        videoThumbnail = find(rootView, R.id.video_thumbnail);
        videoLoading = find(rootView, R.id.video_loading);
        videoTitle = find(rootView, R.id.video_title);
        videoAuthor = find(rootView, R.id.video_author);
        videoProvider = find(rootView, R.id.video_provider);
        videoOpen = find(rootView, R.id.video_open);
        videoCopy = find(rootView, R.id.video_copy);
    }

    /**
     * Searches the descendants of rootView for the ID and throws NullPointerException naming the
     * resource when nothing matches, so a layout lacking any of the seven IDs fails at bind time.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHcVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params while the inflater still returns the
        // layout root itself; when attachToParent is true, parent must be non-null for addView to
        // work.
        View root = inflater.inflate(R.layout.layout_hc_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHcVideoViewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new LayoutHcVideoViewBinding((LinearLayout) rootView);
    }

}
