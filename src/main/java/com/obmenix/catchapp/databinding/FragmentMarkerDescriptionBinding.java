/*
 * Binds the marker description form, R.layout.fragment_marker_description, to typed view
 * references. inflate creates the tree and delegates to bind. bind resolves thirteen views by ID
 * in a fixed order and builds the immutable binding through the private constructor. Several
 * fields take IDs whose names differ from the field's name, so a change to an ID in the layout
 * must be matched in bind, not looked up by field name. Lookup stops at the first missing ID and
 * throws a NullPointerException naming it.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obmenix.catchapp.R;

public final class FragmentMarkerDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled from R.id.container_02ab; this ConstraintLayout and frameContainer are separate views,
   * both found beneath the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Bound to R.id.button4; cancelButton and deleteButton come from R.id.materialButton2 and
   * R.id.deleteButton_02f5.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  @NonNull
  public final TextInputLayout descriptionInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * The three title fields are filled from R.id.tvMarkerName, R.id.txtTitle and R.id.vehicleName,
   * in that order.
   */
  @NonNull
  public final TextView firstTitleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView thirdTitleText;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private FragmentMarkerDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText descriptionInput, @NonNull TextInputEditText nameInput,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout container,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton deleteButton, @NonNull AppCompatSpinner typeSpinner,
      @NonNull TextInputLayout descriptionInputLayout, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextView firstTitleText, @NonNull TextView secondTitleText,
      @NonNull TextView thirdTitleText) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.nameInput = nameInput;
    this.frameContainer = frameContainer;
    this.container = container;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.typeSpinner = typeSpinner;
    this.descriptionInputLayout = descriptionInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkerDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get its layout params, but never lets inflate attach, so the
   * returned view is the layout's root; addView attaches it only on request and then needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentMarkerDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marker_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same fail-fast lookup as the other bindings. For example, a tree that has the first four views
   * but lacks button4 breaks with id equal to R.id.button4, and the exception names that ID.
   */
  @NonNull
  public static FragmentMarkerDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.container_02ab;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.materialButton2;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton_02f5;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      AppCompatSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.descriptionInputLayout;
      TextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // The local is named titleText but is passed as firstTitleText.
      id = R.id.tvMarkerName;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters, since many of them share a type
      // and a swap would still compile but bind the wrong view to a field.
      return new FragmentMarkerDescriptionBinding((ConstraintLayout) rootView, descriptionInput,
          nameInput, frameContainer, container, saveButton, cancelButton, deleteButton, typeSpinner,
          descriptionInputLayout, nameInputLayout, titleText, txtTitle, vehicleName);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
