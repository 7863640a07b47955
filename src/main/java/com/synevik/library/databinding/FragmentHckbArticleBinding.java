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
import com.synevik.library.ui.screens.knowledge_base.article.HcArticleView;

public final class FragmentHckbArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final HcArticleView articleView;

  private FragmentHckbArticleBinding(@NonNull FrameLayout rootView,
      @NonNull HcArticleView articleView) {
    this.rootView = rootView;
    this.background = rootView;
    this.articleView = articleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHckbArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hckb_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHckbArticleBinding bind(@NonNull View rootView) {
    HcArticleView articleView = ViewBindings.findChildViewById(rootView, R.id.article_view);
    if (articleView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.article_view)));
    }
    return new FragmentHckbArticleBinding((FrameLayout) rootView, articleView);
  }
}
