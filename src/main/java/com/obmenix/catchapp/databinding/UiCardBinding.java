/*
 * Keeps a MaterialCardView and returns it from getRoot as the root view of this binding.
 */
package com.obmenix.catchapp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class UiCardBinding implements ViewBinding {
  private MaterialCardView root;

  @Override
  public MaterialCardView getRoot() {
    return root;
  }
}
