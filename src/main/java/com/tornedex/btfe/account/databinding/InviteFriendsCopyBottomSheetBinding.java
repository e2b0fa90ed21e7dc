/*
 * Binds a ConstraintLayout-rooted layout holding two TextView children and exposes them as final
 * fields. bind requires both IDs and throws a NullPointerException naming whichever is missing
 * first. inflate inflates the layout, then delegates to bind.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class InviteFriendsCopyBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, so only TextView members are available through it without a cast.
   */
  public final TextView copyReferralCodeButton;

  public final TextView copyReferralLinkButton;

  public InviteFriendsCopyBottomSheetBinding(ConstraintLayout rootView,
      TextView copyReferralCodeButton, TextView copyReferralLinkButton) {
    this.rootView = rootView;
    this.copyReferralCodeButton = copyReferralCodeButton;
    this.copyReferralLinkButton = copyReferralLinkButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InviteFriendsCopyBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches on the next lines if asked, so the method works from the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_invite_friends_copy_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InviteFriendsCopyBottomSheetBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.copyReferralCodeButton;
      TextView copyReferralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyReferralCodeButton == null) {
        break missingId;
      }

      // Searched only after the code button was found; if both are missing, the message names
      // copyReferralCodeButton.
      id = R.id.copyReferralLinkButton;
      TextView copyReferralLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyReferralLinkButton == null) {
        break missingId;
      }

      return new InviteFriendsCopyBottomSheetBinding((ConstraintLayout) rootView,
          copyReferralCodeButton, copyReferralLinkButton);
    }
    // A missing link button yields the fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
