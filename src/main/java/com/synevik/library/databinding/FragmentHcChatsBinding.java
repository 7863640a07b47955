package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple;
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView;
import com.synevik.library.utils.views.placeholder.HcPlaceholderView;

public final class FragmentHcChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HcToolbarSimple toolbar;

  @NonNull
  public final View chatsBackground;

  @NonNull
  public final RecyclerView chatsList;

  @NonNull
  public final HcPlaceholderView placeholder;

  @NonNull
  public final TextView newChatsIndicator;

  @NonNull
  public final TextView conversationLimitView;

  @NonNull
  public final HcOptRoundCardView createChatButtonContainer;

  @NonNull
  public final ImageView fabIcon;

  @NonNull
  public final TextView fabTitle;

  private FragmentHcChatsBinding(@NonNull LinearLayout rootView, @NonNull HcToolbarSimple toolbar, @NonNull View chatsBackground, @NonNull RecyclerView chatsList, @NonNull HcPlaceholderView placeholder, @NonNull TextView newChatsIndicator, @NonNull TextView conversationLimitView, @NonNull HcOptRoundCardView createChatButtonContainer, @NonNull ImageView fabIcon, @NonNull TextView fabTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.chatsBackground = chatsBackground;
    this.chatsList = chatsList;
    this.placeholder = placeholder;
    this.newChatsIndicator = newChatsIndicator;
    this.conversationLimitView = conversationLimitView;
    this.createChatButtonContainer = createChatButtonContainer;
    this.fabIcon = fabIcon;
    this.fabTitle = fabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatsBinding bind(@NonNull View rootView) {
    HcToolbarSimple toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
    View chatsBackground = ViewBindings.findChildViewById(rootView, R.id.chats_background);
    if (chatsBackground == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.chats_background)));
    }
    RecyclerView chatsList = ViewBindings.findChildViewById(rootView, R.id.chats_list);
    if (chatsList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.chats_list)));
    }
    HcPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
    if (placeholder == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.placeholder)));
    }
    TextView newChatsIndicator = ViewBindings.findChildViewById(rootView, R.id.new_chats_indicator);
    if (newChatsIndicator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_chats_indicator)));
    }
    TextView conversationLimitView = ViewBindings.findChildViewById(rootView, R.id.conversation_limit_view);
    if (conversationLimitView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.conversation_limit_view)));
    }
    HcOptRoundCardView createChatButtonContainer = ViewBindings.findChildViewById(rootView, R.id.create_chat_button_container);
    if (createChatButtonContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.create_chat_button_container)));
    }
    ImageView fabIcon = ViewBindings.findChildViewById(rootView, R.id.fab_icon);
    if (fabIcon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.fab_icon)));
    }
    TextView fabTitle = ViewBindings.findChildViewById(rootView, R.id.fab_title);
    if (fabTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.fab_title)));
    }
    return new FragmentHcChatsBinding((LinearLayout) rootView, toolbar, chatsBackground, chatsList, placeholder, newChatsIndicator, conversationLimitView, createChatButtonContainer, fabIcon, fabTitle);
  }
}
