/*
 * Inflates or wraps the R.layout.fragment_item_not_recognized tree, whose root is a FrameLayout,
 * and exposes three MaterialButtons, a ConstraintLayout and two text views as final fields.
 * inflate builds the tree and delegates to bind. bind looks up six children in order and creates
 * the object only if all of them are found, otherwise it throws naming the first missing one. The
 * root fills both root and rootLayout.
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

public final class FragmentItemNotRecognizedBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialButton cancelButton;
    public final ConstraintLayout dialogRoot;
    /**
     * Set by bind to the same FrameLayout as root.
     */
    public final FrameLayout rootLayout;
    public final MaterialButton matchManuallyButton;
    public final TextView message;
    public final MaterialButton rescanButton;
    public final TextView title;

    public FragmentItemNotRecognizedBinding(FrameLayout frameLayout, MaterialButton materialButton, ConstraintLayout constraintLayout, FrameLayout frameLayout2, MaterialButton materialButton2, TextView textView, MaterialButton materialButton3, TextView textView2) {
        this.root = frameLayout;
        this.cancelButton = materialButton;
        this.dialogRoot = constraintLayout;
        this.rootLayout = frameLayout2;
        this.matchManuallyButton = materialButton2;
        this.message = textView;
        this.rescanButton = materialButton3;
        this.title = textView2;
    }

    /**
     * The order of lookups is cancelButton, dialogRoot, matchManuallyButton, message, rescanButton
     * and title. i is reassigned before each lookup, so it names the first missing child when the
     * chain stops.
     */
    public static FragmentItemNotRecognizedBinding bind(View view) {
        FrameLayout frameLayout;
        int i = R.id.cancelButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.dialogRoot;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                // The root is cast only after cancelButton and dialogRoot are found, so a root
                // that is not a FrameLayout throws ClassCastException at this point instead of at
                // the start.
                frameLayout = (FrameLayout) view;
                i = R.id.matchManuallyButton;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
                if (materialButton2 != null) {
                    i = R.id.message;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.rescanButton;
                        MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, i);
                        if (materialButton3 != null) {
                            i = R.id.title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                // frameLayout is passed twice, for root and for rootLayout.
                                return new FragmentItemNotRecognizedBinding(frameLayout, materialButton, constraintLayout, frameLayout, materialButton2, textView, materialButton3, textView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to the message is found but rescanButton is not, i is
        // R.id.rescanButton and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentItemNotRecognizedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind receives the layout root rather than
        // the parent. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_item_not_recognized, viewGroup, false);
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
