/*
 * Meets the ViewBinding contract by handing back its one stored ConstraintLayout root from
 * getRoot, with no child views kept.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowAvailableImporterBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
