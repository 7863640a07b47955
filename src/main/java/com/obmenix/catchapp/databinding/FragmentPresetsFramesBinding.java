/*
 * Binds the fragment_presets_frames layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by ID and wraps the included layout
 * in its own WaitingLayoutBinding. Because bind is the only path to the constructor, every
 * instance holds non-null views.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obmenix.catchapp.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPresetsFramesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaitingLayoutBinding included;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view with ID emptyText, not a view with an ID named textView.
   */
  @NonNull
  public final TextView textView;

  private FragmentPresetsFramesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaitingLayoutBinding included, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.included = included;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetsFramesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetsFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without attaching it. The next step attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_presets_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetsFramesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id naming the first absent view, checked in the order included, recyclerView,
    // emptyText.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      WaitingLayoutBinding binding_included = WaitingLayoutBinding.bind(included);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new FragmentPresetsFramesBinding((ConstraintLayout) rootView, binding_included,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with no view of ID recyclerView, the message ends in that ID's full resource name
    // in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
