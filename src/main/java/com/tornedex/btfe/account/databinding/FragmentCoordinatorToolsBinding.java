/*
 * Binds the coordinator tools screen, a NestedScrollView holding four SettingsRow entries. inflate
 * builds the layout and hands its root to bind. bind finds each row by ID in a fixed order and
 * throws, naming the first one absent. An object returned by bind therefore holds all four rows.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.SettingsRow;

public final class FragmentCoordinatorToolsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to NestedScrollView only after all rows are
     * found, so a root of another type then throws a ClassCastException.
     */
    public final NestedScrollView rootView;

    /**
     * All four rows share the SettingsRow type, so they are told apart only by the ID each was
     * found under.
     */
    public final SettingsRow coordinatorMessagingRow;

    public final SettingsRow customLeaderboardsRow;

    public final SettingsRow historicalEarningsRow;

    public final SettingsRow schoolEarningsGoalRow;

    public FragmentCoordinatorToolsBinding(NestedScrollView rootView,
            SettingsRow coordinatorMessagingRow, SettingsRow customLeaderboardsRow,
            SettingsRow historicalEarningsRow, SettingsRow schoolEarningsGoalRow) {
        this.rootView = rootView;
        this.coordinatorMessagingRow = coordinatorMessagingRow;
        this.customLeaderboardsRow = customLeaderboardsRow;
        this.historicalEarningsRow = historicalEarningsRow;
        this.schoolEarningsGoalRow = schoolEarningsGoalRow;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentCoordinatorToolsBinding bind(View rootView) {
        int id;
        // Checked in the order coordinatorMessagingRow, customLeaderboardsRow,
        // historicalEarningsRow, schoolEarningsGoalRow. If two are missing, the error names the
        // earlier one.
        missingId: {
            id = R.id.coordinatorMessagingRow;
            SettingsRow coordinatorMessagingRow = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorMessagingRow == null) {
                break missingId;
            }

            id = R.id.customLeaderboardsRow;
            SettingsRow customLeaderboardsRow = ViewBindings.findChildViewById(rootView, id);
            if (customLeaderboardsRow == null) {
                break missingId;
            }

            id = R.id.historicalEarningsRow;
            SettingsRow historicalEarningsRow = ViewBindings.findChildViewById(rootView, id);
            if (historicalEarningsRow == null) {
                break missingId;
            }

            id = R.id.schoolEarningsGoalRow;
            SettingsRow schoolEarningsGoalRow = ViewBindings.findChildViewById(rootView, id);
            if (schoolEarningsGoalRow == null) {
                break missingId;
            }

            return new FragmentCoordinatorToolsBinding((NestedScrollView) rootView,
                    coordinatorMessagingRow, customLeaderboardsRow, historicalEarningsRow,
                    schoolEarningsGoalRow);
        }
        // Reached only through a break. id then holds the ID of the row that came back null, and
        // getResourceName turns it into a readable package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCoordinatorToolsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the scroll view itself, while parent still supplies its layout
        // params.
        View root = inflater.inflate(R.layout.fragment_coordinator_tools, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
