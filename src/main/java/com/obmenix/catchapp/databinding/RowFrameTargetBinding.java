/*
 * Binds the row_frame_target layout, whose MaterialCardView root holds two image views and two
 * text views. inflate builds the row unattached, optionally adds it to the parent, and calls bind.
 * bind resolves the four children in a fixed order and stops at the first lookup that returns
 * null. It then throws with that id's resource name; otherwise it returns an immutable holder.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obmenix.catchapp.R;

public final class RowFrameTargetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RowFrameTargetBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFrameTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the row with addView after a detached inflate keeps the card root, not the parent, as
    // what bind receives.
    View root = inflater.inflate(R.layout.row_frame_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFrameTargetBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order image, second image, first text, second text. If only the second
    // image is absent, id is left at secondImageView and that name appears in the message.
    missingId: {
      id = R.id.imageView_0270;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText_04ca;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView unchecked; any other root type throws
      // ClassCastException.
      return new RowFrameTargetBinding((MaterialCardView) rootView, imageView, secondImageView,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
