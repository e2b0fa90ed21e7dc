/*
 * Holds typed references to the views of the earning detail header layout, which is inflated
 * directly into a parent supplied by the caller rather than into a root of its own. inflate
 * attaches the layout's views to that parent and then passes the parent to bind, so the parent
 * becomes rootView and getRoot returns it. bind looks up thirteen required views by id in a fixed
 * order. It either builds the binding from all of them or throws a NullPointerException naming the
 * first id it could not find. Every field is final and set once in the constructor.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.tornedex.btfe.ui.common.SkeletonView;

/**
 * Every view field is annotated non-null, and bind passes the constructor only views it has
 * actually found, so holders can read any field without a further lookup or null check.
 */
public final class EarningDetailHeaderBinding implements ViewBinding {

    /**
     * This is the parent passed to inflate, or whatever view was given to bind, not a view created
     * from the layout itself.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View dateDivider;

    @NonNull
    public final TextView earningPurchaseDateLabel;

    @NonNull
    public final TextView earningScanDateLabel;

    @NonNull
    public final SkeletonView earningScanDateLabelSkeleton;

    @NonNull
    public final TextView earningsPurchaseDate;

    @NonNull
    public final SkeletonView earningsPurchaseDateSkeleton;

    @NonNull
    public final TextView earningsScanDate;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
     * references.
     */
    @NonNull
    public final Group purchaseDateGroup;

    @NonNull
    public final TextView schoolCityState;

    @NonNull
    public final SkeletonView schoolCityStateSkeleton;

    @NonNull
    public final TextView schoolName;

    @NonNull
    public final SkeletonView schoolNameSkeleton;

    @NonNull
    public final TextView totalEarnings;

    /**
     * Takes the views in the same order as the fields. bind supplies them only after checking each
     * one, while a direct call must provide all thirteen views itself.
     */
    public EarningDetailHeaderBinding(@NonNull View rootView, @NonNull View dateDivider,
            @NonNull TextView earningPurchaseDateLabel, @NonNull TextView earningScanDateLabel,
            @NonNull SkeletonView earningScanDateLabelSkeleton, @NonNull TextView earningsPurchaseDate,
            @NonNull SkeletonView earningsPurchaseDateSkeleton, @NonNull TextView earningsScanDate,
            @NonNull Group purchaseDateGroup, @NonNull TextView schoolCityState,
            @NonNull SkeletonView schoolCityStateSkeleton, @NonNull TextView schoolName,
            @NonNull SkeletonView schoolNameSkeleton, @NonNull TextView totalEarnings) {
        this.rootView = rootView;
        this.dateDivider = dateDivider;
        this.earningPurchaseDateLabel = earningPurchaseDateLabel;
        this.earningScanDateLabel = earningScanDateLabel;
        this.earningScanDateLabelSkeleton = earningScanDateLabelSkeleton;
        this.earningsPurchaseDate = earningsPurchaseDate;
        this.earningsPurchaseDateSkeleton = earningsPurchaseDateSkeleton;
        this.earningsScanDate = earningsScanDate;
        this.purchaseDateGroup = purchaseDateGroup;
        this.schoolCityState = schoolCityState;
        this.schoolCityStateSkeleton = schoolCityStateSkeleton;
        this.schoolName = schoolName;
        this.schoolNameSkeleton = schoolNameSkeleton;
        this.totalEarnings = totalEarnings;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // The layout's views are inflated straight into the parent, which then serves as the root.
    @NonNull
    public static EarningDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here at once with the message "parent", before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument form attaches the inflated views to parent. Its
        // return value is not kept because bind works from parent.
        inflater.inflate(R.layout.view_earning_detail_header, parent);
        // Lookups run beneath parent, so every required id must be found among its descendants.
        return bind(parent);
    }

    @NonNull
    public static EarningDetailHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup sets id before searching, so when a break leaves the block, id still holds
        // the id that failed and the code after the block reports it. A fully successful run
        // returns from inside the block and never reaches the throw.
        missingId: {
            id = R.id.dateDivider;
            // findChildViewById searches the children of rootView and their descendants, but not
            // rootView itself.
            View dateDivider = ViewBindings.findChildViewById(rootView, id);
            if (dateDivider == null) {
                break missingId;
            }

            id = R.id.earningPurchaseDateLabel;
            TextView earningPurchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (earningPurchaseDateLabel == null) {
                break missingId;
            }

            id = R.id.earningScanDateLabel;
            TextView earningScanDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (earningScanDateLabel == null) {
                break missingId;
            }

            id = R.id.earningScanDateLabelSkeleton;
            SkeletonView earningScanDateLabelSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (earningScanDateLabelSkeleton == null) {
                break missingId;
            }

            id = R.id.earningsPurchaseDate;
            TextView earningsPurchaseDate = ViewBindings.findChildViewById(rootView, id);
            if (earningsPurchaseDate == null) {
                break missingId;
            }

            id = R.id.earningsPurchaseDateSkeleton;
            SkeletonView earningsPurchaseDateSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (earningsPurchaseDateSkeleton == null) {
                break missingId;
            }

            id = R.id.earningsScanDate;
            TextView earningsScanDate = ViewBindings.findChildViewById(rootView, id);
            if (earningsScanDate == null) {
                break missingId;
            }

            id = R.id.purchaseDateGroup;
            Group purchaseDateGroup = ViewBindings.findChildViewById(rootView, id);
            if (purchaseDateGroup == null) {
                break missingId;
            }

            id = R.id.schoolCityState;
            TextView schoolCityState = ViewBindings.findChildViewById(rootView, id);
            if (schoolCityState == null) {
                break missingId;
            }

            id = R.id.schoolCityStateSkeleton;
            SkeletonView schoolCityStateSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (schoolCityStateSkeleton == null) {
                break missingId;
            }

            id = R.id.schoolName;
            TextView schoolName = ViewBindings.findChildViewById(rootView, id);
            if (schoolName == null) {
                break missingId;
            }

            id = R.id.schoolNameSkeleton;
            SkeletonView schoolNameSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameSkeleton == null) {
                break missingId;
            }

            id = R.id.totalEarnings;
            TextView totalEarnings = ViewBindings.findChildViewById(rootView, id);
            if (totalEarnings == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view.
            return new EarningDetailHeaderBinding(rootView, dateDivider, earningPurchaseDateLabel,
                    earningScanDateLabel, earningScanDateLabelSkeleton, earningsPurchaseDate,
                    earningsPurchaseDateSkeleton, earningsScanDate, purchaseDateGroup, schoolCityState,
                    schoolCityStateSkeleton, schoolName, schoolNameSkeleton, totalEarnings);
        }
        // Example: if schoolName is the first view absent, id is R.id.schoolName and the message
        // ends with "com.tornedex.btfe:id/schoolName". The views checked after it,
        // schoolNameSkeleton and totalEarnings, are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
