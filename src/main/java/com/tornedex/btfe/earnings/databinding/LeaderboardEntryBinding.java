/*
 * Binds one leaderboard row: a rank, a ribbon image, a display name and a value inside a
 * ConstraintLayout root. bind searches for the four children, stops at the first absent one and
 * throws with its resource name, then reuses the root as entryLayout. inflate creates
 * view_leaderboard_entry without attaching it, attaches it on request, and returns bind's result.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class LeaderboardEntryBinding implements ViewBinding {
  /**
   * Filled from the root in bind, so it is the same ConstraintLayout as root rather than a nested
   * child.
   */
  public final ConstraintLayout entryLayout;

  public final TextView leaderboardEntryDisplayName;

  public final TextView leaderboardEntryDisplayValue;

  public final ImageView leaderboardEntryRibbon;

  public final TextView leaderboardRank;

  public final ConstraintLayout root;

  /**
   * entryLayout comes last here; bind passes the root view in both the first and the last
   * position.
   */
  public LeaderboardEntryBinding(final ConstraintLayout root,
      final TextView leaderboardEntryDisplayName, final TextView leaderboardEntryDisplayValue,
      final ImageView leaderboardEntryRibbon, final TextView leaderboardRank,
      final ConstraintLayout entryLayout) {
    this.root = root;
    this.leaderboardEntryDisplayName = leaderboardEntryDisplayName;
    this.leaderboardEntryDisplayValue = leaderboardEntryDisplayValue;
    this.leaderboardEntryRibbon = leaderboardEntryRibbon;
    this.leaderboardRank = leaderboardRank;
    this.entryLayout = entryLayout;
  }

  /**
   * The four lookups run as name, value, ribbon, rank. A missing rank, for example, leaves id at
   * leaderboardRank after the first three succeed, and the message names it.
   */
  @NonNull
  public static LeaderboardEntryBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.leaderboardEntryDisplayName;
      TextView leaderboardEntryDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardEntryDisplayName == null) {
        break missingId;
      }

      id = R.id.leaderboardEntryDisplayValue;
      TextView leaderboardEntryDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardEntryDisplayValue == null) {
        break missingId;
      }

      id = R.id.leaderboardEntryRibbon;
      ImageView leaderboardEntryRibbon = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardEntryRibbon == null) {
        break missingId;
      }

      id = R.id.leaderboardRank;
      TextView leaderboardRank = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRank == null) {
        break missingId;
      }

      // No id lookup is done here: the row's own root serves as entryLayout, and the cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout entryLayout = (ConstraintLayout) rootView;

      return new LeaderboardEntryBinding((ConstraintLayout) rootView, leaderboardEntryDisplayName,
          leaderboardEntryDisplayValue, leaderboardEntryRibbon, leaderboardRank, entryLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Always inflates with attachToRoot false. With attachToParent true, the row is then added to
   * parent before bind sees it.
   */
  @NonNull
  public static LeaderboardEntryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_leaderboard_entry, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
