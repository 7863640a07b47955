/*
 * Declares a ViewBinding whose MaterialCardView root field is returned unchanged by getRoot; no
 * child views are exposed.
 */
package com.obmenix.catchapp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowProfileUserItemBinding implements ViewBinding {
  private MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
