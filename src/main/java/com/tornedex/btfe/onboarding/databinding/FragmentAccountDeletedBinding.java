/*
 * Binds the fragment_account_deleted layout: a LinearLayout root with two text views and one image
 * view found by id. inflate produces the views and passes the root to bind. bind builds the
 * binding only if all three children are found, and otherwise throws naming the first one missing.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;

/**
 * Binding for fragment_account_deleted, the account-deleted bottom sheet.
 */
public final class FragmentAccountDeletedBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns, kept with its concrete LinearLayout type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountDeleted;

  @NonNull
  public final TextView accountDeletedMessage;

  @NonNull
  public final ImageView trashCan;

  public FragmentAccountDeletedBinding(@NonNull LinearLayout rootView, @NonNull TextView accountDeleted, @NonNull TextView accountDeletedMessage, @NonNull ImageView trashCan) {
    this.rootView = rootView;
    this.accountDeleted = accountDeleted;
    this.accountDeletedMessage = accountDeletedMessage;
    this.trashCan = trashCan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up the parent's layout params;
    // attaching, if asked, happens just after.
    View root = inflater.inflate(R.layout.fragment_account_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here use underscores while fields use camel case, so R.id.account_deleted fills
      // accountDeleted and R.id.trash_can fills trashCan.
      id = R.id.account_deleted;
      TextView accountDeleted = ViewBindings.findChildViewById(rootView, id);
      if (accountDeleted == null) {
        break missingId;
      }

      id = R.id.account_deleted_message;
      TextView accountDeletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletedMessage == null) {
        break missingId;
      }

      id = R.id.trash_can;
      ImageView trashCan = ViewBindings.findChildViewById(rootView, id);
      if (trashCan == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type would throw ClassCastException.
      return new FragmentAccountDeletedBinding((LinearLayout) rootView, accountDeleted, accountDeletedMessage, trashCan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
