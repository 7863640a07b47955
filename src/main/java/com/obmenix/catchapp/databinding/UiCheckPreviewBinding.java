/*
 * Stores a FrameLayout and returns it from getRoot as the root of this view binding.
 */
package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class UiCheckPreviewBinding implements ViewBinding {
  private FrameLayout root;

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
