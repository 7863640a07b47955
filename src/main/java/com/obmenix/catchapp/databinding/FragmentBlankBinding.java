/*
 * Implements ViewBinding by returning from getRoot the FrameLayout held in its only field.
 */
package com.obmenix.catchapp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentBlankBinding implements ViewBinding {
  private FrameLayout root;

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
