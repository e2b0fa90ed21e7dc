/*
 * Gives typed access to the views of the archived leaderboard item layout. inflate builds the
 * layout, and bind finds the two required TextViews under the LinearLayout root. The constructor
 * keeps both TextViews in final fields, so a binding that is created always has non-null views. If
 * either view is absent, bind throws and no binding is returned.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class ArchivedLeaderboardItemBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView dateRange;

  public final TextView pastLeaderboardName;

  public ArchivedLeaderboardItemBinding(LinearLayout rootView, TextView dateRange,
                                        TextView pastLeaderboardName) {
    this.rootView = rootView;
    this.dateRange = dateRange;
    this.pastLeaderboardName = pastLeaderboardName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ArchivedLeaderboardItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the ID that was not found. For
    // example, if date_range is present but past_leaderboard_name is not, the exception names
    // past_leaderboard_name.
    missingId: {
      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.past_leaderboard_name;
      TextView pastLeaderboardName = ViewBindings.findChildViewById(rootView, id);
      if (pastLeaderboardName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ArchivedLeaderboardItemBinding((LinearLayout) rootView, dateRange,
          pastLeaderboardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ArchivedLeaderboardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
    // The layout is inflated with attach set to false, so parent only supplies layout params, and
    // addView runs only when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_archived_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
