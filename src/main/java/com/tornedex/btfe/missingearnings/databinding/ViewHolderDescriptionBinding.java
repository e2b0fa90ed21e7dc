/*
 * Inflates or wraps the R.layout.view_holder_description tree, whose root is a LinearLayout, and
 * exposes its single required TextView. bind throws if the text view is missing.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;

public final class ViewHolderDescriptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView descriptionText;

    public ViewHolderDescriptionBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.descriptionText = textView;
    }

    /**
     * There is one lookup, so a failure always names R.id.description_text. The root is cast only
     * after the child is found, so a root that is not a LinearLayout throws ClassCastException.
     */
    public static ViewHolderDescriptionBinding bind(View view) {
        int i = R.id.description_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new ViewHolderDescriptionBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewHolderDescriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so bind receives this layout's root, then attaches if asked.
        // A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_holder_description, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
