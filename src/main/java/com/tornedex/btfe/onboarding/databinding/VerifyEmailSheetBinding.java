/*
 * Binds the verify-email sheet layout, whose root must be a ScrollView, to six typed child views.
 * inflate builds the tree from fragment_verify_email_sheet, optionally adds it to a parent, and
 * then defers to bind. bind looks up each child id in a fixed order and either constructs the
 * binding or throws on the first id it cannot find.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.google.android.material.button.MaterialButton;

public final class VerifyEmailSheetBinding implements ViewBinding {
  /**
   * getRoot returns this reference unchanged. bind casts the passed view to ScrollView only after
   * all six children have been found.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView verifyEmailConfirm;

  @NonNull
  public final MaterialButton verifyEmailEditButton;

  @NonNull
  public final ImageView verifyEmailImage;

  @NonNull
  public final MaterialButton verifyEmailLooksGood;

  @NonNull
  public final TextView verifyEmailTitle;

  @NonNull
  public final TextView verifyEmailUserEmail;

  /**
   * Assigns the views without validation. Going through bind or inflate ensures every argument is
   * non-null.
   */
  public VerifyEmailSheetBinding(@NonNull ScrollView rootView,
      @NonNull TextView verifyEmailConfirm, @NonNull MaterialButton verifyEmailEditButton,
      @NonNull ImageView verifyEmailImage, @NonNull MaterialButton verifyEmailLooksGood,
      @NonNull TextView verifyEmailTitle, @NonNull TextView verifyEmailUserEmail) {
    this.rootView = rootView;
    this.verifyEmailConfirm = verifyEmailConfirm;
    this.verifyEmailEditButton = verifyEmailEditButton;
    this.verifyEmailImage = verifyEmailImage;
    this.verifyEmailLooksGood = verifyEmailLooksGood;
    this.verifyEmailTitle = verifyEmailTitle;
    this.verifyEmailUserEmail = verifyEmailUserEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params, and attaching happens below. A true flag
    // with a null parent fails in addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.fragment_verify_email_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyEmailSheetBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break leaves it naming the missing view. If
    // verifyEmailConfirm is present and verifyEmailEditButton is absent, the message carries the
    // edit button's resource name.
    missingId: {
      id = R.id.verifyEmailConfirm;
      TextView verifyEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailConfirm == null) {
        break missingId;
      }

      id = R.id.verifyEmailEditButton;
      MaterialButton verifyEmailEditButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailEditButton == null) {
        break missingId;
      }

      id = R.id.verifyEmailImage;
      ImageView verifyEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailImage == null) {
        break missingId;
      }

      id = R.id.verifyEmailLooksGood;
      MaterialButton verifyEmailLooksGood = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailLooksGood == null) {
        break missingId;
      }

      id = R.id.verifyEmailTitle;
      TextView verifyEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTitle == null) {
        break missingId;
      }

      id = R.id.verifyEmailUserEmail;
      TextView verifyEmailUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailUserEmail == null) {
        break missingId;
      }

      // All six lookups succeeded, so every constructor argument is non-null here.
      return new VerifyEmailSheetBinding((ScrollView) rootView, verifyEmailConfirm,
          verifyEmailEditButton, verifyEmailImage, verifyEmailLooksGood, verifyEmailTitle,
          verifyEmailUserEmail);
    }
    // The name is resolved against the root view's resources, so the message shows the
    // package:type/entry form rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
