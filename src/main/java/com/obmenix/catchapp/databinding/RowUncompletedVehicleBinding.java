package com.obmenix.catchapp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a MaterialCardView root that offers only getRoot and no child views.
 */
public final class RowUncompletedVehicleBinding implements ViewBinding {
  private MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
