package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.synevik.library.R;
import com.synevik.library.utils.views.messages.HcFileIconView;

public final class LayoutHcLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hcContainer;

  @NonNull
  public final HcFileIconView hcIcon;

  @NonNull
  public final TextView hcLocationText;

  @NonNull
  public final ImageView hcRemove;

  private LayoutHcLocationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hcContainer, @NonNull HcFileIconView hcIcon, @NonNull TextView hcLocationText, @NonNull ImageView hcRemove) {
    this.rootView = rootView;
    this.hcContainer = hcContainer;
    this.hcIcon = hcIcon;
    this.hcLocationText = hcLocationText;
    this.hcRemove = hcRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcLocationBinding bind(@NonNull View rootView) {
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
    TextView hcLocationText = ViewBindings.findChildViewById(rootView, R.id.hcLocationText);
    if (hcLocationText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcLocationText)));
    }
    ImageView hcRemove = ViewBindings.findChildViewById(rootView, R.id.hcRemove);
    if (hcRemove == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcRemove)));
    }
    return new LayoutHcLocationBinding((FrameLayout) rootView, hcContainer, hcIcon, hcLocationText, hcRemove);
  }
}
