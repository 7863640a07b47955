package com.synevik.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synevik.library.R;

public final class LayoutHcBottomToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout KbArticleDetailsFragment;

  @NonNull
  public final View sheetPointer;

  @NonNull
  public final LinearLayout toolsContainer;

  private LayoutHcBottomToolsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout KbArticleDetailsFragment, @NonNull View sheetPointer,
      @NonNull LinearLayout toolsContainer) {
    this.rootView = rootView;
    this.KbArticleDetailsFragment = KbArticleDetailsFragment;
    this.sheetPointer = sheetPointer;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHcBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hc_bottom_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHcBottomToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.KbArticleDetailsFragment;
      FrameLayout KbArticleDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (KbArticleDetailsFragment == null) {
        break missingId;
      }

      id = R.id.sheetPointer;
      View sheetPointer = ViewBindings.findChildViewById(rootView, id);
      if (sheetPointer == null) {
        break missingId;
      }

      // The root is the sheet itself; an include may give it another id.
      LinearLayout toolsContainer = (LinearLayout) rootView;

      return new LayoutHcBottomToolsBinding((LinearLayout) rootView, KbArticleDetailsFragment,
          sheetPointer, toolsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
