/*
 * Wraps the R.layout.view_holder_disabled_product_list layout, whose root is itself a TextView, so
 * the root fills both fields and there are no child lookups.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.missingearnings.R;

public final class ViewHolderDisabledProductListBinding implements ViewBinding {
    public final TextView root;
    public final TextView textView;

    public ViewHolderDisabledProductListBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.textView = textView2;
    }

    /**
     * There are no children to find, so the only check is the null guard. The cast then fails with
     * ClassCastException if the root is not a TextView.
     */
    public static ViewHolderDisabledProductListBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            // The same TextView becomes both root and textView.
            return new ViewHolderDisabledProductListBinding(textView, textView);
        }
        // The message names the argument rather than a resource id, because no id lookup takes
        // place.
        throw new NullPointerException("rootView");
    }

    public static ViewHolderDisabledProductListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so bind receives the layout's TextView root; attaching with a
        // null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_holder_disabled_product_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}
