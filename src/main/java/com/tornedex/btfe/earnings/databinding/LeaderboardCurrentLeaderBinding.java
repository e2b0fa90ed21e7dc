/*
 * Gives typed access to the leaderboard's current-leader card: a ribbon image plus display-name
 * and display-value texts under a CardView root. inflate builds view_leaderboard_current_leader
 * and passes it to bind. bind checks the three children in turn and throws naming the first one
 * not found, so a returned instance has no null fields.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class LeaderboardCurrentLeaderBinding implements ViewBinding {
  public final TextView leaderboardDisplayName;

  public final TextView leaderboardDisplayValue;

  public final ImageView leaderboardCurrentLeaderRibbon;

  public final CardView root;

  /**
   * Only assigns. The parameter order (root, ribbon, name, value) differs from the field
   * declaration order, so a direct caller must match the parameters, not the fields.
   */
  public LeaderboardCurrentLeaderBinding(final CardView root,
      final ImageView leaderboardCurrentLeaderRibbon, final TextView leaderboardDisplayName,
      final TextView leaderboardDisplayValue) {
    this.root = root;
    this.leaderboardCurrentLeaderRibbon = leaderboardCurrentLeaderRibbon;
    this.leaderboardDisplayName = leaderboardDisplayName;
    this.leaderboardDisplayValue = leaderboardDisplayValue;
  }

  /**
   * Looks up the ribbon, then the name, then the value. If the name is absent, id still holds
   * leaderboardDisplayName when the block breaks. The CardView cast happens only after all three
   * are found.
   */
  @NonNull
  public static LeaderboardCurrentLeaderBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.leaderboardCurrentLeaderRibbon;
      ImageView leaderboardCurrentLeaderRibbon = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardCurrentLeaderRibbon == null) {
        break missingId;
      }

      id = R.id.leaderboardDisplayName;
      TextView leaderboardDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardDisplayName == null) {
        break missingId;
      }

      id = R.id.leaderboardDisplayValue;
      TextView leaderboardDisplayValue = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardDisplayValue == null) {
        break missingId;
      }

      return new LeaderboardCurrentLeaderBinding((CardView) rootView,
          leaderboardCurrentLeaderRibbon, leaderboardDisplayName, leaderboardDisplayValue);
    }
    // Turns the id into its full resource name for the error text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * inflate passes attachToRoot false and adds the card itself when asked, so the returned binding
   * always wraps the inflated card, never the parent.
   */
  @NonNull
  public static LeaderboardCurrentLeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_leaderboard_current_leader, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
