/*
 * Binds the fragment_background_setup layout, exposing ten material buttons, two toggle groups, a
 * recycler view and three text views under a LinearLayoutCompat root. inflate inflates without
 * attaching, optionally adds the root to parent, and calls bind. bind resolves sixteen children
 * one after another and hands them positionally to the private constructor, so the order of
 * lookups, of constructor parameters and of field assignments must agree. The first absent id
 * stops the lookups and is reported by its resource name.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.obmenix.catchapp.R;

public final class FragmentBackgroundSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final MaterialButton ninthButton;

  @NonNull
  public final MaterialButton tenthButton;

  @NonNull
  public final MaterialButtonToggleGroup firstGroup;

  @NonNull
  public final MaterialButtonToggleGroup secondGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   */
  private FragmentBackgroundSetupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton fifthButton, @NonNull MaterialButton sixthButton,
      @NonNull MaterialButton seventhButton, @NonNull MaterialButton eighthButton,
      @NonNull MaterialButton ninthButton, @NonNull MaterialButton tenthButton,
      @NonNull MaterialButtonToggleGroup firstGroup,
      @NonNull MaterialButtonToggleGroup secondGroup, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is not asked to attach, it returns the inflated LinearLayoutCompat
    // root, which bind expects. When attachToParent is true, parent must not be null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_background_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids button1 through button10 land in the fields firstButton through tenthButton in the
      // same order, so button1 becomes firstButton and button10 becomes tenthButton.
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      MaterialButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      MaterialButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      MaterialButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      MaterialButton button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      MaterialButton button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button10;
      MaterialButton button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      // The two toggle groups are looked up separately from the buttons, and the binding does not
      // record which buttons belong to which group.
      id = R.id.firstGroup;
      MaterialButtonToggleGroup firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      MaterialButtonToggleGroup secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textView2 and textView3 use ids that match their field names, whereas textView4 below
      // reads the id textView4_048d.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4_048d;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: the locals button1 to button10 fill
      // firstButton to tenthButton, then come the groups, the recycler view and the three text
      // views. The cast requires a LinearLayoutCompat root or throws ClassCastException.
      return new FragmentBackgroundSetupBinding((LinearLayoutCompat) rootView, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, button10, firstGroup,
          secondGroup, recyclerView, textView2, textView3, textView4);
    }
    // For example, if secondGroup is absent, the first eleven lookups succeed and the twelfth
    // breaks with id holding R.id.secondGroup, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
