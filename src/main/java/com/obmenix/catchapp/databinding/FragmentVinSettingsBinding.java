/*
 * Returns its FrameLayout rootView field from getRoot; the class has no inflate or bind method.
 */
package com.obmenix.catchapp.databinding;

public final class FragmentVinSettingsBinding implements androidx.viewbinding.ViewBinding {
  private android.widget.FrameLayout rootView;

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }
}
