package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synevik.library.R;

public final class FragmentBaseChatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final FrameLayout chatsContainer;

  private FragmentBaseChatsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.chatsContainer = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseChatsBinding bind(@NonNull View rootView) {
    return new FragmentBaseChatsBinding((FrameLayout) rootView);
  }
}
