/*
 * Binds the no-earnings-found screen: a ConstraintLayout root, a view called dismissal and a
 * NoEarningsFoundSweepstakesView. inflate, with or without a parent, builds
 * R.layout.activity_no_earnings_found unattached and hands the root to bind. bind resolves the two
 * children by ID, reuses the root as rootContainer, and throws naming the first ID it cannot find.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.NoEarningsFoundSweepstakesView;

public final class NoEarningsFoundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dismissal;

  @NonNull
  public final NoEarningsFoundSweepstakesView noEarningsFoundSweepstakesView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root cast.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public NoEarningsFoundBinding(@NonNull ConstraintLayout rootView, @NonNull View dismissal,
      @NonNull NoEarningsFoundSweepstakesView noEarningsFoundSweepstakesView,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.dismissal = dismissal;
    this.noEarningsFoundSweepstakesView = noEarningsFoundSweepstakesView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoEarningsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; passing true with a null parent would fail at
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoEarningsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_earnings_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoEarningsFoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored before the lookup so that a break names this ID. If dismissal is absent, the search
      // stops here and the message names R.id.dismissal even when the sweepstakes view exists.
      id = R.id.dismissal;
      View dismissal = ViewBindings.findChildViewById(rootView, id);
      if (dismissal == null) {
        break missingId;
      }

      id = R.id.noEarningsFoundSweepstakesView;
      NoEarningsFoundSweepstakesView noEarningsFoundSweepstakesView = ViewBindings.findChildViewById(rootView, id);
      if (noEarningsFoundSweepstakesView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because child lookups never match the root view
      // itself.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new NoEarningsFoundBinding((ConstraintLayout) rootView, dismissal,
          noEarningsFoundSweepstakesView, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
