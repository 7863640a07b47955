/*
 * Provides the ViewBinding root through getRoot, which returns the single stored ConstraintLayout;
 * no child views are referenced.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowInputFieldBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
