/*
 * Wraps the uncredited-item row: a ConstraintLayout root with a barrier, a claim button, an icon
 * and two text views for name and description. inflate builds the layout and hands it to bind,
 * which finds each child by ID in a fixed order and throws on the first one missing, so a returned
 * binding has every field set. getRoot gives the caller the root to place or attach.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for "view_holder_uncredited_item"
 */
public final class ViewHolderUncreditedItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The barrier is a layout helper with no visible content, yet bind still requires it, so
     * removing it from the layout makes bind throw.
     */
    public final Barrier barrier;
    public final MaterialButton claimButton;
    public final TextView description;
    public final ImageView icon;
    public final TextView name;
    /**
     * container and root are the same ConstraintLayout, as bind passes the root view twice.
     */
    public final ConstraintLayout container;

    public ViewHolderUncreditedItemBinding(ConstraintLayout constraintLayout, Barrier barrier, MaterialButton materialButton, TextView textView, ImageView imageView, TextView textView2, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.barrier = barrier;
        this.claimButton = materialButton;
        this.description = textView;
        this.icon = imageView;
        this.name = textView2;
        this.container = constraintLayout2;
    }

    public static ViewHolderUncreditedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so the parent only supplies layout params; when z is true it is added
        // by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_holder_uncredited_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewHolderUncreditedItemBinding bind(View view) {
        // Lookups run barrier, claim button, description, icon, name, and i is updated before
        // each, so the thrown message names the first absent ID in that order; e.g. if both icon
        // and name are missing, the icon's ID is reported.
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = R.id.uncredited_claim_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.uncreditedDescription;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.uncreditedIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.uncreditedName;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The cast assumes the layout root is a ConstraintLayout.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            // Both text views are TextView, so the compiler cannot catch a swap:
                            // textView must stay in the description slot and textView2 in the name
                            // slot.
                            return new ViewHolderUncreditedItemBinding(constraintLayout, barrier, materialButton, textView, imageView, textView2, constraintLayout);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
