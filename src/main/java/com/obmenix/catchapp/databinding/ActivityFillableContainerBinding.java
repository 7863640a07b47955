/*
 * Binds the activity_fillable_container layout around a ConstraintLayout root and one
 * FragmentContainerView. Both inflate overloads feed the freshly inflated root into bind,
 * attaching it to the parent first only when asked. bind resolves the fillable_container child and
 * reports its resource name in a NullPointerException when it is absent.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

/**
 * The type ActivityFillableContainerBinding.
 */
@SuppressWarnings("unused")
public final class ActivityFillableContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityFillableContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFillableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; adding it afterwards gives the
    // same attachment without changing what bind gets.
    View root = inflater.inflate(R.layout.activity_fillable_container, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillableContainerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block lands on the shared error path below, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.fillable_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityFillableContainerBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
