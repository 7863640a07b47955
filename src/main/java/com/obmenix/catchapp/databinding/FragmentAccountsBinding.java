/*
 * Binds the fragment_accounts layout to a LinearLayout root plus nine children: three material
 * buttons, a ConstraintLayout, an image button, a nested row-account binding, a recycler view, a
 * title text view and a plain view. The inflate overloads inflate the layout and pass its root to
 * bind. bind walks the ids in a fixed order and either returns a fully filled binding or throws an
 * exception naming the first id it could not find.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obmenix.catchapp.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final RowAccountBinding rowAccount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  private FragmentAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull ConstraintLayout constraint,
      @NonNull ImageButton imageButton4, @NonNull RowAccountBinding rowAccount,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull View view) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.constraint = constraint;
    this.imageButton4 = imageButton4;
    this.rowAccount = rowAccount;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attach set to false so it returns the layout's root rather than
    // parent. addView then attaches the root when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      // rowAccount is looked up as a plain View and then wrapped by RowAccountBinding.bind, so the
      // field exposes that row's own binding and not the view.
      id = R.id.rowAccount;
      View rowAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowAccount == null) {
        break missingId;
      }
      RowAccountBinding binding_rowAccount = RowAccountBinding.bind(rowAccount);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleText is bound from the id vehicleName, the same id DialogVinDecodingBinding uses for
      // its textView2.
      id = R.id.vehicleName;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The field view comes from the id divider.
      id = R.id.divider;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The arguments follow constructor order,
      // which places constraint fourth and the row binding sixth.
      return new FragmentAccountsBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, constraint, imageButton4, binding_rowAccount, recyclerView, titleText, view);
    }
    // This point is reached only by break, so id is always the one whose lookup returned null.
    // getResourceName converts it to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
