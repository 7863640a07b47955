package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.content.HcContentView;

public final class ActivityHcChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final HcContentView contentView;
  @NonNull public final HCBrandingView brandingView;
  @NonNull public final View bottomOutline;
  @NonNull public final LinearLayout navigationChatKb;

  private ActivityHcChatBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    contentView = find(rootView, R.id.contentView);
    brandingView = find(rootView, R.id.brandingView);
    bottomOutline = find(rootView, R.id.bottomOutline);
    navigationChatKb = find(rootView, R.id.navigationChatKb);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHcChatBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_hc_chat, null, false));
  }

  @NonNull
  public static ActivityHcChatBinding bind(@NonNull View rootView) {
    return new ActivityHcChatBinding((FrameLayout) rootView);
  }
}
