/*
 * Binds the activity_video_player layout: a play button, two linear layouts, a Media3 PlayerView,
 * a seek bar and three time texts, all inside a ConstraintLayout root. inflate inflates the layout
 * unattached, adds it to the parent only on request and passes the root to bind. bind resolves
 * each child by id in a fixed order inside one labelled block, and any failed lookup ends in a
 * NullPointerException naming that id. Only a fully resolved layout produces a binding, so every
 * public field is non-null afterwards.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameter order must match the call in bind, because most of these arguments share a type: the
   * three TextViews and the two LinearLayouts could be swapped without a compile error.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton playButton, @NonNull LinearLayout controlsLayout,
      @NonNull LinearLayout infoLayout, @NonNull PlayerView playerView, @NonNull SeekBar seekBar,
      @NonNull TextView currentTimeText, @NonNull TextView durationText,
      @NonNull TextView timeText) {
    this.rootLayout = rootView;
    this.playButton = playButton;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is what bind receives, because inflation is always detached and attachment
    // is done separately.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run play button, controls, info, player view, seek bar, current time, duration, time
    // text. If both the seek bar and the duration text are missing, only the seek bar is named.
    missingId: {
      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Each lookup reassigns id before searching, so the break paths need no extra state to
      // report which view failed.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; any other root type throws ClassCastException.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, playButton, controlsLayout,
          infoLayout, playerView, seekBar, currentTimeText, durationText, timeText);
    }
    // The int id left by the failed lookup becomes a resource name, e.g. the seek_bar entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
