/*
 * Satisfies ViewBinding by returning its one rootView field, typed as MaterialCardView, from
 * getRoot; no child views are referenced.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowConnectedDmsBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
