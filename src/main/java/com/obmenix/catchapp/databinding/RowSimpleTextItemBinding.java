/*
 * Wraps row_simple_text_item, a FrameLayout root with a single TextView, in a typed holder.
 * inflate builds the views and bind finds the text view, returning the holder or throwing a
 * NullPointerException if it is absent.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

public final class RowSimpleTextItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from id text_simple.
   */
  @NonNull
  public final TextView text;

  private RowSimpleTextItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSimpleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the FrameLayout itself; it joins parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.row_simple_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSimpleTextItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.text_simple;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowSimpleTextItemBinding((FrameLayout) rootView, text);
    }
    // Only text_simple is looked up, so the message always ends in that id's resource name, such
    // as ...:id/text_simple.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
