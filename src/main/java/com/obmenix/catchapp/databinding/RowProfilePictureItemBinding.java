/*
 * Wraps the row_profile_picture_item layout, whose root is a MaterialCardView, in a holder
 * exposing two ImageViews and a TextView. inflate creates the views and passes the root to bind,
 * which finds the children by id and builds the holder, or throws when one is absent.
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

public final class RowProfilePictureItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView text;

  /**
   * Private, so each instance comes from bind with all three children already found.
   */
  private RowProfilePictureItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfilePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the card itself; addView attaches it afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_profile_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfilePictureItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // If image_second is absent, image_first was already found, text is never searched, and id
    // still holds R.id.image_second for the error below.
    missingId: {
      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowProfilePictureItemBinding((MaterialCardView) rootView, imageFirst, imageSecond,
          text);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/image_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
