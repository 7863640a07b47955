package com.obmenix.catchapp.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

/**
 * Binding of marker_camera_controls, the controls row of the marker close-up camera.
 */
public final class MarkerCameraControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageButton retakeButton;

  @NonNull
  public final TextView exposureText;

  @NonNull
  public final TextView messageText;

  private MarkerCameraControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton flashButton, @NonNull ImageButton captureButton,
      @NonNull ImageButton retakeButton, @NonNull TextView exposureText,
      @NonNull TextView messageText) {
    this.rootLayout = rootView;
    this.flashButton = flashButton;
    this.captureButton = captureButton;
    this.retakeButton = retakeButton;
    this.exposureText = exposureText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MarkerCameraControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flash_button;
      ImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }
      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }
      id = R.id.retake_button;
      ImageButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }
      id = R.id.exposure_text;
      TextView exposureText = ViewBindings.findChildViewById(rootView, id);
      if (exposureText == null) {
        break missingId;
      }
      id = R.id.marker_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      return new MarkerCameraControlsBinding((LinearLayout) rootView, flashButton, captureButton,
          retakeButton, exposureText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
