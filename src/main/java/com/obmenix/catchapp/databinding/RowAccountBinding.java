/*
 * Wraps an inflated account row whose MaterialCardView root holds an icon and two text views. bind
 * finds the three children by ID in order and returns an immutable holder, or throws naming the
 * first missing ID. With no inflate method, the root view must come from the caller.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obmenix.catchapp.R;

public final class RowAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private RowAccountBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon is looked up under the ID secondIcon and titleText under textView5_04a8, so these
      // field names and layout IDs differ.
      id = R.id.secondIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textView5_04a8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a MaterialCardView, even after
      // all three children were found.
      return new RowAccountBinding((MaterialCardView) rootView, icon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
