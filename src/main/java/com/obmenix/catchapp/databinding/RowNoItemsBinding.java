/*
 * Satisfies ViewBinding by returning its one LinearLayout rootView from getRoot; no child views
 * are held.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RowNoItemsBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
