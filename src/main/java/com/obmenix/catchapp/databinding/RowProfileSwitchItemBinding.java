/*
 * Holds the views of row_profile_switch_item: a MaterialCardView root, a SwitchMaterial and a
 * TextView. inflate creates the tree and passes its root to bind. bind looks up switch_toggle and
 * then text, and builds the holder or throws a NullPointerException naming the first id not found.
 */
package com.obmenix.catchapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmenix.catchapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class RowProfileSwitchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Taken from id switch_toggle; a view there of another type fails the generic assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final TextView text;

  private RowProfileSwitchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SwitchMaterial switchToggle, @NonNull TextView text) {
    this.rootView = rootView;
    this.switchToggle = switchToggle;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself for bind; attachToParent only controls
    // the later addView.
    View root = inflater.inflate(R.layout.row_profile_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileSwitchItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // With text absent but switch_toggle present, id holds R.id.text when the block is left, so
    // the message names text.
    missingId: {
      id = R.id.switch_toggle;
      SwitchMaterial switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowProfileSwitchItemBinding((MaterialCardView) rootView, switchToggle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
