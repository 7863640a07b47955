/*
 * Binds the fragment_video_record layout. Its ConstraintLayout root holds a CameraX PreviewView, a
 * Chronometer, three image views, three cards, a RecyclerView, a LinearLayout and four text views.
 * inflate builds the view tree and passes its root to bind, which looks up each of the fourteen
 * children by ID in turn. bind builds the holder only after every lookup succeeds. The first
 * absent ID stops the sequence and is reported in a NullPointerException, so a returned instance
 * never has a null field.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class FragmentVideoRecordBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageOne;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageTwo;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageThree;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linearLayout;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView cardOne;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView cardTwo;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView cardThree;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final android.widget.TextView textOne;

  @androidx.annotation.NonNull
  public final android.widget.TextView textTwo;

  @androidx.annotation.NonNull
  public final android.widget.TextView textThree;

  @androidx.annotation.NonNull
  public final android.widget.TextView textFour;

  @androidx.annotation.NonNull
  public final android.widget.Chronometer timer;

  @androidx.annotation.NonNull
  public final androidx.camera.view.PreviewView cameraPreview;

  /**
   * Private so that bind, which has already null-checked every argument, is the only way to build
   * an instance.
   */
  private FragmentVideoRecordBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView imageOne,
      @androidx.annotation.NonNull android.widget.ImageView imageTwo,
      @androidx.annotation.NonNull android.widget.ImageView imageThree,
      @androidx.annotation.NonNull android.widget.LinearLayout linearLayout,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cardOne,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cardTwo,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cardThree,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull android.widget.TextView textOne,
      @androidx.annotation.NonNull android.widget.TextView textTwo,
      @androidx.annotation.NonNull android.widget.TextView textThree,
      @androidx.annotation.NonNull android.widget.TextView textFour,
      @androidx.annotation.NonNull android.widget.Chronometer timer,
      @androidx.annotation.NonNull androidx.camera.view.PreviewView cameraPreview) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.linearLayout = linearLayout;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.timer = timer;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentVideoRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no parent-derived LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentVideoRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentVideoRecordBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; reaching the return
    // inside it means all fourteen views were found.
    missingId: {
      id = R.id.imageOne;
      android.widget.ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      android.widget.ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      android.widget.ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // linearLayout is looked up under the ID leftLayout, so the field name and the layout ID
      // differ; a change to either must keep them paired.
      id = R.id.leftLayout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.cardOne;
      com.google.android.material.card.MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.cardTwo;
      com.google.android.material.card.MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.cardThree;
      com.google.android.material.card.MaterialCardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textOne is found under the ID durationText, while textTwo through textFour use IDs
      // matching their names.
      id = R.id.durationText;
      android.widget.TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      android.widget.TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      android.widget.TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      android.widget.TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.timer;
      android.widget.Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // This is the last lookup. If only cameraPreview is absent, thirteen lookups have passed, id
      // equals R.id.cameraPreview at the break, and the message names it.
      id = R.id.cameraPreview;
      androidx.camera.view.PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentVideoRecordBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          imageOne, imageTwo, imageThree, linearLayout, cardOne, cardTwo, cardThree, recyclerView,
          textOne, textTwo, textThree, textFour, timer, cameraPreview);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
