/*
 * Binds the new-vehicle screen, R.layout.fragment_new_vehicle, whose root is a LinearLayout. The
 * binding holds direct view references and two nested bindings for included layouts. inflate
 * creates the tree and delegates to bind. bind resolves seventeen IDs in order, and for each
 * include it wraps the found view with that layout's own binding class. The first missing ID ends
 * binding with a NullPointerException naming it. Every field is final and set once through the
 * private constructor.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.obmenix.catchapp.R;

public final class FragmentNewVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CheckBox cbAutomatic;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Holds the nested binding of an included layout rather than a plain view, so the included
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutLocationBannerBinding locationBanner;

  /**
   * The three icons come from suffixed IDs (R.id.firstIcon_0284, R.id.secondIcon_0285 and
   * R.id.thirdIcon_029c), not the R.id.firstIcon family that FragmentLoginBinding uses.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Also a nested binding, built from the view found under R.id.actionBanner.
   */
  @NonNull
  public final LayoutLocationActionBannerBinding actionBanner;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final FrameLayout innerContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.titleText; secondTitleText comes from R.id.txtSelectCar.
   */
  @NonNull
  public final TextView firstTitleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that both nested bindings and all the views arrive already resolved from bind.
   */
  private FragmentNewVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat containerLayout, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton cancelButton, @NonNull CheckBox cbAutomatic,
      @NonNull AppCompatEditText editText, @NonNull LayoutLocationBannerBinding locationBanner,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LayoutLocationActionBannerBinding actionBanner, @NonNull LinearLayout innerLayout,
      @NonNull FrameLayout innerContainer, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstTitleText,
      @NonNull TextView secondTitleText, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.cbAutomatic = cbAutomatic;
    this.editText = editText;
    this.locationBanner = locationBanner;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.actionBanner = actionBanner;
    this.innerLayout = innerLayout;
    this.innerContainer = innerContainer;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but returns the layout's own root; when
   * attachToParent is true, a non-null parent is needed for addView.
   */
  @NonNull
  public static FragmentNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the IDs in a fixed order, setting id before each lookup, so a break reports the first
   * absent view. For example, if the containerLayout and both buttons are present but cbAutomatic
   * is not, the message names R.id.cbAutomatic.
   */
  @NonNull
  public static FragmentNewVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerLayout;
      LinearLayoutCompat containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cbAutomatic;
      CheckBox cbAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (cbAutomatic == null) {
        break missingId;
      }

      // Field editText is filled from R.id.editText_016e.
      id = R.id.editText_016e;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The include's root is looked up as a plain View, so its ID is checked here, and a miss
      // reports R.id.locationBanner before the nested binding is ever built.
      id = R.id.locationBanner;
      View locationBanner = ViewBindings.findChildViewById(rootView, id);
      if (locationBanner == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so the nested binding exists before the later lookups run;
      // if a later view is missing, the exception is thrown and this binding is never returned.
      LayoutLocationBannerBinding binding_locationBanner = LayoutLocationBannerBinding.bind(locationBanner);

      id = R.id.firstIcon_0284;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon_0285;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon_029c;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // Second include, handled the same way: found as a View and then wrapped by its own binding
      // class.
      id = R.id.actionBanner;
      View actionBanner = ViewBindings.findChildViewById(rootView, id);
      if (actionBanner == null) {
        break missingId;
      }
      LayoutLocationActionBannerBinding binding_actionBanner = LayoutLocationActionBannerBinding.bind(actionBanner);

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      FrameLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtSelectCar;
      TextView txtSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the layout's root to
      // be a LinearLayout.
      return new FragmentNewVehicleBinding((LinearLayout) rootView, containerLayout, saveButton,
          cancelButton, cbAutomatic, editText, binding_locationBanner, firstIcon, secondIcon,
          thirdIcon, binding_actionBanner, innerLayout, innerContainer, cardView, recyclerView,
          titleText, txtSelectCar, txtTitle);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
