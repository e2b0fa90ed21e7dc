/*
 * Binds the feed screen layout fragment_featured, whose root is a TooltipHidingCoordinatorLayout
 * holding an app bar with a collapsing toolbar, a FeedToolbar, a RecyclerView inside a
 * SwipeRefreshLayout, and a TooltipView. inflate produces the layout detached, attaches it on
 * request, and delegates to bind. bind finds the six children by ID in a fixed order, casting each
 * to its widget type, and fails fast on the first missing one. The binding object just holds these
 * final references; it does not wire any behaviour between the views.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.FeedToolbar;
import com.tornedex.btfe.ui.common.view.TooltipHidingCoordinatorLayout;
import com.tornedex.btfe.ui.common.view.TooltipView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FeaturedBinding implements ViewBinding {
    /**
     * Typed as the custom root class so callers can use its own methods through getRoot without
     * casting.
     */
    @NonNull
    public final TooltipHidingCoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Its field name is camelCase while its resource ID is school_change_tooltip; renaming either
     * side means changing the lookup in bind as well.
     */
    @NonNull
    public final TooltipView schoolChangeTooltip;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * FeedToolbar is the custom toolbar view, and FeedToolbarBinding binds that toolbar's own
     * children separately.
     */
    @NonNull
    public final FeedToolbar toolbar;

    public FeaturedBinding(@NonNull TooltipHidingCoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull RecyclerView recyclerView, @NonNull TooltipView schoolChangeTooltip,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FeedToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.recyclerView = recyclerView;
        this.schoolChangeTooltip = schoolChangeTooltip;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public TooltipHidingCoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedBinding bind(@NonNull View view) {
        // Order matters only for error reporting: the first ID that cannot be found is the one
        // reported. If appBarLayout and toolbar are both missing, for example, only appBarLayout
        // is named.
        int id = R.id.appBarLayout;
        // findChildViewById searches beneath view for the ID and returns null if there is no
        // match, which is what the null checks below rely on.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    // This is the one snake_case ID in this layout; its error message would show
                    // school_change_tooltip as the resource name.
                    id = R.id.school_change_tooltip;
                    TooltipView schoolChangeTooltip = (TooltipView) ViewBindings.findChildViewById(view, id);
                    if (schoolChangeTooltip != null) {
                        id = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout =
                                (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (swipeRefreshLayout != null) {
                            id = R.id.toolbar;
                            FeedToolbar toolbar = (FeedToolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                // The root cast must match the layout's top element exactly; a
                                // plain CoordinatorLayout root would throw ClassCastException
                                // here.
                                return new FeaturedBinding((TooltipHidingCoordinatorLayout) view,
                                        appBarLayout, collapsingToolbarLayout, recyclerView,
                                        schoolChangeTooltip, swipeRefreshLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required child that could not be found, by its full resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeaturedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout's own root rather than the
        // parent.
        View view = inflater.inflate(R.layout.fragment_featured, parent, false);
        // When true, parent must not be null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
