/*
 * Binds the activity_orientation_test layout: two guidelines and two text views inside a
 * ConstraintLayout root. inflate inflates the layout unattached, adds it to the parent only on
 * request and passes the root to bind. bind looks up the children in order start guideline, end
 * guideline, first text, second text, and throws a NullPointerException naming the first one that
 * is missing. The layout field is the root itself and is not looked up.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

public final class ActivityOrientationTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Holds the same view as rootLayout, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ActivityOrientationTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ConstraintLayout layout, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootLayout = rootView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOrientationTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrientationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind needs; attaching during inflation
    // would return the parent.
    View root = inflater.inflate(R.layout.activity_orientation_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrientationTestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that child, so only the first missing
    // view in the lookup order is reported.
    missingId: {
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root is taken as the layout directly, so this step cannot report a missing id; a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ActivityOrientationTestBinding((ConstraintLayout) rootView, startGuideline,
          endGuideline, layout, firstText, secondText);
    }
    // Turns the failed int id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
