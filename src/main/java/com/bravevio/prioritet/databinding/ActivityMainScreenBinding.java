/*
 * Binds the activity_main_screen layout, exposing a card view, four image views, three recycler
 * views and two text views beneath a ConstraintLayout root. inflate creates the view tree from the
 * layout and passes its root to bind, and bind can also be used on its own with a root inflated
 * elsewhere. All ten children are resolved before the constructor runs, so a binding exists only
 * when the full set is present. The fields never change after construction.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class ActivityMainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivSettings;

  /**
   * rvButtons, rvSensors and rvVideos are only located by this class; nothing here sets an adapter
   * or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final RecyclerView rvSensors;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvWelcomeText;

  private ActivityMainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBackground, @NonNull ImageView ivLogout,
      @NonNull ImageView ivSettings, @NonNull RecyclerView rvButtons,
      @NonNull RecyclerView rvSensors, @NonNull RecyclerView rvVideos, @NonNull TextView tvLogin,
      @NonNull TextView tvWelcomeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivLogout = ivLogout;
    this.ivSettings = ivSettings;
    this.rvButtons = rvButtons;
    this.rvSensors = rvSensors;
    this.rvVideos = rvVideos;
    this.tvLogin = tvLogin;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view handed to bind, so changes made through it affect the live hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attach, so the resulting root has no parent
    // and carries no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the root is added at most
    // once, and only on request. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rv_buttons;
      RecyclerView rvButtons = rootView.findViewById(id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.rv_sensors;
      RecyclerView rvSensors = rootView.findViewById(id);
      if (rvSensors == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = rootView.findViewById(id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome_text;
      TextView tvWelcomeText = rootView.findViewById(id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new ActivityMainScreenBinding((ConstraintLayout) rootView, cardView, ivAvatar,
          ivBackground, ivLogout, ivSettings, rvButtons, rvSensors, rvVideos, tvLogin,
          tvWelcomeText);
    }
    // id still holds the last id tried. For example, if cardView through rv_buttons were found but
    // rv_sensors was not, id is R.id.rv_sensors, so only the first gap is reported even when later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
