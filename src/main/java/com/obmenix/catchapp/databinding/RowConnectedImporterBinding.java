/*
 * Implements ViewBinding through getRoot, which returns the stored MaterialCardView rootView; the
 * class keeps no other view references.
 */
package com.obmenix.catchapp.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RowConnectedImporterBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
