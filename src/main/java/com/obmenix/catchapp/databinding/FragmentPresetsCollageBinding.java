/*
 * Gives a ConstraintLayout root through the ViewBinding interface; getRoot returns the rootView
 * field as it stands.
 */
package com.obmenix.catchapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPresetsCollageBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
