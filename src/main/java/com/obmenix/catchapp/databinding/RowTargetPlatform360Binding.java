/*
 * Binds row_target_platform360, a MaterialCardView root with an icon and a title. inflate produces
 * the tree and passes its root to bind. bind resolves icon_platform and then title_platform, and
 * builds the holder or throws a NullPointerException naming the first id not found.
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

public final class RowTargetPlatform360Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Read from id icon_platform.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final MaterialCardView contentCard;

  /**
   * Read from id title_platform.
   */
  @NonNull
  public final TextView title;

  private RowTargetPlatform360Binding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icon, @NonNull MaterialCardView contentCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentCard = contentCard;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTargetPlatform360Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card rather than parent, so bind searches this row's tree; addView
    // attaches it only on request.
    View root = inflater.inflate(R.layout.row_target_platform360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTargetPlatform360Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.icon_platform;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Only icon_platform is checked before this cast, so with icon_platform absent the root type
      // is never tested.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.title_platform;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowTargetPlatform360Binding((MaterialCardView) rootView, icon, contentCard, title);
    }
    // If title_platform is absent, icon and contentCard are already set, and id is
    // R.id.title_platform, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
