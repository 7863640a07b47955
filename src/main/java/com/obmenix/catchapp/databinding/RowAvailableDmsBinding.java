/*
 * Satisfies ViewBinding by returning its single rootView field, typed as ConstraintLayout, from
 * getRoot; it holds no child view references.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowAvailableDmsBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
