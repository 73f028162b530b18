/*
 * Binds the activity_main layout: two edit texts, two image views, a scroll view and a text view,
 * all found under a ConstraintLayout root. inflate builds the layout and delegates to bind, and
 * bind can also wrap a root that was inflated elsewhere. Lookups run in a fixed order, and
 * construction happens only once all six views are found. As a result, every public field is
 * non-null for the life of the binding.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvButtonLogin;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLogin,
      @NonNull EditText etPassword, @NonNull ImageView ivBg, @NonNull ImageView ivLogo,
      @NonNull ScrollView svMain, @NonNull TextView tvButtonLogin) {
    this.rootView = rootView;
    this.etLogin = etLogin;
    this.etPassword = etPassword;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.svMain = svMain;
    this.tvButtonLogin = tvButtonLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; it does not yet become the
    // root's parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_login;
      EditText etLogin = rootView.findViewById(id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = rootView.findViewById(id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tv_button_login;
      TextView tvButtonLogin = rootView.findViewById(id);
      if (tvButtonLogin == null) {
        break missingId;
      }

      // The same root object is kept as rootView and returned by getRoot. The cast fails with
      // ClassCastException for any root that is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, etLogin, etPassword, ivBg, ivLogo,
          svMain, tvButtonLogin);
    }
    // For example, if et_login is present but et_password is not, id still holds R.id.et_password
    // here, so the message names that view rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
