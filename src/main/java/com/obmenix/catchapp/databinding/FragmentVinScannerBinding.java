/*
 * Binds the fragment_vin_scanner layout, whose FrameLayout root holds an ImageView, a
 * ScannerOverlay, a SwitchCompat, a status TextView and a CameraX PreviewView. The inflate
 * overloads inflate the layout and hand the root to bind. bind finds the five children by ID in
 * order and returns an immutable holder, or throws naming the first ID it cannot find.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class FragmentVinScannerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  /**
   * A custom view class from the app's vin package; the layout must declare that class for this
   * ID, or the unchecked assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final com.obmenix.catchapp.vin.ScannerOverlay scannerOverlay;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SwitchCompat toggle;

  @androidx.annotation.NonNull
  public final android.widget.TextView statusText;

  @androidx.annotation.NonNull
  public final androidx.camera.view.PreviewView cameraPreview;

  private FragmentVinScannerBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull com.obmenix.catchapp.vin.ScannerOverlay scannerOverlay,
      @androidx.annotation.NonNull androidx.appcompat.widget.SwitchCompat toggle,
      @androidx.annotation.NonNull android.widget.TextView statusText,
      @androidx.annotation.NonNull androidx.camera.view.PreviewView cameraPreview) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.scannerOverlay = scannerOverlay;
    this.toggle = toggle;
    this.statusText = statusText;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentVinScannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentVinScannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_vin_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentVinScannerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming it. For example, if toggle is missing, the first
    // two lookups pass, id is R.id.toggle, and the message reports that ID.
    missingId: {
      id = R.id.imageView_0283;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scannerOverlay;
      com.obmenix.catchapp.vin.ScannerOverlay scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.toggle;
      androidx.appcompat.widget.SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.statusText_04bd;
      android.widget.TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      androidx.camera.view.PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentVinScannerBinding((android.widget.FrameLayout) rootView, imageView,
          scannerOverlay, toggle, statusText, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
