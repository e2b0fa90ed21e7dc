/*
 * Binds the monthly-challenges detail screen: a ConstraintLayout root holding a RecyclerView, a
 * Toolbar and an ImageView. The one-argument inflate is for use without a parent and delegates
 * with null and false. The three-argument form inflates
 * R.layout.activity_monthly_challenges_detail and passes its root to bind, which throws on the
 * first missing child ID.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class MonthlyChallengesDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView monthlyChallengesRoot;

  /**
   * The same object as rootView: bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCurve;

  public MonthlyChallengesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView monthlyChallengesRoot, @NonNull ConstraintLayout rootContainer,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarCurve) {
    this.rootView = rootView;
    this.monthlyChallengesRoot = monthlyChallengesRoot;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.toolbarCurve = toolbarCurve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyChallengesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false. A caller of the three-argument form who passes
    // null with true would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlyChallengesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the call returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_monthly_challenges_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyChallengesDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.monthlyChallengesRoot;
      RecyclerView monthlyChallengesRoot = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChallengesRoot == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById looks only below
      // the root and could never return the root itself. No null check is needed, since the root
      // was passed in non-null.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // id is reassigned only before real lookups, so a failure here names R.id.toolbar, and one
      // on the next lookup names R.id.toolbarCurve.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCurve;
      ImageView toolbarCurve = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCurve == null) {
        break missingId;
      }

      return new MonthlyChallengesDetailBinding((ConstraintLayout) rootView,
          monthlyChallengesRoot, rootContainer, toolbar, toolbarCurve);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
