package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The title included by fragment_list_with_title: its root TextView is the title text.
 */
public final class LayoutListTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private LayoutListTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListTitleBinding bind(@NonNull View rootView) {
    TextView titleText = (TextView) rootView;
    return new LayoutListTitleBinding(titleText, titleText);
  }
}
