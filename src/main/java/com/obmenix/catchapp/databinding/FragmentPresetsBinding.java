/*
 * Binds the presets list screen, R.layout.fragment_presets, whose root is a LinearLayout. It holds
 * an included title layout, wrapped in DialogCustomTitleBinding, plus a RecyclerView and an
 * empty-state TextView. inflate builds the tree and delegates to bind. bind requires all three and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obmenix.catchapp.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPresetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view under R.id.included.
   */
  @NonNull
  public final DialogCustomTitleBinding includedTitle;

  /**
   * Comes from R.id.recyclerView, whose name does not match the field.
   */
  @NonNull
  public final RecyclerView presetsList;

  @NonNull
  public final TextView emptyText;

  private FragmentPresetsBinding(@NonNull LinearLayout rootView,
      @NonNull DialogCustomTitleBinding includedTitle, @NonNull RecyclerView presetsList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.presetsList = presetsList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; addView attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in order: the include first, wrapped as DialogCustomTitleBinding, then the list,
   * then the empty text. If included is found but recyclerView is not, the message names
   * R.id.recyclerView.
   */
  @NonNull
  public static FragmentPresetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      DialogCustomTitleBinding binding_included = DialogCustomTitleBinding.bind(included);

      id = R.id.recyclerView;
      RecyclerView presetsList = ViewBindings.findChildViewById(rootView, id);
      if (presetsList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout.
      return new FragmentPresetsBinding((LinearLayout) rootView, binding_included, presetsList,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
