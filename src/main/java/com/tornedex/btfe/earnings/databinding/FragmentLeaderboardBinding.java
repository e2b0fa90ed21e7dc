/*
 * Holds typed references to the 24 child views of the fragment_leaderboard layout plus its
 * ConstraintLayout root, so callers reach them as final fields instead of repeated findViewById
 * calls. inflate builds the view tree from the layout resource and hands the new root to bind.
 * bind looks up each child by id in a fixed order and either passes all of them to the constructor
 * or throws, naming the first id it could not find. A binding keeps no other state and its fields
 * never change after construction, so each instance stays tied to the one tree it was built from.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the fragment_leaderboard layout.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
    /**
     * The outermost view of the tree and the value getRoot returns; bind does not search for it
     * but casts the view it was given, so it is the same object the caller passed in.
     */
    public final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Filled from R.id.collapsingToolbarLayout, so the field name and the resource id differ;
     * renaming the id in the layout means changing the lookup in bind, not this field.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final CardView infoRoot;

    /**
     * Filled from R.id.leaderboard_archive_btn, a snake_case id unlike the camelCase ids of the
     * other lookups.
     */
    public final MaterialButton leaderboardArchiveButton;

    public final ConstraintLayout leaderboardBottomBar;

    public final View leaderboardBottomBarTopBorder;

    public final CoordinatorLayout leaderboardCoordinatorLayout;

    public final TextView leaderboardDesc;

    /**
     * A separate view from leaderboardProgressBar below, with its own id; both must exist in the
     * layout or bind fails.
     */
    public final ProgressBar leaderboardLoadingProgressBar;

    public final NestedScrollView leaderboardNoRankingsScrollView;

    public final ProgressBar leaderboardProgressBar;

    public final RecyclerView leaderboardRecyclerView;

    public final MaterialButton leaderboardScanButton;

    public final TextView leaderboardStartEndDates;

    /**
     * Each skeleton field has its own id distinct from the TextView it sits beside, so the layout
     * must keep both the text and its skeleton for bind to succeed.
     */
    public final SkeletonView leaderboardStartEndDatesSkeleton;

    public final TextView leaderboardTimeRemaining;

    public final SkeletonView leaderboardTimeRemainingSkeleton;

    public final TextView leaderboardTitle;

    public final ConstraintLayout leaderboardTitleRoot;

    public final SkeletonView leaderboardTitleSkeleton;

    public final View statusBarBackground;

    public final Toolbar toolbar;

    public final ImageView toolbarBackgroundCurve;

    public final ImageView toolbarForegroundCurve;

    /**
     * Only stores each argument and checks nothing, so a direct caller must supply every view
     * itself; bind reaches this constructor only after every lookup has returned a non-null view.
     */
    public FragmentLeaderboardBinding(ConstraintLayout rootView, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, CardView infoRoot,
            MaterialButton leaderboardArchiveButton, ConstraintLayout leaderboardBottomBar,
            View leaderboardBottomBarTopBorder, CoordinatorLayout leaderboardCoordinatorLayout,
            TextView leaderboardDesc, ProgressBar leaderboardLoadingProgressBar,
            NestedScrollView leaderboardNoRankingsScrollView,
            ProgressBar leaderboardProgressBar, RecyclerView leaderboardRecyclerView,
            MaterialButton leaderboardScanButton, TextView leaderboardStartEndDates,
            SkeletonView leaderboardStartEndDatesSkeleton, TextView leaderboardTimeRemaining,
            SkeletonView leaderboardTimeRemainingSkeleton, TextView leaderboardTitle,
            ConstraintLayout leaderboardTitleRoot, SkeletonView leaderboardTitleSkeleton,
            View statusBarBackground, Toolbar toolbar,
            ImageView toolbarBackgroundCurve, ImageView toolbarForegroundCurve) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.infoRoot = infoRoot;
        this.leaderboardArchiveButton = leaderboardArchiveButton;
        this.leaderboardBottomBar = leaderboardBottomBar;
        this.leaderboardBottomBarTopBorder = leaderboardBottomBarTopBorder;
        this.leaderboardCoordinatorLayout = leaderboardCoordinatorLayout;
        this.leaderboardDesc = leaderboardDesc;
        this.leaderboardLoadingProgressBar = leaderboardLoadingProgressBar;
        this.leaderboardNoRankingsScrollView = leaderboardNoRankingsScrollView;
        this.leaderboardProgressBar = leaderboardProgressBar;
        this.leaderboardRecyclerView = leaderboardRecyclerView;
        this.leaderboardScanButton = leaderboardScanButton;
        this.leaderboardStartEndDates = leaderboardStartEndDates;
        this.leaderboardStartEndDatesSkeleton = leaderboardStartEndDatesSkeleton;
        this.leaderboardTimeRemaining = leaderboardTimeRemaining;
        this.leaderboardTimeRemainingSkeleton = leaderboardTimeRemainingSkeleton;
        this.leaderboardTitle = leaderboardTitle;
        this.leaderboardTitleRoot = leaderboardTitleRoot;
        this.leaderboardTitleSkeleton = leaderboardTitleSkeleton;
        this.statusBarBackground = statusBarBackground;
        this.toolbar = toolbar;
        this.toolbarBackgroundCurve = toolbarBackgroundCurve;
        this.toolbarForegroundCurve = toolbarForegroundCurve;
    }

    /**
     * Returns the ConstraintLayout that bind received, a narrower type than the View the
     * ViewBinding interface declares, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a fresh view tree from fragment_leaderboard and binds it; the returned binding's root
     * is the new layout root, whether or not it was attached to parent.
     */
    public static FragmentLeaderboardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent to build layout
        // params while leaving the tree detached; parent may be null only when attachToParent is
        // false, because the next step calls addView on it.
        View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
        if (attachToParent) {
            // Attaching here instead of through the inflater matters because inflate with attach
            // set to true returns parent, while bind needs the new layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere from fragment_leaderboard; the view must be a
     * ConstraintLayout, and that cast happens only when building the result, so a wrong root type
     * throws ClassCastException after all lookups have succeeded.
     */
    public static FragmentLeaderboardBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit: any lookup that returns null breaks out,
        // skipping the return, and control falls to the code after the block with id still holding
        // the failing lookup's id. Because lookups run in this fixed order, only the first absent
        // view in that order is reported when several are missing.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id, which is what each null check below relies on.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.infoRoot;
            CardView infoRoot = ViewBindings.findChildViewById(rootView, id);
            if (infoRoot == null) {
                break missingId;
            }

            id = R.id.leaderboard_archive_btn;
            MaterialButton leaderboardArchiveButton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardArchiveButton == null) {
                break missingId;
            }

            id = R.id.leaderboardBottomBar;
            ConstraintLayout leaderboardBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardBottomBar == null) {
                break missingId;
            }

            id = R.id.leaderboardBottomBarTopBorder;
            View leaderboardBottomBarTopBorder = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardBottomBarTopBorder == null) {
                break missingId;
            }

            id = R.id.leaderboardCoordinatorLayout;
            CoordinatorLayout leaderboardCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.leaderboardDesc;
            TextView leaderboardDesc = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardDesc == null) {
                break missingId;
            }

            id = R.id.leaderboardLoadingProgressBar;
            ProgressBar leaderboardLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.leaderboardNoRankingsScrollView;
            NestedScrollView leaderboardNoRankingsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardNoRankingsScrollView == null) {
                break missingId;
            }

            id = R.id.leaderboardProgressBar;
            ProgressBar leaderboardProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardProgressBar == null) {
                break missingId;
            }

            id = R.id.leaderboardRecyclerView;
            RecyclerView leaderboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardRecyclerView == null) {
                break missingId;
            }

            id = R.id.leaderboardScanButton;
            MaterialButton leaderboardScanButton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardScanButton == null) {
                break missingId;
            }

            id = R.id.leaderboardStartEndDates;
            TextView leaderboardStartEndDates = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardStartEndDates == null) {
                break missingId;
            }

            id = R.id.leaderboardStartEndDatesSkeleton;
            SkeletonView leaderboardStartEndDatesSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardStartEndDatesSkeleton == null) {
                break missingId;
            }

            id = R.id.leaderboardTimeRemaining;
            TextView leaderboardTimeRemaining = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTimeRemaining == null) {
                break missingId;
            }

            id = R.id.leaderboardTimeRemainingSkeleton;
            SkeletonView leaderboardTimeRemainingSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTimeRemainingSkeleton == null) {
                break missingId;
            }

            id = R.id.leaderboardTitle;
            TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTitle == null) {
                break missingId;
            }

            id = R.id.leaderboardTitleRoot;
            ConstraintLayout leaderboardTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTitleRoot == null) {
                break missingId;
            }

            id = R.id.leaderboardTitleSkeleton;
            SkeletonView leaderboardTitleSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTitleSkeleton == null) {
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

            id = R.id.toolbarBackgroundCurve;
            ImageView toolbarBackgroundCurve = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackgroundCurve == null) {
                break missingId;
            }

            id = R.id.toolbarForegroundCurve;
            ImageView toolbarForegroundCurve = ViewBindings.findChildViewById(rootView, id);
            if (toolbarForegroundCurve == null) {
                break missingId;
            }

            // Reached only when all 24 lookups produced non-null views, so a binding is never
            // partly filled.
            return new FragmentLeaderboardBinding((ConstraintLayout) rootView, appBar,
                    collapsingToolbar, infoRoot, leaderboardArchiveButton, leaderboardBottomBar,
                    leaderboardBottomBarTopBorder, leaderboardCoordinatorLayout, leaderboardDesc,
                    leaderboardLoadingProgressBar, leaderboardNoRankingsScrollView,
                    leaderboardProgressBar, leaderboardRecyclerView, leaderboardScanButton,
                    leaderboardStartEndDates, leaderboardStartEndDatesSkeleton,
                    leaderboardTimeRemaining, leaderboardTimeRemainingSkeleton, leaderboardTitle,
                    leaderboardTitleRoot, leaderboardTitleSkeleton, statusBarBackground, toolbar,
                    toolbarBackgroundCurve, toolbarForegroundCurve);
        }
        // Converts the numeric id into its resource name in package:type/entry form; if
        // leaderboardDesc were the first absent view, the message would end in id/leaderboardDesc
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block, and a layout missing a required
        // view fails as soon as it is bound rather than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
