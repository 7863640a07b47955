package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView;
import com.synevik.library.ui.screens.knowledge_base.article.HcArticlePlaceholderView;
import com.synevik.library.ui.screens.knowledge_base.article.HcMissingTranslationsView;
import com.tornelin.widget.AvatarView;

public final class LayoutHckbArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final NestedScrollView scrollContentContainer;
  @NonNull public final TextView articleTitle;
  @NonNull public final TextView articleDescription;
  @NonNull public final HcMissingTranslationsView missingTranslations;
  @NonNull public final LinearLayout authorInfoContainer;
  @NonNull public final AvatarView authorAvatar;
  @NonNull public final TextView authorName;
  @NonNull public final TextView articleDate;
  @NonNull public final View dividerTop;
  @NonNull public final ArticleWebView webView;
  @NonNull public final View dividerBottom;
  @NonNull public final FrameLayout ratingContainer;
  @NonNull public final View progressHorizontal;
  @NonNull public final HcArticlePlaceholderView placeholder;

  private LayoutHckbArticleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    scrollContentContainer = find(rootView, R.id.scroll_content_container);
    articleTitle = find(rootView, R.id.article_title);
    articleDescription = find(rootView, R.id.article_description);
    missingTranslations = find(rootView, R.id.missing_translations);
    authorInfoContainer = find(rootView, R.id.author_info_container);
    authorAvatar = find(rootView, R.id.author_avatar);
    authorName = find(rootView, R.id.author_name);
    articleDate = find(rootView, R.id.article_date);
    dividerTop = find(rootView, R.id.divider_top);
    webView = find(rootView, R.id.web_view);
    dividerBottom = find(rootView, R.id.divider_bottom);
    ratingContainer = find(rootView, R.id.rating_container);
    progressHorizontal = find(rootView, R.id.progress_horizontal);
    placeholder = find(rootView, R.id.placeholder);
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
  public static LayoutHckbArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hckb_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHckbArticleBinding bind(@NonNull View rootView) {
    return new LayoutHckbArticleBinding((FrameLayout) rootView);
  }
}
