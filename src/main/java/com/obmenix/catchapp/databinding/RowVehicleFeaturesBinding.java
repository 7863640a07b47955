/*
 * Declares a ViewBinding holding a MaterialCardView root field, which getRoot returns as stored,
 * and no child views.
 */
package com.obmenix.catchapp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowVehicleFeaturesBinding implements ViewBinding {
  private MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
