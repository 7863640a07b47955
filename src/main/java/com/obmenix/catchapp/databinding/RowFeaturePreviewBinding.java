/*
 * Implements ViewBinding by returning its only field, an ImageView that is itself the root, from
 * getRoot.
 */
package com.obmenix.catchapp.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowFeaturePreviewBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
