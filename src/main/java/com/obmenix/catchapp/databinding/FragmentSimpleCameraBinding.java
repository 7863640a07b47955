/*
 * Binds the fragment_simple_camera layout: a CameraX PreviewView, a MaterialButton, an ImageButton
 * and an included layout wrapped by CameraControlsBinding, all on a ConstraintLayout root. inflate
 * creates the tree and bind resolves each view by ID, so callers reach the preview and controls
 * through fields. The first absent ID aborts binding with a NullPointerException naming it.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obmenix.catchapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentSimpleCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraControlsBinding included;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final ImageButton moveCameraManager;

  @NonNull
  public final PreviewView previewView;

  private FragmentSimpleCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraControlsBinding included, @NonNull MaterialButton materialButton,
      @NonNull ImageButton moveCameraManager, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.included = included;
    this.materialButton = materialButton;
    this.moveCameraManager = moveCameraManager;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view in the order
    // included, materialButton, moveCameraManager, previewView.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // CameraControlsBinding.bind runs on the included view before the later lookups, so it has
      // already been called even when binding then fails on a missing view.
      CameraControlsBinding binding_included = CameraControlsBinding.bind(included);

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.moveCameraManager;
      ImageButton moveCameraManager = ViewBindings.findChildViewById(rootView, id);
      if (moveCameraManager == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSimpleCameraBinding((ConstraintLayout) rootView, binding_included,
          materialButton, moveCameraManager, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
