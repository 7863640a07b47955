/*
 * Declares a ViewBinding holding a ConstraintLayout root field that getRoot returns directly, with
 * no child view fields.
 */
package com.obmenix.catchapp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowSupportOptionBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
