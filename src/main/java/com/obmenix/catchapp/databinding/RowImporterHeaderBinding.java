/*
 * Implements ViewBinding by returning its single LinearLayout rootView from getRoot, with no child
 * views kept.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowImporterHeaderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
