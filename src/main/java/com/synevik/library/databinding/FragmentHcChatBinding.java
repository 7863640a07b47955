package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.ui.screens.knowledge_base.article.HcArticlePlaceholderView;
import com.synevik.library.utils.cancel_popup.HcBottomPopupView;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer;
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer;
import com.synevik.library.utils.views.fab.HcScrollDownFab;
import com.synevik.library.utils.views.input.HcInputView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentHcChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutHcBottomToolsBinding bottomToolsLayout;

  @NonNull
  public final HCBrandingView brandingView;

  @NonNull
  public final HCToolbarView chatHeaderView;

  @NonNull
  public final FrameLayout childFragments;

  @NonNull
  public final HcScrollDownFab fabDown;

  @NonNull
  public final AdditionalChatContainer fabMedia;

  @NonNull
  public final FrameLayout hcChatMainLayout;

  @NonNull
  public final UnderKeyboardAdditionalChatContainer hcUnderKeyboardAdditionalWidgetsContainer;

  @NonNull
  public final HcInputView inputFormLayout;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final FrameLayout messagesListWrapper;

  @NonNull
  public final HcArticlePlaceholderView placeholder;

  @NonNull
  public final HcBottomPopupView popupView;

  private FragmentHcChatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHcBottomToolsBinding bottomToolsLayout,
      @NonNull HCBrandingView brandingView,
      @NonNull HCToolbarView chatHeaderView,
      @NonNull FrameLayout childFragments,
      @NonNull HcScrollDownFab fabDown,
      @NonNull AdditionalChatContainer fabMedia,
      @NonNull FrameLayout hcChatMainLayout,
      @NonNull UnderKeyboardAdditionalChatContainer hcUnderKeyboardAdditionalWidgetsContainer,
      @NonNull HcInputView inputFormLayout,
      @NonNull RecyclerView messagesList,
      @NonNull FrameLayout messagesListWrapper,
      @NonNull HcArticlePlaceholderView placeholder,
      @NonNull HcBottomPopupView popupView) {
    this.rootView = rootView;
    this.bottomToolsLayout = bottomToolsLayout;
    this.brandingView = brandingView;
    this.chatHeaderView = chatHeaderView;
    this.childFragments = childFragments;
    this.fabDown = fabDown;
    this.fabMedia = fabMedia;
    this.hcChatMainLayout = hcChatMainLayout;
    this.hcUnderKeyboardAdditionalWidgetsContainer = hcUnderKeyboardAdditionalWidgetsContainer;
    this.inputFormLayout = inputFormLayout;
    this.messagesList = messagesList;
    this.messagesListWrapper = messagesListWrapper;
    this.placeholder = placeholder;
    this.popupView = popupView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHcChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hc_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHcChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottomToolsLayout;
      View bottomToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolsLayout == null) {
        break missingId;
      }
      // The included sheet layout gets its own binding, built from the view found here.
      LayoutHcBottomToolsBinding binding_bottomToolsLayout = LayoutHcBottomToolsBinding.bind(bottomToolsLayout);

      id = R.id.brandingView;
      HCBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
      if (brandingView == null) {
        break missingId;
      }

      id = R.id.chatHeaderView;
      HCToolbarView chatHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (chatHeaderView == null) {
        break missingId;
      }

      id = R.id.childFragments;
      FrameLayout childFragments = ViewBindings.findChildViewById(rootView, id);
      if (childFragments == null) {
        break missingId;
      }

      id = R.id.fabDown;
      HcScrollDownFab fabDown = ViewBindings.findChildViewById(rootView, id);
      if (fabDown == null) {
        break missingId;
      }

      id = R.id.fabMedia;
      AdditionalChatContainer fabMedia = ViewBindings.findChildViewById(rootView, id);
      if (fabMedia == null) {
        break missingId;
      }

      id = R.id.hcChatMainLayout;
      FrameLayout hcChatMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (hcChatMainLayout == null) {
        break missingId;
      }

      id = R.id.hcUnderKeyboardAdditionalWidgetsContainer;
      UnderKeyboardAdditionalChatContainer hcUnderKeyboardAdditionalWidgetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hcUnderKeyboardAdditionalWidgetsContainer == null) {
        break missingId;
      }

      id = R.id.inputFormLayout;
      HcInputView inputFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFormLayout == null) {
        break missingId;
      }

      id = R.id.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.messagesListWrapper;
      FrameLayout messagesListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messagesListWrapper == null) {
        break missingId;
      }

      id = R.id.placeholder;
      HcArticlePlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.popupView;
      HcBottomPopupView popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      return new FragmentHcChatBinding((CoordinatorLayout) rootView, binding_bottomToolsLayout, brandingView, chatHeaderView, childFragments, fabDown, fabMedia, hcChatMainLayout, hcUnderKeyboardAdditionalWidgetsContainer, inputFormLayout, messagesList, messagesListWrapper, placeholder, popupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
