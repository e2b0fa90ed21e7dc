/*
 * Holds the referrals skeleton layout: a ConstraintLayout root with two separator views and three
 * SkeletonView placeholders. inflate reads R.layout.view_holder_invite_referrals_skeleton and
 * calls bind, which finds the five children by id, separators first. bind throws an exception
 * naming the first id it cannot find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class ViewHolderInviteReferralsSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under the separator ids.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final SkeletonView skeleton1;

  @NonNull
  public final SkeletonView skeleton2;

  @NonNull
  public final SkeletonView skeleton3;

  public ViewHolderInviteReferralsSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator1, @NonNull View separator2, @NonNull SkeletonView skeleton1,
      @NonNull SkeletonView skeleton2, @NonNull SkeletonView skeleton3) {
    this.rootView = rootView;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.skeleton1 = skeleton1;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderInviteReferralsSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView attaches the root when asked, and the parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.view_holder_invite_referrals_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderInviteReferralsSkeletonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // For example, if both separators and skeleton1 are found but skeleton2 is missing, id is
    // R.id.skeleton2 at the break, and skeleton3 is never looked up.
    missingId: {
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.skeleton1;
      // A view with this id that is not a SkeletonView fails with ClassCastException on this
      // assignment, rather than with the missing-view exception.
      SkeletonView skeleton1 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton1 == null) {
        break missingId;
      }

      id = R.id.skeleton2;
      SkeletonView skeleton2 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton2 == null) {
        break missingId;
      }

      id = R.id.skeleton3;
      SkeletonView skeleton3 = ViewBindings.findChildViewById(rootView, id);
      if (skeleton3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHolderInviteReferralsSkeletonBinding((ConstraintLayout) rootView, separator1,
          separator2, skeleton1, skeleton2, skeleton3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
