/*
 * Wraps a layout whose root view is itself a single TextView and gives callers typed access to it.
 * inflate builds that view and hands it to bind, which checks it and casts it.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.earnings.R;

public final class ArchivedLeaderboardHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView header;

  public ArchivedLeaderboardHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedLeaderboardHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the header, so both fields end up pointing at the same TextView. A root of any
    // other class fails this cast with ClassCastException.
    TextView header = (TextView) rootView;
    return new ArchivedLeaderboardHeaderBinding((TextView) rootView, header);
  }

  @NonNull
  public static ArchivedLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_archived_leaderboard_header, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
