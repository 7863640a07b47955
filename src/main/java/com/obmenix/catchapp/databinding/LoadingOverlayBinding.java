/*
 * Returns its FrameLayout rootView field from getRoot and declares no inflate, bind or
 * constructor.
 */
package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LoadingOverlayBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
