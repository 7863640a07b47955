/*
 * Exposes a FrameLayout root through ViewBinding; getRoot returns whatever the rootView field
 * holds.
 */
package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentVehicleDetailsPreviewBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
