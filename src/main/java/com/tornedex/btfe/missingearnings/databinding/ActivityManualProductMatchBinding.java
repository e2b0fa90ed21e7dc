/*
 * Inflates or wraps the R.layout.activity_manual_product_match tree and exposes a RecyclerView, a
 * ProgressBar, a Toolbar and a plain View as final fields, with the root kept as a
 * ConstraintLayout. inflate builds the tree and delegates to bind, and bind builds the object only
 * when all four children are found. Otherwise it throws, naming the first missing child.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;

public final class ActivityManualProductMatchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView productCategoryList;
    public final ProgressBar progressSpinner;
    public final Toolbar toolbar;
    public final View toolbarShadow;

    public ActivityManualProductMatchBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ProgressBar progressBar, Toolbar toolbar, View view) {
        this.root = constraintLayout;
        this.productCategoryList = recyclerView;
        this.progressSpinner = progressBar;
        this.toolbar = toolbar;
        this.toolbarShadow = view;
    }

    /**
     * i is updated before each lookup, so on failure it names the first child not found, for
     * example R.id.progressSpinner when only the list exists.
     */
    public static ActivityManualProductMatchBinding bind(View view) {
        View toolbarShadow;
        int i = R.id.productCategoryList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.progressSpinner;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                // Short-circuit && means the toolbarShadow lookup, and the update of i, happen
                // only after the toolbar is found. A missing toolbar therefore leaves i at
                // R.id.toolbar, and the message names the toolbar rather than the shadow. The
                // shadow is kept as a plain View, so its layout type is not checked.
                if (toolbar != null && (toolbarShadow = ViewBindings.findChildViewById(view, (i = R.id.toolbarShadow))) != null) {
                    return new ActivityManualProductMatchBinding((ConstraintLayout) view, recyclerView, progressBar, toolbar, toolbarShadow);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityManualProductMatchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityManualProductMatchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done with addView instead of by the inflater, so the root returned by
        // inflate is the layout's own root, which is what bind casts and searches.
        View inflate = layoutInflater.inflate(R.layout.activity_manual_product_match, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
