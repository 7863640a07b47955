/*
 * Binds the marker details card, R.layout.fragment_marker_details, to typed references for its
 * close button, image, button row, modify and delete buttons and four text fields. inflate builds
 * the tree and passes its root to bind. bind looks up nine views in order, fails on the first
 * missing one, and builds the immutable binding through the private constructor. Two fields come
 * from IDs whose names do not match them.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obmenix.catchapp.R;

public final class FragmentMarkerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from R.id.imageButton4.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView ivMarkerImage;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton modifyButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView tvMarkerName;

  @NonNull
  public final TextView tvMarkerType;

  @NonNull
  public final TextView tvDate;

  /**
   * Comes from R.id.vehicleName, the same ID constant that FragmentMarkerDescriptionBinding stores
   * as thirdTitleText.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private FragmentMarkerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageView ivMarkerImage,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton modifyButton,
      @NonNull MaterialButton deleteButton, @NonNull TextView tvMarkerName,
      @NonNull TextView tvMarkerType, @NonNull TextView tvDate, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivMarkerImage = ivMarkerImage;
    this.linearLayout2 = linearLayout2;
    this.modifyButton = modifyButton;
    this.deleteButton = deleteButton;
    this.tvMarkerName = tvMarkerName;
    this.tvMarkerType = tvMarkerType;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so inflate returns the layout's root, which bind needs; attaching
   * with addView happens afterwards, and only when asked.
   */
  @NonNull
  public static FragmentMarkerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so when a view is absent the break leaves id naming it. For
   * example, with tvDate missing, the first seven views succeed and the exception names
   * R.id.tvDate.
   */
  @NonNull
  public static FragmentMarkerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageButton4;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivMarkerImage;
      ImageView ivMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerImage == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.modifyButton;
      MaterialButton modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tvMarkerName;
      TextView tvMarkerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerName == null) {
        break missingId;
      }

      id = R.id.tvMarkerType;
      TextView tvMarkerType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerType == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The description text is looked up under this ID.
      id = R.id.vehicleName;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine views were found.
      return new FragmentMarkerDetailsBinding((ConstraintLayout) rootView, btnClose, ivMarkerImage,
          linearLayout2, modifyButton, deleteButton, tvMarkerName, tvMarkerType, tvDate,
          tvDescription);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
