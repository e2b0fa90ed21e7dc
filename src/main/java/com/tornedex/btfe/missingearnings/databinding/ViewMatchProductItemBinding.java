/*
 * Wraps a product row: a ConstraintLayout root holding a match button, a product name and a row
 * divider. inflate builds the layout and hands it to bind, which finds the three children by ID in
 * order and throws on the first one missing, so a returned binding has every field set; getRoot
 * returns the root for the caller.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for "view_match_product_item"
 */
public final class ViewMatchProductItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton matchButton;
    public final TextView productName;
    /**
     * divider is kept as a plain View, so any view type under that ID is accepted.
     */
    public final View divider;
    /**
     * container and root refer to the same ConstraintLayout, since bind passes the root view
     * twice.
     */
    public final ConstraintLayout container;

    public ViewMatchProductItemBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, TextView textView, View view, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.matchButton = materialButton;
        this.productName = textView;
        this.divider = view;
        this.container = constraintLayout2;
    }

    public static ViewMatchProductItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; when z is true it is added to viewGroup afterwards, which then must
        // not be null.
        View inflate = layoutInflater.inflate(R.layout.view_match_product_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewMatchProductItemBinding bind(View view) {
        // i is updated before each lookup (button, name, divider), so the thrown message names the
        // first absent one; e.g. with only the divider missing it reports R.id.productRowDivider.
        int i = R.id.matchButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.productName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.productRowDivider;
                View dividerView = ViewBindings.findChildViewById(view, i);
                if (dividerView != null) {
                    // The cast assumes the layout root is a ConstraintLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new ViewMatchProductItemBinding(constraintLayout, materialButton, textView, dividerView, constraintLayout);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
