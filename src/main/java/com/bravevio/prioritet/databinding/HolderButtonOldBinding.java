/*
 * Wraps the holder_button_old layout, whose root view is itself the TextView exposed as bButton,
 * so bButton and getRoot return the same object. bind does no id lookup: it rejects a null root
 * and casts it.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class HolderButtonOldBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bButton;

  private HolderButtonOldBinding(@NonNull TextView rootView, @NonNull TextView bButton) {
    this.rootView = rootView;
    this.bButton = bButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderButtonOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderButtonOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_button_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderButtonOldBinding bind(@NonNull View rootView) {
    // Null is the only check, thrown as NullPointerException with the message rootView. Any other
    // view type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView bButton = (TextView) rootView;

    return new HolderButtonOldBinding((TextView) rootView, bButton);
  }
}
