/*
 * Binds the fragment_add_marker layout: a LinearLayout, a MarkerImageView from the image_marker
 * library, two material buttons and two text views under a ConstraintLayout root. Every entry
 * point finishes in bind, which resolves the six children by id in order. It builds the binding
 * only when none is missing; otherwise it throws with the missing id's resource name.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.obmenix.catchapp.R;
import eu.brrm.image_marker.MarkerImageView;

public final class FragmentAddMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MarkerImageView markerImage;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private FragmentAddMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull MarkerImageView markerImage,
      @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.layout = layout;
    this.markerImage = markerImage;
    this.materialButton = materialButton;
    this.materialButton2 = materialButton2;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.markerImage;
      MarkerImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // materialButton is read from the id button4, while materialButton2 uses an id that matches
      // its field name.
      id = R.id.button4;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      // The two text views come from tvMarkerName and tvDate, filling textView and textView2 in
      // that order.
      id = R.id.tvMarkerName;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only roots of that type; any other root
      // type throws ClassCastException here.
      return new FragmentAddMarkerBinding((ConstraintLayout) rootView, layout, markerImage,
          materialButton, materialButton2, textView, textView2);
    }
    // For example, with a layout lacking markerImage, bind exits at the second lookup and the
    // message carries that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
