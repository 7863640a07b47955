/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever the rootView field
 * holds.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentUncompletedVehiclesBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
