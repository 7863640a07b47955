package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

/**
 * Binding of fragment_frame_setup: the preset name, the waiting layout and the preset's targets.
 */
public final class FragmentFrameSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WaitingLayoutBinding waitingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFrameSetupBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull WaitingLayoutBinding waitingLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.subtitleText = subtitleText;
    this.waitingLayout = waitingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFrameSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_frame_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrameSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.waitingLayout;
      View waitingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayoutView == null) {
        break missingId;
      }
      WaitingLayoutBinding waitingLayout = WaitingLayoutBinding.bind(waitingLayoutView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentFrameSetupBinding((LinearLayout) rootView, subtitleText, waitingLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
