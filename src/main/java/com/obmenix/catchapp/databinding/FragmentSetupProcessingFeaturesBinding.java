/*
 * Binds the fragment_setup_processing_features layout: one RecyclerView and two TextViews on a
 * ConstraintLayout root. inflate builds the tree and bind resolves the views by ID, throwing a
 * NullPointerException that names the first ID it cannot find.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class FragmentSetupProcessingFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view with ID txtSelectCar.
   */
  @NonNull
  public final TextView textView;

  /**
   * Holds the view with ID vehicleName.
   */
  @NonNull
  public final TextView textView2;

  private FragmentSetupProcessingFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupProcessingFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupProcessingFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_setup_processing_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupProcessingFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recyclerView, txtSelectCar, vehicleName, and each first stores its
    // ID in id. Example: if only vehicleName is absent, id holds R.id.vehicleName when the block
    // is left.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtSelectCar;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSetupProcessingFeaturesBinding((ConstraintLayout) rootView, recyclerView,
          textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
