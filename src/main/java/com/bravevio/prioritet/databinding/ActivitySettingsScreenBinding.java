/*
 * Binds the activity_settings_screen layout beneath a ConstraintLayout root: a card view, four
 * edit texts, five image views, a recycler view and ten text views, twenty-one children in all.
 * inflate builds the tree and passes its root to bind, and bind also accepts a root created
 * elsewhere. Each child is looked up in a fixed order, and the constructor runs only after all of
 * them are found. None of the public final fields is ever null.
 */
package com.bravevio.prioritet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravevio.prioritet.R;

public final class ActivitySettingsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etFio;

  @NonNull
  public final EditText etOfficeTitle;

  @NonNull
  public final EditText etPasswordChange;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivSelectPhoto;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RecyclerView rvBackgrounds;

  /**
   * The numbered text views run textView0 and textView2 to textView5, with no textView1; bind
   * finds each one by the R.id of the same name.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUploadBg;

  @NonNull
  public final TextView tvWelcomeText;

  /**
   * Many parameters share a type, so a swapped pair such as etFio and etTel would still compile.
   * bind passes them in lookup order, which keeps each field on its own view.
   */
  private ActivitySettingsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull EditText etFio, @NonNull EditText etOfficeTitle,
      @NonNull EditText etPasswordChange, @NonNull EditText etTel, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivLogout,
      @NonNull ImageView ivSelectPhoto, @NonNull ImageView ivSettings,
      @NonNull RecyclerView rvBackgrounds, @NonNull TextView textView, @NonNull TextView textView0,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView tvLogin, @NonNull TextView tvSave,
      @NonNull TextView tvUploadBg, @NonNull TextView tvWelcomeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etFio = etFio;
    this.etOfficeTitle = etOfficeTitle;
    this.etPasswordChange = etPasswordChange;
    this.etTel = etTel;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivLogout = ivLogout;
    this.ivSelectPhoto = ivSelectPhoto;
    this.ivSettings = ivSettings;
    this.rvBackgrounds = rvBackgrounds;
    this.textView = textView;
    this.textView0 = textView0;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvLogin = tvLogin;
    this.tvSave = tvSave;
    this.tvUploadBg = tvUploadBg;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root is returned detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout parameters; the add, if any, happens once below.
    View root = inflater.inflate(R.layout.activity_settings_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // cardView, and later ids such as iv_avatar, iv_background, iv_logout, iv_settings, tv_login
      // and tv_welcome_text, are the same R.id names the main screen binding uses. Each binding
      // resolves them only inside its own root.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.et_fio;
      EditText etFio = rootView.findViewById(id);
      if (etFio == null) {
        break missingId;
      }

      id = R.id.et_office_title;
      EditText etOfficeTitle = rootView.findViewById(id);
      if (etOfficeTitle == null) {
        break missingId;
      }

      id = R.id.et_password_change;
      EditText etPasswordChange = rootView.findViewById(id);
      if (etPasswordChange == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = rootView.findViewById(id);
      if (etTel == null) {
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

      id = R.id.iv_selectPhoto;
      ImageView ivSelectPhoto = rootView.findViewById(id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.rv_backgrounds;
      RecyclerView rvBackgrounds = rootView.findViewById(id);
      if (rvBackgrounds == null) {
        break missingId;
      }

      // textView is also an id in the cam screen layout. findViewById searches only this root and
      // its descendants, so the two do not clash.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = rootView.findViewById(id);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_upload_bg;
      TextView tvUploadBg = rootView.findViewById(id);
      if (tvUploadBg == null) {
        break missingId;
      }

      id = R.id.tv_welcome_text;
      TextView tvWelcomeText = rootView.findViewById(id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the root has any other type.
      return new ActivitySettingsScreenBinding((ConstraintLayout) rootView, cardView, etFio,
          etOfficeTitle, etPasswordChange, etTel, ivAvatar, ivBackground, ivLogout, ivSelectPhoto,
          ivSettings, rvBackgrounds, textView, textView0, textView2, textView3, textView4, textView5,
          tvLogin, tvSave, tvUploadBg, tvWelcomeText);
    }
    // For example, a root lacking both tv_save and tv_upload_bg stops at tv_save, so id is
    // R.id.tv_save and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
