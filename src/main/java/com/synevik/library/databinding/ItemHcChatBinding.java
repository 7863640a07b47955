package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.tornelin.widget.AvatarView;

public final class ItemHcChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView unreadCount;

  private ItemHcChatBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar, @NonNull TextView name, @NonNull TextView lastMessage, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.lastMessage = lastMessage;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHcChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHcChatBinding bind(@NonNull View rootView) {
    AvatarView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.avatar)));
    }
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.name)));
    }
    TextView lastMessage = ViewBindings.findChildViewById(rootView, R.id.last_message);
    if (lastMessage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.last_message)));
    }
    TextView unreadCount = ViewBindings.findChildViewById(rootView, R.id.unread_count);
    if (unreadCount == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.unread_count)));
    }
    return new ItemHcChatBinding((LinearLayout) rootView, avatar, name, lastMessage, unreadCount);
  }
}
