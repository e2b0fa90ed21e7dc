/*
 * Binds the header row of a past leaderboard list: a ConstraintLayout root whose only required
 * child is one TextView. inflate builds it without attaching it. bind either returns the binding
 * or throws, naming the missing TextView id.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class PastLeaderboardDetailRowHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ldDetailRowHeader;

  public PastLeaderboardDetailRowHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ldDetailRowHeader) {
    this.rootView = rootView;
    this.ldDetailRowHeader = ldDetailRowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastLeaderboardDetailRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ld_detail_row_header;
      TextView ldDetailRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (ldDetailRowHeader == null) {
        break missingId;
      }

      return new PastLeaderboardDetailRowHeaderBinding((ConstraintLayout) rootView,
          ldDetailRowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PastLeaderboardDetailRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view, so the addView below is the only
    // attach and runs only when asked.
    View root = inflater.inflate(R.layout.view_past_leaderboard_detail_row_header, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
