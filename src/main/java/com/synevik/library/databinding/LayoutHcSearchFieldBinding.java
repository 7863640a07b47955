package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class LayoutHcSearchFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /** The rounded box around the field. */
  @NonNull public final CardView b;
  /** The clear button. */
  @NonNull public final ImageView c;
  /** The left icon. */
  @NonNull public final ImageView d;
  /** The right icon. */
  @NonNull public final ImageView e;
  /** The text field. */
  @NonNull public final EditText g;

  private LayoutHcSearchFieldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    b = find(rootView, R.id.b);
    c = find(rootView, R.id.c);
    d = find(rootView, R.id.d);
    e = find(rootView, R.id.e);
    g = find(rootView, R.id.g);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcSearchFieldBinding bind(@NonNull View rootView) {
    return new LayoutHcSearchFieldBinding((FrameLayout) rootView);
  }
}
