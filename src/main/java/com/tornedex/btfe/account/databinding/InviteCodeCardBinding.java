/*
 * Gives typed access to the eight required children of a ConstraintLayout-rooted card layout,
 * among them two SkeletonView children and a constraint Guideline. inflate creates the view tree,
 * and bind resolves every child ID in order. The binding is built only when all eight are found;
 * otherwise bind throws, naming the first missing ID. Fields are final and set once by the
 * constructor, so a binding always refers to one fixed view tree.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;

public final class InviteCodeCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so no widget-specific API is available through this field without a cast.
   */
  public final View azureBox;

  /**
   * A ConstraintLayout Guideline is a positioning helper that draws nothing, yet it is bound as a
   * required child, so removing it from the layout makes bind throw.
   */
  public final Guideline azureGuide;

  public final MaterialButton copyButton;

  public final TextView referralCode;

  public final CardView referralCodeCard;

  public final TextView referralCodeLabel;

  public final SkeletonView referralCodeLabelSkeleton;

  public final SkeletonView referralCodeSkeleton;

  /**
   * Performs no lookups or checks; bind is what supplies non-null views.
   */
  public InviteCodeCardBinding(ConstraintLayout rootView, View azureBox, Guideline azureGuide,
      MaterialButton copyButton, TextView referralCode, CardView referralCodeCard,
      TextView referralCodeLabel, SkeletonView referralCodeLabelSkeleton,
      SkeletonView referralCodeSkeleton) {
    this.rootView = rootView;
    this.azureBox = azureBox;
    this.azureGuide = azureGuide;
    this.copyButton = copyButton;
    this.referralCode = referralCode;
    this.referralCodeCard = referralCodeCard;
    this.referralCodeLabel = referralCodeLabel;
    this.referralCodeLabelSkeleton = referralCodeLabelSkeleton;
    this.referralCodeSkeleton = referralCodeSkeleton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InviteCodeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card root rather than parent; attaching,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.view_holder_invite_code_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InviteCodeCardBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // First lookup; if azureBox is missing, none of the other IDs are searched.
      id = R.id.azureBox;
      View azureBox = ViewBindings.findChildViewById(rootView, id);
      if (azureBox == null) {
        break missingId;
      }

      id = R.id.azureGuide;
      // findChildViewById is generic, so a view with this ID but of another class throws
      // ClassCastException at this assignment instead of reaching the missing-view error.
      Guideline azureGuide = ViewBindings.findChildViewById(rootView, id);
      if (azureGuide == null) {
        break missingId;
      }

      id = R.id.copyButton;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.referralCodeCard;
      CardView referralCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCard == null) {
        break missingId;
      }

      id = R.id.referralCodeLabel;
      TextView referralCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLabel == null) {
        break missingId;
      }

      id = R.id.referralCodeLabelSkeleton;
      SkeletonView referralCodeLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLabelSkeleton == null) {
        break missingId;
      }

      id = R.id.referralCodeSkeleton;
      SkeletonView referralCodeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSkeleton == null) {
        break missingId;
      }

      // The root is cast without a check; a root other than a ConstraintLayout throws
      // ClassCastException.
      return new InviteCodeCardBinding((ConstraintLayout) rootView, azureBox, azureGuide, copyButton,
          referralCode, referralCodeCard, referralCodeLabel, referralCodeLabelSkeleton,
          referralCodeSkeleton);
    }
    // For a layout lacking referralCodeSkeleton, id equals that ID when the block breaks, so the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
