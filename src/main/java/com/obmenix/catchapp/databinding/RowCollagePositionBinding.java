/*
 * Binds the row_collage_position layout into a holder of an image view and two text views under a
 * ConstraintLayout root. inflate creates the row without attaching it, adds it to the parent when
 * asked, and delegates to bind. bind resolves the three children in order and throws for the first
 * one missing.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class RowCollagePositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RowCollagePositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCollagePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the row through addView rather than through inflate keeps the row root, not the
    // parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.row_collage_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCollagePositionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The order of lookups matters only for the error. With both text views absent, id stops at
    // the first text's id, and that name is reported.
    missingId: {
      id = R.id.imageView_0279;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.firstText_04b3;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText_04c0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded. The unchecked cast requires the layout's
      // root to be a ConstraintLayout.
      return new RowCollagePositionBinding((ConstraintLayout) rootView, imageView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
