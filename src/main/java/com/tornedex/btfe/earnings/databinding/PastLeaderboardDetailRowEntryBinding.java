/*
 * Binds one entry row of a past leaderboard: rank text, class name text, amount text, a ribbon
 * ImageView and a Barrier. bind looks up the five children below the ConstraintLayout root in
 * declaration order. It stops at the first absent one and throws NullPointerException carrying
 * that view's resource name. inflate creates the row without attaching it and returns what bind
 * produces.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class PastLeaderboardDetailRowEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ldDetailAmountBoxTops;

  @NonNull
  public final TextView ldDetailClassName;

  @NonNull
  public final TextView ldDetailRank;

  @NonNull
  public final ImageView ldRibbonIcon;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views from the edges of the views
   * it references. It is still a view in the tree, so bind finds and requires it like the other
   * children.
   */
  @NonNull
  public final Barrier rankBarrier;

  public PastLeaderboardDetailRowEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ldDetailAmountBoxTops, @NonNull TextView ldDetailClassName,
      @NonNull TextView ldDetailRank, @NonNull ImageView ldRibbonIcon,
      @NonNull Barrier rankBarrier) {
    this.rootView = rootView;
    this.ldDetailAmountBoxTops = ldDetailAmountBoxTops;
    this.ldDetailClassName = ldDetailClassName;
    this.ldDetailRank = ldDetailRank;
    this.ldRibbonIcon = ldRibbonIcon;
    this.rankBarrier = rankBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastLeaderboardDetailRowEntryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit: any null lookup breaks out to the throw below, with id
    // still set to that lookup's identifier. For example, a missing ribbon icon leaves id as
    // R.id.ld_ribbon_icon, and that name ends the message.
    missingId: {
      id = R.id.ld_detail_amount_box_tops;
      TextView ldDetailAmountBoxTops = ViewBindings.findChildViewById(rootView, id);
      if (ldDetailAmountBoxTops == null) {
        break missingId;
      }

      id = R.id.ld_detail_class_name;
      TextView ldDetailClassName = ViewBindings.findChildViewById(rootView, id);
      if (ldDetailClassName == null) {
        break missingId;
      }

      id = R.id.ld_detail_rank;
      TextView ldDetailRank = ViewBindings.findChildViewById(rootView, id);
      if (ldDetailRank == null) {
        break missingId;
      }

      id = R.id.ld_ribbon_icon;
      ImageView ldRibbonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ldRibbonIcon == null) {
        break missingId;
      }

      id = R.id.rankBarrier;
      Barrier rankBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rankBarrier == null) {
        break missingId;
      }

      return new PastLeaderboardDetailRowEntryBinding((ConstraintLayout) rootView,
          ldDetailAmountBoxTops, ldDetailClassName, ldDetailRank, ldRibbonIcon, rankBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PastLeaderboardDetailRowEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView after inflating, so a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_past_leaderboard_detail_row_entry, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
