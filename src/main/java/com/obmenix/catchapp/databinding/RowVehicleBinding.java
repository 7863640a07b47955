/*
 * Binds the row_vehicle layout, a MaterialCardView root holding many views, to typed public fields
 * so callers avoid repeated tree searches. inflate builds the tree and hands its root to bind.
 * bind looks up twenty ids one after another, wraps the locationBanner subtree in its own
 * LayoutLocationBannerBinding, reuses the root as contentCard, and builds the holder. The first id
 * not found ends the lookups and is reported in a NullPointerException, so a holder only exists
 * when every lookup succeeded.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import rs.fensano.expandableview.ExpandableView;

/**
 * Twenty-one public fields, all final and assigned once in the private constructor.
 */
public final class RowVehicleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Not looked up: bind casts the root and stores it here, so it is the same object as rootView.
   */
  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ExpandableView expandableView;

  @NonNull
  public final FrameLayout actionFrame;

  /**
   * The three ImageButtons are read from button_one, button_two and button_three.
   */
  @NonNull
  public final ImageButton buttonOne;

  @NonNull
  public final ImageButton buttonTwo;

  @NonNull
  public final ImageButton buttonThree;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A nested binding, not a view: bind finds the locationBanner view and passes it to
   * LayoutLocationBannerBinding.bind, so the banner's children are reached through this object.
   */
  @NonNull
  public final LayoutLocationBannerBinding locationBanner;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  /**
   * Argument order must match the call at the end of bind, where neighbouring parameters often
   * share a type, so swapping two TextViews or ImageButtons would still compile.
   */
  private RowVehicleBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull MaterialCardView contentCard,
      @NonNull ConstraintLayout detailsLayout, @NonNull ExpandableView expandableView,
      @NonNull FrameLayout actionFrame, @NonNull ImageButton buttonOne,
      @NonNull ImageButton buttonTwo, @NonNull ImageButton buttonThree,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull LinearLayout footerLayout, @NonNull LayoutLocationBannerBinding locationBanner,
      @NonNull MaterialCheckBox checkBox, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentCard = contentCard;
    this.detailsLayout = detailsLayout;
    this.expandableView = expandableView;
    this.actionFrame = actionFrame;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.footerLayout = footerLayout;
    this.locationBanner = locationBanner;
    this.checkBox = checkBox;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  /**
   * Returns the outer card, which is also the object contentCard holds.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With attachToRoot false, inflate returns the card from row_vehicle rather than parent, which
   * bind then casts to MaterialCardView; parent only supplies layout params until addView runs.
   */
  @NonNull
  public static RowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Lookups run in field order, and the ordinal-named fields mostly take matching ids; the
    // exceptions are imageFirst, read from image_vehicle_first, and imageSecond, read from
    // image_vehicle.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Done without a lookup, so a root of another type throws ClassCastException here, after
      // headerLayout was found and before the other ids are checked.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.expandableView;
      ExpandableView expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.actionFrame;
      FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionFrame == null) {
        break missingId;
      }

      id = R.id.button_one;
      ImageButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      ImageButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.button_three;
      ImageButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.image_vehicle_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_vehicle;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Found as a plain View because it is only the root of the nested layout; its own children
      // are resolved by the bind call below.
      id = R.id.locationBanner;
      View locationBanner = ViewBindings.findChildViewById(rootView, id);
      if (locationBanner == null) {
        break missingId;
      }
      // Runs before checkBox and the text views are looked up, so any failure inside this nested
      // bind surfaces ahead of a missing checkBox.
      LayoutLocationBannerBinding binding_locationBanner = LayoutLocationBannerBinding.bind(locationBanner);

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // text_eight is the last id; once it is found, the holder is built and the error path below
      // is skipped.
      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      return new RowVehicleBinding((MaterialCardView) rootView, headerLayout, contentCard,
          detailsLayout, expandableView, actionFrame, buttonOne, buttonTwo, buttonThree, imageFirst,
          imageSecond, footerLayout, binding_locationBanner, checkBox, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven, textEight);
    }
    // id holds whichever lookup failed first; if text_one and text_five are both absent, only
    // text_one's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
