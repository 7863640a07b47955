/*
 * Binds the row_gallery_item layout, a MaterialCardView holding three image views, a caption
 * AppCompatTextView and two further text views. inflate creates the row detached, adds it to the
 * parent if asked, and calls bind. bind resolves the five looked-up children in field order and
 * uses the root itself as cardView. It throws a NullPointerException naming the first id that
 * returned null.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obmenix.catchapp.R;

public final class RowGalleryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * Same object as the root, kept as a field so callers can reach it under this name as well as
   * through getRoot.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdImageView;

  private RowGalleryItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull MaterialCardView cardView,
      @NonNull TextView firstText, @NonNull AppCompatTextView captionText,
      @NonNull TextView secondText, @NonNull ImageView thirdImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.cardView = cardView;
    this.firstText = firstText;
    this.captionText = captionText;
    this.secondText = secondText;
    this.thirdImageView = thirdImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView keeps the card root as the view passed to
    // bind.
    View root = inflater.inflate(R.layout.row_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGalleryItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The field named secondImageView is filled from the fourthIcon id, so the field name and
      // the layout id differ.
      id = R.id.fourthIcon;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // Cast directly from the root, so unlike the other children it is never looked up and can
      // never be the missing id.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.firstText_04b1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      return new RowGalleryItemBinding((MaterialCardView) rootView, imageView, secondImageView,
          cardView, firstText, captionText, secondText, thirdImageView);
    }
    // id holds the last id assigned before the break. For example, if every view up to captionText
    // is present but secondText is missing, the message names secondText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
