/*
 * Binds the holder_sensors layout, a ConstraintLayout root containing three text views. bind uses
 * the root itself as the linearLayout field, so linearLayout and getRoot are the same object, then
 * finds the three text views by id in order. inflate builds the layout and defers to bind. A
 * binding is constructed only when all three text views are present.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class HolderSensorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView sensHum;

  @NonNull
  public final TextView sensTemp;

  @NonNull
  public final TextView sensorName;

  private HolderSensorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView sensHum,
      @NonNull TextView sensTemp, @NonNull TextView sensorName) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.sensHum = sensHum;
    this.sensTemp = sensTemp;
    this.sensorName = sensorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the add under the caller's control. If attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.holder_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSensorsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This cast runs first, before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every text view exists.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.sensHum;
      TextView sensHum = rootView.findViewById(id);
      if (sensHum == null) {
        break missingId;
      }

      id = R.id.sensTemp;
      TextView sensTemp = rootView.findViewById(id);
      if (sensTemp == null) {
        break missingId;
      }

      id = R.id.sensorName;
      TextView sensorName = rootView.findViewById(id);
      if (sensorName == null) {
        break missingId;
      }

      return new HolderSensorsBinding((ConstraintLayout) rootView, linearLayout, sensHum, sensTemp,
          sensorName);
    }
    // If sensHum and sensTemp are found but sensorName is not, id is R.id.sensorName here, and
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
