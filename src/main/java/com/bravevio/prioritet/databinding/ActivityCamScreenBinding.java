/*
 * Holds typed references to the views of the activity_cam_screen layout: a seek bar, a spinner, a
 * surface view and a text view under a ConstraintLayout root. Callers get an instance from
 * inflate, which builds the layout and hands its root to bind, or from bind directly with a root
 * inflated elsewhere. bind resolves every child by id before the constructor runs, so a returned
 * binding never holds a null view. getRoot returns the same root object that was passed into bind.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class ActivityCamScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textView;

  private ActivityCamScreenBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar,
      @NonNull Spinner spinner, @NonNull SurfaceView surfaceView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.spinner = spinner;
    this.surfaceView = surfaceView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters for the
    // root without adding it yet; any add is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_cam_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it. The
    // one-argument inflate always passes false, so its root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCamScreenBinding((ConstraintLayout) rootView, seekBar, spinner,
          surfaceView, textView);
    }
    // A resource name reads like "com.bravevio.prioritet:id/seekBar", so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
