/*
 * Meets the ViewBinding contract by returning its one MaterialCardView rootView field from
 * getRoot; it holds nothing else.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowInappInboxMessageBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
