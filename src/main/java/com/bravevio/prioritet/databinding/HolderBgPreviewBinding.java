/*
 * Wraps the holder_bg_preview layout, whose root is itself the single ImageView, so ivBg and
 * getRoot refer to the same object. inflate builds the view and passes it to bind, which only
 * checks for null and casts; no id lookup takes place.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class HolderBgPreviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBg;

  private HolderBgPreviewBinding(@NonNull ImageView rootView, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_bg_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBgPreviewBinding bind(@NonNull View rootView) {
    // With no child to look up, a null root is the only failure checked here, and it is reported
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    ImageView ivBg = (ImageView) rootView;

    return new HolderBgPreviewBinding((ImageView) rootView, ivBg);
  }
}
