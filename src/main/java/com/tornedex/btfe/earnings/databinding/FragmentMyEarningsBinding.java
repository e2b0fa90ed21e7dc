/*
 * Binds the fragment_my_earnings layout, whose root is a TooltipHidingConstraintLayout held both
 * as rootView and as myEarningsRoot, alongside a tooltip, a list, a status bar background view and
 * a toolbar. inflate builds the tree and passes its root to bind, which finds each child by id and
 * either constructs the binding or throws, naming the first id it could not find.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.view.TooltipHidingConstraintLayout;
import com.tornedex.btfe.ui.common.view.TooltipView;

/**
 * View binding for the fragment_my_earnings layout.
 */
public final class FragmentMyEarningsBinding implements ViewBinding {
    public final TooltipHidingConstraintLayout rootView;

    /**
     * Filled from R.id.My_Earnings_One_Time_Tooltip, whose capitalized, underscored id differs in
     * form from the field name.
     */
    public final TooltipView myEarningsOneTimeTooltip;

    /**
     * The same object as rootView, taken by casting rather than by a search.
     */
    public final TooltipHidingConstraintLayout myEarningsRoot;

    public final RecyclerView recyclerView;

    public final View statusBarBackground;

    public final Toolbar toolbar;

    public FragmentMyEarningsBinding(TooltipHidingConstraintLayout rootView,
            TooltipView myEarningsOneTimeTooltip,
            TooltipHidingConstraintLayout myEarningsRoot, RecyclerView recyclerView,
            View statusBarBackground, Toolbar toolbar) {
        this.rootView = rootView;
        this.myEarningsOneTimeTooltip = myEarningsOneTimeTooltip;
        this.myEarningsRoot = myEarningsRoot;
        this.recyclerView = recyclerView;
        this.statusBarBackground = statusBarBackground;
        this.toolbar = toolbar;
    }

    @Override
    public TooltipHidingConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMyEarningsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout params;
        // parent may be null only when attachToParent is false, because addView is called on it
        // next.
        View root = inflater.inflate(R.layout.fragment_my_earnings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyEarningsBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set, and the code after it reports
        // that id.
        missingId: {
            id = R.id.My_Earnings_One_Time_Tooltip;
            TooltipView myEarningsOneTimeTooltip = ViewBindings.findChildViewById(rootView, id);
            if (myEarningsOneTimeTooltip == null) {
                break missingId;
            }

            // This cast runs after the tooltip lookup but before the rest, so a root of the wrong
            // type throws ClassCastException there rather than producing the missing-view message.
            TooltipHidingConstraintLayout myEarningsRoot = (TooltipHidingConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.statusBarBackground;
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentMyEarningsBinding((TooltipHidingConstraintLayout) rootView,
                    myEarningsOneTimeTooltip, myEarningsRoot, recyclerView, statusBarBackground,
                    toolbar);
        }
        // Converts the failing id into its resource name; with the toolbar missing, the message
        // would end in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
