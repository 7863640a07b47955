/*
 * Holds a single ConstraintLayout root, returned from getRoot, and defines no factory methods to
 * create it.
 */
package com.obmenix.catchapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoBinding implements ViewBinding {
  private ConstraintLayout rootLayout;

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
