/*
 * Holds the delete-account screen's views under a LinearLayout root: a toolbar, a message, a
 * reason edit field, a delete button, a progress bar and two text views. inflate reads
 * R.layout.activity_delete_account and calls bind, which finds seven children by id and builds the
 * holder. The container field is the root itself, not a looked-up child. Fields are final and
 * fixed after construction.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteAccountButton;

  @NonNull
  public final AppCompatTextView deleteAccountMessage;

  @NonNull
  public final AppCompatEditText deleteAccountReason;

  @NonNull
  public final Toolbar deleteAccountToolbar;

  /**
   * This is the same object as rootView; bind assigns it from a cast of the root instead of an id
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView termsAndConditionsText;

  @NonNull
  public final AppCompatTextView whyDeleteAccountText;

  /**
   * Takes the views in field order. bind passes the same view for rootView and container, but the
   * constructor itself checks nothing.
   */
  public ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteAccountButton, @NonNull AppCompatTextView deleteAccountMessage,
      @NonNull AppCompatEditText deleteAccountReason, @NonNull Toolbar deleteAccountToolbar,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView termsAndConditionsText,
      @NonNull AppCompatTextView whyDeleteAccountText) {
    this.rootView = rootView;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountMessage = deleteAccountMessage;
    this.deleteAccountReason = deleteAccountReason;
    this.deleteAccountToolbar = deleteAccountToolbar;
    this.container = container;
    this.progressBar = progressBar;
    this.termsAndConditionsText = termsAndConditionsText;
    this.whyDeleteAccountText = whyDeleteAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id always holds the last id tried, so a break reports exactly the view that was absent. For
    // example, a missing progress_bar is reported after the four earlier views were found, and the
    // last two are never searched.
    missingId: {
      id = R.id.delete_account_button;
      MaterialButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_message;
      AppCompatTextView deleteAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountMessage == null) {
        break missingId;
      }

      id = R.id.delete_account_reason;
      AppCompatEditText deleteAccountReason = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountReason == null) {
        break missingId;
      }

      id = R.id.deleteAccountToolbar;
      Toolbar deleteAccountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountToolbar == null) {
        break missingId;
      }

      // This step needs no id because the container is the root. The cast throws
      // ClassCastException if the root is not a LinearLayout, and that happens before the progress
      // bar is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      AppCompatTextView termsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.why_delete_account;
      AppCompatTextView whyDeleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (whyDeleteAccountText == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, deleteAccountButton,
          deleteAccountMessage, deleteAccountReason, deleteAccountToolbar, container, progressBar,
          termsAndConditionsText, whyDeleteAccountText);
    }
    // This is reached only by a break; the message carries the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
