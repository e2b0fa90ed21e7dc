/*
 * Wraps the product-category message layout, whose root is a lone TextView, so there are no child
 * lookups. inflate builds the layout and passes it to bind, which casts the root and stores it as
 * both root and messageText for the caller to fill in.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.missingearnings.R;

/**
 * A view binding for "view_holder_product_category_message"
 */
public final class ViewHolderProductCategoryMessageBinding implements ViewBinding {
    public final TextView root;
    /**
     * messageText is the very same TextView as root, because bind passes the root twice.
     */
    public final TextView messageText;

    public ViewHolderProductCategoryMessageBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.messageText = textView2;
    }

    public static ViewHolderProductCategoryMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached; with z true it is added to viewGroup afterwards, which then must not
        // be null.
        View inflate = layoutInflater.inflate(R.layout.view_holder_product_category_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewHolderProductCategoryMessageBinding bind(View view) {
        if (view != null) {
            // Assumes the layout root is a TextView; otherwise the cast throws ClassCastException.
            TextView textView = (TextView) view;
            return new ViewHolderProductCategoryMessageBinding(textView, textView);
        }
        // A null view is rejected here with a NullPointerException naming "rootView" instead of
        // failing later on use.
        throw new NullPointerException("rootView");
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}
