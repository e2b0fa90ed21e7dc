/*
 * Binds one earning detail row: a ConstraintLayout root with title, subtitle, amount and status
 * TextViews. inflate creates the root, adds it to parent when attachToParent is true, and passes
 * it to bind. bind treats the root as container and then looks up the four TextViews by id. If a
 * TextView is missing, bind throws a NullPointerException naming its id instead of returning a
 * partly filled binding.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;

public final class EarningDetailRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind casts the root to fill this field.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView rowEarningAmount;

    @NonNull
    public final TextView rowEarningStatus;

    @NonNull
    public final TextView rowEarningSubtitle;

    @NonNull
    public final TextView rowEarningTitle;

    public EarningDetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextView rowEarningAmount, @NonNull TextView rowEarningStatus,
            @NonNull TextView rowEarningSubtitle, @NonNull TextView rowEarningTitle) {
        this.rootView = rootView;
        this.container = container;
        this.rowEarningAmount = rowEarningAmount;
        this.rowEarningStatus = rowEarningStatus;
        this.rowEarningSubtitle = rowEarningSubtitle;
        this.rowEarningTitle = rowEarningTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the row's own root rather than parent, and
        // bind needs that root. Here parent only shapes the layout parameters.
        View root = inflater.inflate(R.layout.view_earning_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningDetailRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The cast comes first and needs no lookup. A root that is not a ConstraintLayout
            // therefore throws ClassCastException before any id is checked, and that failure does
            // not go through the missing-id message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rowEarningAmount;
            TextView rowEarningAmount = ViewBindings.findChildViewById(rootView, id);
            if (rowEarningAmount == null) {
                break missingId;
            }

            id = R.id.rowEarningStatus;
            TextView rowEarningStatus = ViewBindings.findChildViewById(rootView, id);
            if (rowEarningStatus == null) {
                break missingId;
            }

            id = R.id.rowEarningSubtitle;
            TextView rowEarningSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (rowEarningSubtitle == null) {
                break missingId;
            }

            id = R.id.rowEarningTitle;
            TextView rowEarningTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowEarningTitle == null) {
                break missingId;
            }

            return new EarningDetailRowBinding((ConstraintLayout) rootView, container, rowEarningAmount,
                    rowEarningStatus, rowEarningSubtitle, rowEarningTitle);
        }
        // Example: when rowEarningStatus is absent, the break happens at its check and id is
        // R.id.rowEarningStatus. rowEarningSubtitle and rowEarningTitle are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
