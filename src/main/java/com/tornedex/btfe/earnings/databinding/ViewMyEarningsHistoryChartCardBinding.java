/*
 * Binds the views of the view_my_earnings_history_chart_card layout once they have been inflated
 * into a parent view, which then serves as the binding's root. inflate adds the layout's views
 * directly into the given parent and binds that parent, so the binding does not own a separate
 * root of its own. bind finds two text and label pairs, their skeleton views, dividers, a
 * TabLayout and a ViewPager2 by id in a fixed order, and either constructs the binding or throws,
 * naming the first id that was absent.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for the view_my_earnings_history_chart_card layout.
 */
public final class ViewMyEarningsHistoryChartCardBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever view bind was given, normally the parent passed
     * to inflate, not a root defined by this layout.
     */
    public final View rootView;

    public final TextView firstLabel;

    /**
     * Only the first label has a skeleton; secondLabel has none, so the layout provides three
     * skeleton views in all.
     */
    public final SkeletonView firstLabelSkeleton;

    public final TextView firstText;

    public final SkeletonView firstTextSkeleton;

    public final View horizontalDivider;

    public final TextView secondLabel;

    public final TextView secondText;

    public final SkeletonView secondTextSkeleton;

    public final TabLayout tabLayout;

    public final View tabLayoutHorizontalDivider;

    public final View verticalDivider;

    public final ViewPager2 viewPager;

    /**
     * Only stores its arguments; bind checks every view for null before calling it.
     */
    public ViewMyEarningsHistoryChartCardBinding(View rootView, TextView firstLabel,
            SkeletonView firstLabelSkeleton, TextView firstText,
            SkeletonView firstTextSkeleton, View horizontalDivider,
            TextView secondLabel, TextView secondText,
            SkeletonView secondTextSkeleton, TabLayout tabLayout,
            View tabLayoutHorizontalDivider, View verticalDivider,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstLabelSkeleton = firstLabelSkeleton;
        this.firstText = firstText;
        this.firstTextSkeleton = firstTextSkeleton;
        this.horizontalDivider = horizontalDivider;
        this.secondLabel = secondLabel;
        this.secondText = secondText;
        this.secondTextSkeleton = secondTextSkeleton;
        this.tabLayout = tabLayout;
        this.tabLayoutHorizontalDivider = tabLayoutHorizontalDivider;
        this.verticalDivider = verticalDivider;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes no attach flag: the layout's views are always added into parent, so parent is
     * required.
     */
    public static ViewMyEarningsHistoryChartCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Fails early with the message "parent" instead of letting the inflater or bind fail on a
        // null parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated views to parent and returns parent,
            // which is why bind is then given parent rather than a new layout root.
            inflater.inflate(R.layout.view_my_earnings_history_chart_card, parent);
            return bind(parent);
        }
    }

    /**
     * Accepts any View and applies no cast to it, so unlike the other bindings the root's type is
     * never checked; the view only has to contain every required id among its descendants.
     */
    public static ViewMyEarningsHistoryChartCardBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this block with id still set to that lookup's id, so only
        // the first absent view in this order is reported.
        missingId: {
            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.first_label_skeleton;
            SkeletonView firstLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (firstLabelSkeleton == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.first_text_skeleton;
            SkeletonView firstTextSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (firstTextSkeleton == null) {
                break missingId;
            }

            id = R.id.horizontalDivider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.second_text_skeleton;
            SkeletonView secondTextSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (secondTextSkeleton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabLayoutHorizontalDivider;
            View tabLayoutHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutHorizontalDivider == null) {
                break missingId;
            }

            id = R.id.verticalDivider;
            View verticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; rootView is passed through as given.
            return new ViewMyEarningsHistoryChartCardBinding(rootView, firstLabel, firstLabelSkeleton, firstText, firstTextSkeleton, horizontalDivider, secondLabel, secondText, secondTextSkeleton, tabLayout, tabLayoutHorizontalDivider, verticalDivider, viewPager);
        }
        // Converts the failing id to its resource name; with second_text missing first, the
        // message would end in id/second_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
