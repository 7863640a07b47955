/*
 * Gives a LinearLayout root through the ViewBinding interface; getRoot returns whatever the
 * rootView field holds.
 */
package com.obmenix.catchapp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentManageAccountsBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
