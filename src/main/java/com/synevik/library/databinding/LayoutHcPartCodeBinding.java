package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class LayoutHcPartCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hcCode;

  private LayoutHcPartCodeBinding(@NonNull View rootView, @NonNull TextView hcCode) {
    this.rootView = rootView;
    this.hcCode = hcCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its view goes straight into parent, which is the root.
   */
  @NonNull
  public static LayoutHcPartCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.layout_hc_part_code, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHcPartCodeBinding bind(@NonNull View rootView) {
    TextView hcCode = ViewBindings.findChildViewById(rootView, R.id.hc_code);
    if (hcCode == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hc_code)));
    }
    return new LayoutHcPartCodeBinding(rootView, hcCode);
  }
}
