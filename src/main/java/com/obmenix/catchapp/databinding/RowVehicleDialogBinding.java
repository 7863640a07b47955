/*
 * Binds row_vehicle_dialog, a LinearLayout root holding an icon, an inner LinearLayout, two
 * TextViews and a divider. inflate builds the tree and passes its root to bind. bind checks five
 * ids in turn and returns a holder with all views set, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

public final class RowVehicleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from id image_vehicle.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Read from id text_seven.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as a plain View, so a view of any type with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private RowVehicleDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVehicleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root instead of parent; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.row_vehicle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // The order is image_vehicle, contentLayout, titleText, text_seven, divider; with
    // contentLayout absent, id holds R.id.contentLayout and nothing later is searched.
    missingId: {
      id = R.id.image_vehicle;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all five lookups succeed and
      // otherwise throws ClassCastException.
      return new RowVehicleDialogBinding((LinearLayout) rootView, icon, contentLayout, titleText,
          subtitleText, divider);
    }
    // The message is built from the full resource name of the failed id, ending in id/titleText
    // when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
