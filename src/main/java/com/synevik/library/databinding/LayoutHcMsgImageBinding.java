package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.messages.HcFileIconView;

public final class LayoutHcMsgImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hcImage;

  @NonNull
  public final HcFileIconView hcIconContainer;

  private LayoutHcMsgImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView hcImage, @NonNull HcFileIconView hcIconContainer) {
    this.rootView = rootView;
    this.hcImage = hcImage;
    this.hcIconContainer = hcIconContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcMsgImageBinding bind(@NonNull View rootView) {
    ImageView hcImage = ViewBindings.findChildViewById(rootView, R.id.hcImage);
    if (hcImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcImage)));
    }
    HcFileIconView hcIconContainer = ViewBindings.findChildViewById(rootView, R.id.hcIconContainer);
    if (hcIconContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcIconContainer)));
    }
    return new LayoutHcMsgImageBinding((FrameLayout) rootView, hcImage, hcIconContainer);
  }
}
