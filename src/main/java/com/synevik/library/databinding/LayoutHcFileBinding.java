package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.messages.HcFileIconView;

public final class LayoutHcFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hcContainer;

  @NonNull
  public final HcFileIconView hcIcon;

  @NonNull
  public final TextView hcFileName;

  @NonNull
  public final TextView hcFileSize;

  private LayoutHcFileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hcContainer, @NonNull HcFileIconView hcIcon, @NonNull TextView hcFileName, @NonNull TextView hcFileSize) {
    this.rootView = rootView;
    this.hcContainer = hcContainer;
    this.hcIcon = hcIcon;
    this.hcFileName = hcFileName;
    this.hcFileSize = hcFileSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcFileBinding bind(@NonNull View rootView) {
    LinearLayout hcContainer = ViewBindings.findChildViewById(rootView, R.id.hcContainer);
    if (hcContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcContainer)));
    }
    HcFileIconView hcIcon = ViewBindings.findChildViewById(rootView, R.id.hcIcon);
    if (hcIcon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcIcon)));
    }
    TextView hcFileName = ViewBindings.findChildViewById(rootView, R.id.hcFileName);
    if (hcFileName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcFileName)));
    }
    TextView hcFileSize = ViewBindings.findChildViewById(rootView, R.id.hcFileSize);
    if (hcFileSize == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcFileSize)));
    }
    return new LayoutHcFileBinding((FrameLayout) rootView, hcContainer, hcIcon, hcFileName, hcFileSize);
  }
}
