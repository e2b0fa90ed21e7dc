/*
 * Wraps a product-category row: a LinearLayout root holding a clickable ConstraintLayout, an arrow
 * icon, a count, a name and a divider. inflate builds the layout and passes it to bind, which
 * looks up each child by ID in a fixed order and throws on the first one absent, so a returned
 * binding has all fields non-null. getRoot returns the root for the caller.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;

/**
 * A view binding for "view_match_product_category"
 */
public final class ViewMatchProductCategoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView arrow;
    public final ConstraintLayout clickable;
    public final TextView count;
    /**
     * divider is held as a plain View, so any view type under that ID satisfies bind.
     */
    public final View divider;
    public final TextView name;
    /**
     * container is the same LinearLayout as root, because bind passes the root view for both.
     */
    public final LinearLayout container;

    public ViewMatchProductCategoryBinding(LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.arrow = imageView;
        this.clickable = constraintLayout;
        this.count = textView;
        this.divider = view;
        this.name = textView2;
        this.container = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ViewMatchProductCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and adds the view to viewGroup only when z is true, in which case
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.view_match_product_category, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewMatchProductCategoryBinding bind(View view) {
        // Lookups run arrow, clickable area, count, divider, name; i tracks the ID in progress so
        // the exception names the first missing view, e.g. R.id.productCategoryCount if the arrow
        // and clickable area exist but the count does not.
        int i = R.id.productCategoryArrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.productCategoryClickable;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.productCategoryCount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.productCategoryDivider;
                    // No cast is applied here, unlike the other lookups, so the divider can be any
                    // View subclass.
                    View dividerView = ViewBindings.findChildViewById(view, i);
                    if (dividerView != null) {
                        i = R.id.productCategoryName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The cast assumes the layout root is a LinearLayout; another root
                            // type throws ClassCastException.
                            LinearLayout linearLayout = (LinearLayout) view;
                            // count and name are both TextView, so their order must match the
                            // constructor's parameters or the two would silently trade places.
                            return new ViewMatchProductCategoryBinding(linearLayout, imageView, constraintLayout, textView, dividerView, textView2, linearLayout);
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName turns the numeric ID in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
