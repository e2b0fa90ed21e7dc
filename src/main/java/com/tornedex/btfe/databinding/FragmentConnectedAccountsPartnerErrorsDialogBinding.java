/*
 * Binds the partner errors dialog layout, whose ConstraintLayout root holds two ImageViews, a
 * FrameLayout and two TextViews. inflate() inflates unattached, adds the root to parent only on
 * request, and passes it to bind(). bind() finds the five views by id in declared order. The first
 * missing view ends the search and raises a NullPointerException that names it; otherwise the
 * views become final fields of a new binding.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;

public final class FragmentConnectedAccountsPartnerErrorsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBadge;

  /**
   * This FrameLayout is found by id like the others; imageBadge and imageLogo are looked up from
   * the root, not from inside this layout.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public FragmentConnectedAccountsPartnerErrorsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBadge, @NonNull FrameLayout imageLayout,
      @NonNull ImageView imageLogo, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.imageLayout = imageLayout;
    this.imageLogo = imageLogo;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedAccountsPartnerErrorsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; with true, addView is called on
    // null and throws.
    View root = inflater.inflate(R.layout.fragment_connected_accounts_partner_errors_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedAccountsPartnerErrorsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if imageBadge is found but imageLayout is not, id is left at R.id.imageLayout,
    // so imageLogo, message and title are never searched for.
    missingId: {
      id = R.id.imageBadge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentConnectedAccountsPartnerErrorsDialogBinding((ConstraintLayout) rootView,
          imageBadge, imageLayout, imageLogo, message, title);
    }
    // Example message: "Missing required view with ID: com.tornedex.btfe:id/imageBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
