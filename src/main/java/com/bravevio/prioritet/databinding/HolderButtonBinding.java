/*
 * Binds the holder_button layout, a ConstraintLayout root with a text view and an image view
 * inside. inflate creates the layout and hands its root to bind. bind finds both children by id
 * and builds the binding only when both exist; otherwise it throws with the id of the first one
 * missing.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class HolderButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bButton;

  @NonNull
  public final ImageView buttonIcon;

  private HolderButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bButton,
      @NonNull ImageView buttonIcon) {
    this.rootView = rootView;
    this.bButton = bButton;
    this.buttonIcon = buttonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the add below happens only when requested. If attachToParent
    // is true with a null parent, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.holder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.b_button;
      TextView bButton = rootView.findViewById(id);
      if (bButton == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = rootView.findViewById(id);
      if (buttonIcon == null) {
        break missingId;
      }

      // Reached only when b_button and button_icon were both found. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new HolderButtonBinding((ConstraintLayout) rootView, bButton, buttonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
