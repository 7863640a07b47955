/*
 * Binds the activity_web_view layout, whose FrameLayout root also serves as the container field.
 * inflate inflates the layout unattached, adds it to the parent only when asked, and passes the
 * root to bind. bind performs no child lookups: it checks the root for null and wraps it.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmenix.catchapp.R;

/**
 * The type ActivityWebViewBinding.
 */
@SuppressWarnings("unused")
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Refers to the same FrameLayout as rootLayout, because bind passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootLayout = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, a null root is the only NullPointerException bind raises, and
    // its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ActivityWebViewBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
