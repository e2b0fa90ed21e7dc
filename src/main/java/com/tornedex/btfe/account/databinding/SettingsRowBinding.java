/*
 * Binds the contents of a settings row: title and subtitle texts with SkeletonView placeholders,
 * an alternate subtitle, a badge, an icon, an end image, a toggle switch, top and bottom dividers,
 * and a ConstraintLayout Barrier. Unlike the other inflate methods here, inflate adds the layout's
 * views straight into a required parent and binds against that parent, so the binding's root is
 * the parent itself. bind checks all twelve children by ID in field order and throws on the first
 * missing one.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class SettingsRowBinding implements ViewBinding {
    public final TextView altSubtitle;
    public final TextView badge;
    /**
     * A Barrier is a ConstraintLayout helper that draws nothing, yet bind requires it to exist
     * like any other child.
     */
    public final Barrier barrier;
    public final View bottomDivider;
    public final ImageView endDrawable;
    public final ImageView rowIcon;
    public final TextView rowSubtitle;
    public final SkeletonView rowSubtitleSkeleton;
    public final TextView rowTitle;
    public final SkeletonView rowTitleSkeleton;
    /**
     * root is typed View rather than a layout class because bind stores the view it is given
     * without a cast. After inflate, root is the parent that was passed in.
     */
    public final View root;
    public final SwitchCompat toggleButton;
    public final View topDivider;

    public SettingsRowBinding(View root, TextView altSubtitle, TextView badge, Barrier barrier, View bottomDivider, ImageView endDrawable, ImageView rowIcon, TextView rowSubtitle, SkeletonView rowSubtitleSkeleton, TextView rowTitle, SkeletonView rowTitleSkeleton, SwitchCompat toggleButton, View topDivider) {
        this.root = root;
        this.altSubtitle = altSubtitle;
        this.badge = badge;
        this.barrier = barrier;
        this.bottomDivider = bottomDivider;
        this.endDrawable = endDrawable;
        this.rowIcon = rowIcon;
        this.rowSubtitle = rowSubtitle;
        this.rowSubtitleSkeleton = rowSubtitleSkeleton;
        this.rowTitle = rowTitle;
        this.rowTitleSkeleton = rowTitleSkeleton;
        this.toggleButton = toggleButton;
        this.topDivider = topDivider;
    }

    public static SettingsRowBinding bind(View view) {
        // As at each step, id is set before the lookup, so the final throw names the first view
        // found missing. For example, a row without a badge reports id/badge and skips the
        // remaining ten lookups.
        int id = R.id.altSubtitle;
        TextView altSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
        if (altSubtitle != null) {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(view, id);
            if (badge != null) {
                id = R.id.barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                if (barrier != null) {
                    id = R.id.bottomDivider;
                    View bottomDivider = ViewBindings.findChildViewById(view, id);
                    if (bottomDivider != null) {
                        id = R.id.endDrawable;
                        ImageView endDrawable = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (endDrawable != null) {
                            id = R.id.rowIcon;
                            ImageView rowIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (rowIcon != null) {
                                id = R.id.rowSubtitle;
                                TextView rowSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (rowSubtitle != null) {
                                    id = R.id.rowSubtitleSkeleton;
                                    SkeletonView rowSubtitleSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                    if (rowSubtitleSkeleton != null) {
                                        id = R.id.rowTitle;
                                        TextView rowTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (rowTitle != null) {
                                            id = R.id.rowTitleSkeleton;
                                            SkeletonView rowTitleSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                            if (rowTitleSkeleton != null) {
                                                id = R.id.toggleButton;
                                                // toggleButton must be a SwitchCompat or a subclass;
                                                // another class with this ID throws
                                                // ClassCastException.
                                                SwitchCompat toggleButton = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                if (toggleButton != null) {
                                                    id = R.id.topDivider;
                                                    View topDivider = ViewBindings.findChildViewById(view, id);
                                                    if (topDivider != null) {
                                                        // The view is stored as given, so the root is
                                                        // whatever bind received, whether a standalone view
                                                        // or the parent from inflate.
                                                        return new SettingsRowBinding(view, altSubtitle, badge, barrier, bottomDivider, endDrawable, rowIcon, rowSubtitle, rowSubtitleSkeleton, rowTitle, rowTitleSkeleton, toggleButton, topDivider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SettingsRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's views to viewGroup, so its return
            // value is not needed and no separate addView follows.
            layoutInflater.inflate(R.layout.view_settings_row, viewGroup);
            // Binding the parent means lookups search all of its children in order. If an earlier
            // child of the parent already holds a view with one of these IDs, that view is the one
            // bound.
            return bind(viewGroup);
        }
        // A null parent is rejected before inflating, because the layout has nowhere to attach.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
