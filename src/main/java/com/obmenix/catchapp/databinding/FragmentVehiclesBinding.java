/*
 * Binds the views of the fragment_vehicles layout to typed final fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the new root to
 * bind. bind finds fourteen child views by ID and wraps them, with the ConstraintLayout root, in
 * one immutable instance. bind stops at the first ID it cannot find and throws, so an instance
 * exists only when every field is non-null. getRoot hands back the root view so the caller can
 * place it in a hierarchy.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.obmenix.catchapp.R;

public final class FragmentVehiclesBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText textInput;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton firstButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton secondButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton thirdButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton fourthButton;

  @androidx.annotation.NonNull
  public final android.widget.ImageButton fifthButton;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout frame;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linearLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView;

  @androidx.annotation.NonNull
  public final android.view.View divider;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores the references.
   */
  private FragmentVehiclesBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView card,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText textInput,
      @androidx.annotation.NonNull android.widget.ImageButton firstButton,
      @androidx.annotation.NonNull android.widget.ImageButton secondButton,
      @androidx.annotation.NonNull android.widget.ImageButton thirdButton,
      @androidx.annotation.NonNull android.widget.ImageButton fourthButton,
      @androidx.annotation.NonNull android.widget.ImageButton fifthButton,
      @androidx.annotation.NonNull android.widget.FrameLayout frame,
      @androidx.annotation.NonNull android.widget.LinearLayout linearLayout,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout inputLayout,
      @androidx.annotation.NonNull android.widget.TextView textView,
      @androidx.annotation.NonNull android.view.View divider) {
    this.rootView = rootView;
    this.card = card;
    this.textInput = textInput;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.frame = frame;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.inputLayout = inputLayout;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentVehiclesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent to turn its layout_
    // attributes into LayoutParams, and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentVehiclesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself, which bind
    // needs; with true the inflater would return parent instead. parent, when given, still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_vehicles, parent, false);
    // Adding the view by hand after inflation has the same effect as attachToRoot; a true flag
    // with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentVehiclesBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed check breaks out of this labeled block, skips the constructor and falls through
    // to the throw below. Order decides only which ID is reported: if card is found but textInput
    // is not, id still equals R.id.textInput at the break and the message names that resource.
    missingId: {
      id = R.id.card;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the ID. The result is assigned without a type check, so a view of
      // another class under this ID throws ClassCastException.
      com.google.android.material.card.MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.textInput;
      com.google.android.material.textfield.TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.firstButton_0230;
      android.widget.ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // secondButton is looked up under the ID nextButton, so renaming that ID in the layout
      // changes which view this field gets.
      id = R.id.nextButton;
      android.widget.ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton_0233;
      android.widget.ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      android.widget.ImageButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifthButton;
      android.widget.ImageButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.frame;
      android.widget.FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_03b0;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // swipeRefresh is found under the ID swipeRefreshLayout; the field name and the layout ID
      // differ.
      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      com.google.android.material.textfield.TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textView_04ac;
      android.widget.TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentVehiclesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          card, textInput, firstButton, secondButton, thirdButton, fourthButton, fifthButton, frame,
          linearLayout, recyclerView, swipeRefresh, inputLayout, textView, divider);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, so the
    // NullPointerException reports which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
