/*
 * Gives typed access to an inflated waiting screen: a ConstraintLayout holding a progress bar and
 * a status text. bind looks up both children by ID and stops at once if either is absent. Because
 * the constructor is private, bind is the only way to get an instance.
 */
package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

public final class WaitingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root, because bind casts the one root view and passes it for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  private WaitingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
    this.root = rootView;
    this.layout = layout;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WaitingLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a ConstraintLayout.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    // A missing child throws NullPointerException, and its message carries the full resource name
    // of the absent ID.
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    TextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.statusText)));
    }

    return new WaitingLayoutBinding((ConstraintLayout) rootView, layout, progressBar, statusText);
  }
}
