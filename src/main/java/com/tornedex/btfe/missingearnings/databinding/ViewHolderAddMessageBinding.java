/*
 * Inflates or wraps the R.layout.view_holder_add_message tree and exposes a TextView and a
 * SwitchMaterial, with the ConstraintLayout root filling both root and layout. inflate builds the
 * tree and delegates to bind. bind throws, naming the missing id, if either child is not found.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewHolderAddMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView addMessageLabel;
    /**
     * Set by bind to the same object as root.
     */
    public final ConstraintLayout layout;
    public final SwitchMaterial addMessageSwitch;

    public ViewHolderAddMessageBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, SwitchMaterial switchMaterial) {
        this.root = constraintLayout;
        this.addMessageLabel = textView;
        this.layout = constraintLayout2;
        this.addMessageSwitch = switchMaterial;
    }

    public static ViewHolderAddMessageBinding bind(View view) {
        int i = R.id.addMessageLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast only after the label is found, so a root of the wrong type throws
            // ClassCastException here rather than at the start.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.addMessageSwitch;
            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, i);
            if (switchMaterial != null) {
                // constraintLayout is passed for both root and layout.
                return new ViewHolderAddMessageBinding(constraintLayout, textView, constraintLayout, switchMaterial);
            }
        }
        // i is R.id.addMessageLabel if the label is missing, and R.id.addMessageSwitch if only the
        // switch is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewHolderAddMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaches by hand after inflating so bind still sees this layout's root; attaching with a
        // null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_holder_add_message, viewGroup, false);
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
