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

public final class LayoutHcKbItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout hcContainer;

  @NonNull
  public final HcFileIconView hcIcon;

  @NonNull
  public final TextView hcArticleTitle;

  @NonNull
  public final ImageView hcRemove;

  private LayoutHcKbItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout hcContainer, @NonNull HcFileIconView hcIcon, @NonNull TextView hcArticleTitle, @NonNull ImageView hcRemove) {
    this.rootView = rootView;
    this.hcContainer = hcContainer;
    this.hcIcon = hcIcon;
    this.hcArticleTitle = hcArticleTitle;
    this.hcRemove = hcRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcKbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_kb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcKbItemBinding bind(@NonNull View rootView) {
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
    TextView hcArticleTitle = ViewBindings.findChildViewById(rootView, R.id.hcArticleTitle);
    if (hcArticleTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcArticleTitle)));
    }
    ImageView hcRemove = ViewBindings.findChildViewById(rootView, R.id.hcRemove);
    if (hcRemove == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hcRemove)));
    }
    return new LayoutHcKbItemBinding((FrameLayout) rootView, hcContainer, hcIcon, hcArticleTitle, hcRemove);
  }
}
