/*
 * Wraps the holder_video layout, whose FrameLayout root doubles as flContainer and holds a
 * SurfaceView found by ID. Both inflate overloads end in bind, which also works on a root inflated
 * elsewhere and fails if the SurfaceView is absent.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class HolderVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SurfaceView surfaceView;

  private HolderVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.holder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as flContainer, so a root that is not a FrameLayout fails this
      // cast.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.surfaceView;
      SurfaceView surfaceView = (SurfaceView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new HolderVideoBinding((FrameLayout) rootView, flContainer, surfaceView);
    }
    // Reached only through the break above; the missing ID's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
