/*
 * Wraps an already inflated location action banner. bind finds the action Button and the message
 * TextView by ID, reuses the ConstraintLayout root as container, and returns an immutable holder.
 * There is no inflate method, so the caller must supply the root view.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class LayoutLocationActionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView messageText;

  private LayoutLocationActionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ConstraintLayout container,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationActionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is needed. This cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it runs only after
      // actionButton has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.messageText_04a3;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new LayoutLocationActionBannerBinding((ConstraintLayout) rootView, actionButton,
          container, messageText);
    }
    // id names whichever of the two lookups failed, as actionButton is checked before messageText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
