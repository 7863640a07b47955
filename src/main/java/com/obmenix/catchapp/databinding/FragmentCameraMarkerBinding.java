package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

/**
 * Binding of fragment_camera_marker: preview, capture and back buttons, and the included controls.
 */
public final class FragmentCameraMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton markerButton;

  @NonNull
  public final MarkerCameraControlsBinding cameraControls;

  private FragmentCameraMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView previewView, @NonNull ImageButton imageButton,
      @NonNull ImageButton markerButton, @NonNull MarkerCameraControlsBinding cameraControls) {
    this.rootLayout = rootView;
    this.previewView = previewView;
    this.imageButton = imageButton;
    this.markerButton = markerButton;
    this.cameraControls = cameraControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCameraMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }
      id = R.id.marker_button;
      ImageButton markerButton = ViewBindings.findChildViewById(rootView, id);
      if (markerButton == null) {
        break missingId;
      }
      id = R.id.camera_controls;
      View cameraControls = ViewBindings.findChildViewById(rootView, id);
      if (cameraControls == null) {
        break missingId;
      }
      return new FragmentCameraMarkerBinding((FrameLayout) rootView, previewView, imageButton,
          markerButton, MarkerCameraControlsBinding.bind(cameraControls));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
