/*
 * Binds the fragment_video_player layout, whose ConstraintLayout root holds buttons, a media3
 * PlayerView, a SeekBar and three text views: eleven child views in all. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves each view by ID in a fixed order and
 * returns one immutable holder only when all of them are present. A missing ID ends the lookup and
 * raises an exception that names it, so no field is null once an instance exists.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class FragmentVideoPlayerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout controls;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton nextButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton playPauseButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton previousButton;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout leftLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rightLayout;

  @androidx.annotation.NonNull
  public final androidx.media3.ui.PlayerView playerView;

  @androidx.annotation.NonNull
  public final android.widget.SeekBar seekBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView currentTimeText;

  @androidx.annotation.NonNull
  public final android.widget.TextView durationText;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  /**
   * Only bind calls this, after confirming each reference is non-null.
   */
  private FragmentVideoPlayerBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout controls,
      @androidx.annotation.NonNull android.widget.ImageButton nextButton,
      @androidx.annotation.NonNull android.widget.ImageButton playPauseButton,
      @androidx.annotation.NonNull android.widget.ImageButton previousButton,
      @androidx.annotation.NonNull android.widget.LinearLayout leftLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout rightLayout,
      @androidx.annotation.NonNull androidx.media3.ui.PlayerView playerView,
      @androidx.annotation.NonNull android.widget.SeekBar seekBar,
      @androidx.annotation.NonNull android.widget.TextView currentTimeText,
      @androidx.annotation.NonNull android.widget.TextView durationText,
      @androidx.annotation.NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.controls = controls;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.previousButton = previousButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentVideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentVideoPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root rather than parent; parent, when
    // given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    // Asking for attachment with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentVideoPlayerBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still set to that lookup's resource, skipping the
    // constructor and reaching the throw below. For example, if playerView is absent, the first
    // six lookups succeed, id is R.id.playerView at the break, and the message names that ID.
    missingId: {
      id = R.id.controls;
      androidx.constraintlayout.widget.ConstraintLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.nextButton;
      android.widget.ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      android.widget.ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      android.widget.ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      android.widget.LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      android.widget.LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      androidx.media3.ui.PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      android.widget.SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      android.widget.TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      android.widget.TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // titleText is found under the ID textTwo. The view with that ID must be a TextView, or the
      // unchecked assignment throws ClassCastException.
      id = R.id.textTwo;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is
      // another type.
      return new FragmentVideoPlayerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          controls, nextButton, playPauseButton, previousButton, leftLayout, rightLayout,
          playerView, seekBar, currentTimeText, durationText, titleText);
    }
    // Resolves the numeric ID of the first missing view to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
