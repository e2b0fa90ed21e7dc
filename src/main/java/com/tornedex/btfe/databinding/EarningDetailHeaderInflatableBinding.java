/*
 * Wraps the inflatable header layout, whose root view is itself an EarningDetailHeaderView, so the
 * binding performs no child lookups. inflate builds the view, using parent only for layout
 * parameters, attaches it when asked, and hands it to bind. bind casts the root and stores it in
 * both fields.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;
import com.tornedex.btfe.ui.earnings.detail.EarningDetailHeaderView;

public final class EarningDetailHeaderInflatableBinding implements ViewBinding {

    @NonNull
    public final EarningDetailHeaderView rootView;

    @NonNull
    public final EarningDetailHeaderView headerView;

    public EarningDetailHeaderInflatableBinding(@NonNull EarningDetailHeaderView rootView,
            @NonNull EarningDetailHeaderView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public EarningDetailHeaderView getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningDetailHeaderInflatableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while parent still lets it
        // build layout parameters for root. The addView call below does the attaching.
        View root = inflater.inflate(R.layout.view_earning_detail_header_inflatable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningDetailHeaderInflatableBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and headerView end up as the same object. The cast throws ClassCastException if
        // the view is of another type.
        EarningDetailHeaderView headerView = (EarningDetailHeaderView) rootView;

        return new EarningDetailHeaderInflatableBinding((EarningDetailHeaderView) rootView, headerView);
    }
}
