/*
 * Binds the row_profile_status_item layout, a MaterialCardView root with two ImageViews and two
 * TextViews, to named fields. inflate produces the tree and forwards its root to bind. bind looks
 * up four ids in turn and returns a holder, or throws a NullPointerException for the first id not
 * found. Field names differ from the ids they are read from.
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

import com.obmenix.catchapp.R;
import com.google.android.material.card.MaterialCardView;

public final class RowProfileStatusItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageFirst;

  /**
   * Read from the view with id image_status.
   */
  @NonNull
  public final ImageView imageSecond;

  /**
   * Read from id text_status.
   */
  @NonNull
  public final TextView textFirst;

  /**
   * Read from id text.
   */
  @NonNull
  public final TextView textSecond;

  private RowProfileStatusItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this layout's card rather than parent; the
    // optional addView then attaches it.
    View root = inflater.inflate(R.layout.row_profile_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileStatusItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Lookup order is image_first, image_status, text_status, text; the first absent one is the
    // only id reported.
    missingId: {
      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The MaterialCardView cast happens last, so it can fail with ClassCastException only when
      // every child was found.
      return new RowProfileStatusItemBinding((MaterialCardView) rootView, imageFirst, imageSecond,
          textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
