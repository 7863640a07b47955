/*
 * Exposes a ConstraintLayout root through the ViewBinding contract; getRoot returns whatever the
 * rootView field holds.
 */
package com.obmenix.catchapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentProfileInitialSetupBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
