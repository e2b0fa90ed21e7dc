/*
 * Inflates or wraps the R.layout.view_holder_credited_item tree and exposes six required children
 * as typed final fields. The FrameLayout root fills both root and rootLayout. inflate builds the
 * tree and delegates to bind. bind looks children up in a fixed order and creates the object only
 * if all of them are found, otherwise it throws naming the first one missing.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.google.android.material.button.MaterialButton;

public final class ViewHolderCreditedItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ConstraintLayout creditedClickableRoot;
    public final TextView creditedName;
    public final MaterialButton creditedQtyButton;
    public final TextView creditedResetTextLeft;
    public final TextView creditedResetTextRight;
    /**
     * bind fills this with the same FrameLayout as root.
     */
    public final FrameLayout rootLayout;
    public final TextView pendingTag;

    public ViewHolderCreditedItemBinding(FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView, MaterialButton materialButton, TextView textView2, TextView textView3, FrameLayout frameLayout2, TextView textView4) {
        this.root = frameLayout;
        this.creditedClickableRoot = constraintLayout;
        this.creditedName = textView;
        this.creditedQtyButton = materialButton;
        this.creditedResetTextLeft = textView2;
        this.creditedResetTextRight = textView3;
        this.rootLayout = frameLayout2;
        this.pendingTag = textView4;
    }

    /**
     * The lookup order is clickable root, name, quantity button, left text, right text and pending
     * tag. i is set before each lookup, so a failure leaves it at the id of the first null result.
     */
    public static ViewHolderCreditedItemBinding bind(View view) {
        FrameLayout frameLayout;
        int i = R.id.credited_clickable_root;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.credited_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.credited_qty_button;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                if (materialButton != null) {
                    i = R.id.credited_reset_text_left;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.credited_reset_text_right;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The root is cast only after five children are found, so a root that
                            // is not a FrameLayout throws ClassCastException here, before the
                            // pending tag is looked up.
                            frameLayout = (FrameLayout) view;
                            i = R.id.pending_tag;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                // frameLayout is passed for both root and rootLayout.
                                return new ViewHolderCreditedItemBinding(frameLayout, constraintLayout, textView, materialButton, textView2, textView3, frameLayout, textView4);
                            }
                        }
                    }
                }
            }
        }
        // For example, if all but the right-hand reset text are found, i stops at
        // R.id.credited_reset_text_right, because the pending tag is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewHolderCreditedItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens afterwards so bind works
        // on the layout root. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_holder_credited_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
