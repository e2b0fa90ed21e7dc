/*
 * Binds a ConstraintLayout-rooted header layout to its title text and icon, and exposes the root a
 * second time as inviteLayout. bind looks up the two children and throws, naming the missing ID,
 * if either is absent. inflate inflates the layout, then calls bind.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class InviteHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView inviteFriendsTitle;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by searching children.
   */
  public final ConstraintLayout inviteLayout;

  public final ImageView inviteIcon;

  public InviteHeaderBinding(ConstraintLayout rootView, TextView inviteFriendsTitle,
      ConstraintLayout inviteLayout, ImageView inviteIcon) {
    this.rootView = rootView;
    this.inviteFriendsTitle = inviteFriendsTitle;
    this.inviteLayout = inviteLayout;
    this.inviteIcon = inviteIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InviteHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_invite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InviteHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.inviteFriendsTitle;
      TextView inviteFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after the title has been found.
      ConstraintLayout inviteLayout = (ConstraintLayout) rootView;

      id = R.id.inviteIcon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      return new InviteHeaderBinding((ConstraintLayout) rootView, inviteFriendsTitle, inviteLayout,
          inviteIcon);
    }
    // If inviteIcon is missing, id holds that ID, because the cast step in between does not change
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
