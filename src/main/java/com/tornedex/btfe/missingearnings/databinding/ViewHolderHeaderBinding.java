/*
 * Wraps the header layout, whose root view is itself a single TextView, so the binding has nothing
 * to look up by ID. inflate builds the layout and passes it to bind, which casts the root and
 * stores it in both fields; getRoot hands it back to the caller.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.missingearnings.R;

/**
 * A view binding for "view_holder_header"
 */
public final class ViewHolderHeaderBinding implements ViewBinding {
    /**
     * root and headerText hold the same TextView, because bind passes the root view twice, so text
     * set through either field shows through the other.
     */
    public final TextView root;
    public final TextView headerText;

    public ViewHolderHeaderBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.headerText = textView2;
    }

    public static ViewHolderHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached so the parent only supplies layout params; when z is true
        // it is then added by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_holder_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewHolderHeaderBinding bind(View view) {
        if (view != null) {
            // The cast assumes the layout's root is a TextView; any other root type throws
            // ClassCastException here.
            TextView textView = (TextView) view;
            return new ViewHolderHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}
