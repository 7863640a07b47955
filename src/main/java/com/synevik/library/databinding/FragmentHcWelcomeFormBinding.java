package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.ui.screens.chat.additional_views.welcome_form.HCWelcomeFormView;

public final class FragmentHcWelcomeFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final HCWelcomeFormView welcomeForm;

  private FragmentHcWelcomeFormBinding(@NonNull FrameLayout rootView,
      @NonNull HCWelcomeFormView welcomeForm) {
    this.rootView = rootView;
    this.welcomeForm = welcomeForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcWelcomeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_welcome_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcWelcomeFormBinding bind(@NonNull View rootView) {
    HCWelcomeFormView welcomeForm = ViewBindings.findChildViewById(rootView, R.id.welcomeForm);
    if (welcomeForm == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.welcomeForm)));
    }
    return new FragmentHcWelcomeFormBinding((FrameLayout) rootView, welcomeForm);
  }
}
