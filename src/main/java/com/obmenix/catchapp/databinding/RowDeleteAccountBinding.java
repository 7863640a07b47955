/*
 * Meets the ViewBinding contract by returning its single MaterialCardView rootView from getRoot,
 * holding no child view fields.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowDeleteAccountBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
