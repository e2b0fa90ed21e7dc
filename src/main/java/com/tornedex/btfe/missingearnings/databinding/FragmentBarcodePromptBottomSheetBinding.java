/*
 * Inflates or wraps the R.layout.fragment_barcode_prompt_bottom_sheet tree, whose root is a
 * NestedScrollView, and exposes an image, three text views and a MaterialButton as final fields.
 * inflate builds the tree and delegates to bind. bind builds the object only when all five
 * children are found, and throws otherwise.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentBarcodePromptBottomSheetBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageView illustration;
    public final TextView matchManuallyText;
    public final TextView message;
    public final MaterialButton scanBarcodeButton;
    public final TextView title;

    public FragmentBarcodePromptBottomSheetBinding(NestedScrollView nestedScrollView, ImageView imageView, TextView textView, TextView textView2, MaterialButton materialButton, TextView textView3) {
        this.root = nestedScrollView;
        this.illustration = imageView;
        this.matchManuallyText = textView;
        this.message = textView2;
        this.scanBarcodeButton = materialButton;
        this.title = textView3;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and i is set before each lookup. On
     * failure, i holds the first missing id, for example R.id.message when the illustration and
     * match text exist but the message does not.
     */
    public static FragmentBarcodePromptBottomSheetBinding bind(View view) {
        int i = R.id.illustration;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.matchManuallyText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.message;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.scanBarcodeButton;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                    if (materialButton != null) {
                        i = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The root is cast to NestedScrollView only after every child is
                            // found, so a root of another type throws ClassCastException here.
                            return new FragmentBarcodePromptBottomSheetBinding((NestedScrollView) view, imageView, textView, textView2, materialButton, textView3);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the resource name of i identifies which child
        // was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentBarcodePromptBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies only layout params because attachment is false here.
        // Adding the view by hand afterwards keeps bind working on the layout's root. Asking to
        // attach with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_barcode_prompt_bottom_sheet, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
