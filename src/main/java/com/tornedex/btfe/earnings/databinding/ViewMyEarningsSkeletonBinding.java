/*
 * Binds the view_my_earnings_skeleton layout, a ConstraintLayout holding three skeleton views and
 * three Guideline views. inflate builds the tree and passes its root to bind, which finds each
 * child by id in a fixed order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.ui.common.SkeletonView;

/**
 * View binding for the view_my_earnings_skeleton layout.
 */
public final class ViewMyEarningsSkeletonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final SkeletonView dateSkeleton;

    public final SkeletonView dollarSkeleton;

    /**
     * Guideline is a View inside a ConstraintLayout, so it is looked up like the other children,
     * and a missing guideline makes bind fail just as a missing skeleton does.
     */
    public final Guideline guidelineCenter;

    public final Guideline guidelineQuarter;

    public final Guideline guidelineThreeQuarter;

    public final SkeletonView retailerSkeleton;

    public ViewMyEarningsSkeletonBinding(ConstraintLayout rootView,
            SkeletonView dateSkeleton, SkeletonView dollarSkeleton,
            Guideline guidelineCenter, Guideline guidelineQuarter,
            Guideline guidelineThreeQuarter, SkeletonView retailerSkeleton) {
        this.rootView = rootView;
        this.dateSkeleton = dateSkeleton;
        this.dollarSkeleton = dollarSkeleton;
        this.guidelineCenter = guidelineCenter;
        this.guidelineQuarter = guidelineQuarter;
        this.guidelineThreeQuarter = guidelineThreeQuarter;
        this.retailerSkeleton = retailerSkeleton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewMyEarningsSkeletonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout params;
        // parent may be null only when attachToParent is false, since addView is called on it
        // next.
        View root = inflater.inflate(R.layout.view_my_earnings_skeleton, parent, false);
        if (attachToParent) {
            // Attaching here, rather than through the inflater, keeps the new layout root for
            // bind, because the inflater's own attach returns parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewMyEarningsSkeletonBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set, so when several views are
        // absent the first in this order is the one reported.
        missingId: {
            id = R.id.dateSkeleton;
            SkeletonView dateSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (dateSkeleton == null) {
                break missingId;
            }

            id = R.id.dollarSkeleton;
            SkeletonView dollarSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (dollarSkeleton == null) {
                break missingId;
            }

            id = R.id.guidelineCenter;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guidelineQuarter;
            Guideline guidelineQuarter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineQuarter == null) {
                break missingId;
            }

            id = R.id.guidelineThreeQuarter;
            Guideline guidelineThreeQuarter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineThreeQuarter == null) {
                break missingId;
            }

            id = R.id.retailerSkeleton;
            SkeletonView retailerSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (retailerSkeleton == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, after all six lookups succeed, so a
            // root of the wrong type throws ClassCastException rather than the missing-view
            // message.
            return new ViewMyEarningsSkeletonBinding((ConstraintLayout) rootView, dateSkeleton, dollarSkeleton, guidelineCenter, guidelineQuarter, guidelineThreeQuarter, retailerSkeleton);
        }
        // Turns the failing id into its resource name; with guidelineQuarter missing first, the
        // message would end in id/guidelineQuarter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
