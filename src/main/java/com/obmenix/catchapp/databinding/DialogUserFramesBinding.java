/*
 * Binds the dialog_user_frames layout, whose required children are a custom-title include, a
 * progress bar and a recycler view under a ConstraintLayout root, and exposes them as final
 * fields. Both inflate overloads lead into bind, which resolves the children in declaration order.
 * If every id is found, bind returns the binding; the first null lookup exits the labelled block
 * and becomes an exception.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obmenix.catchapp.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUserFramesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogCustomTitleBinding included;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogUserFramesBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogCustomTitleBinding included, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.included = included;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserFramesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps root pointing at the
    // inflated layout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_user_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFramesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included view is passed to DialogCustomTitleBinding.bind before the progress bar is
      // looked up, so the field holds that nested binding rather than the raw view.
      DialogCustomTitleBinding binding_included = DialogCustomTitleBinding.bind(included);

      id = com.microsoft.identity.msal.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogUserFramesBinding((ConstraintLayout) rootView, binding_included,
          progressBar, recyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/recyclerView when that child is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
