/*
 * Wraps an inflated location banner whose LinearLayout root doubles as container and holds one
 * TextView found by ID. With only that one lookup, bind throws directly instead of breaking out of
 * a labeled block.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class LayoutLocationBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView messageText;

  private LayoutLocationBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationBannerBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
    // the message lookup runs.
    LinearLayout container = (LinearLayout) rootView;

    int id = R.id.messageText_04a4;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    // A missing messageText_04a4 view yields a NullPointerException that names the resource.
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLocationBannerBinding((LinearLayout) rootView, container, messageText);
  }
}
