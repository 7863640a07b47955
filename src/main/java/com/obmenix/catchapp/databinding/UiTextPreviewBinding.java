/*
 * Stores a LinearLayout and returns it from getRoot as the root of this view binding.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class UiTextPreviewBinding implements ViewBinding {
  private LinearLayout root;

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
