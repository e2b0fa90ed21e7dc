/*
 * Binds a ConstraintLayout-rooted layout to a text view, three SkeletonView lines and a
 * ConstraintLayout Group, all of them required. inflate builds the tree and delegates to bind.
 * bind resolves the five child IDs in the order the constructor takes them and throws a
 * NullPointerException naming the first missing one. getRoot hands back the root so it can be
 * attached to a container.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class InviteDescriptionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references; which views those
   * are is set in the layout, not here.
   */
  public final Group descriptionSkeletonGroup;

  public final TextView inviteFriendsDescription;

  public final SkeletonView inviteFriendsDescriptionLine1;

  public final SkeletonView inviteFriendsDescriptionLine2;

  public final SkeletonView inviteFriendsDescriptionLine3;

  /**
   * Stores references only; the three line parameters share a type, so swapping two SkeletonView
   * arguments compiles without error.
   */
  public InviteDescriptionBinding(ConstraintLayout rootView, Group descriptionSkeletonGroup,
      TextView inviteFriendsDescription, SkeletonView inviteFriendsDescriptionLine1,
      SkeletonView inviteFriendsDescriptionLine2, SkeletonView inviteFriendsDescriptionLine3) {
    this.rootView = rootView;
    this.descriptionSkeletonGroup = descriptionSkeletonGroup;
    this.inviteFriendsDescription = inviteFriendsDescription;
    this.inviteFriendsDescriptionLine1 = inviteFriendsDescriptionLine1;
    this.inviteFriendsDescriptionLine2 = inviteFriendsDescriptionLine2;
    this.inviteFriendsDescriptionLine3 = inviteFriendsDescriptionLine3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is attached to parent only when attachToParent is true; with false, this method
   * passes parent only to the inflater, which accepts null.
   */
  public static InviteDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_invite_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InviteDescriptionBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // Checked first, so a layout missing both the group and the description reports the group.
      id = R.id.descriptionSkeletonGroup;
      Group descriptionSkeletonGroup = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSkeletonGroup == null) {
        break missingId;
      }

      id = R.id.inviteFriendsDescription;
      TextView inviteFriendsDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDescription == null) {
        break missingId;
      }

      id = R.id.inviteFriendsDescriptionLine1;
      SkeletonView inviteFriendsDescriptionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDescriptionLine1 == null) {
        break missingId;
      }

      id = R.id.inviteFriendsDescriptionLine2;
      SkeletonView inviteFriendsDescriptionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDescriptionLine2 == null) {
        break missingId;
      }

      id = R.id.inviteFriendsDescriptionLine3;
      SkeletonView inviteFriendsDescriptionLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDescriptionLine3 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the unchecked cast requires a
      // ConstraintLayout root.
      return new InviteDescriptionBinding((ConstraintLayout) rootView, descriptionSkeletonGroup,
          inviteFriendsDescription, inviteFriendsDescriptionLine1, inviteFriendsDescriptionLine2,
          inviteFriendsDescriptionLine3);
    }
    // id is the last ID assigned before the break, which is exactly the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
