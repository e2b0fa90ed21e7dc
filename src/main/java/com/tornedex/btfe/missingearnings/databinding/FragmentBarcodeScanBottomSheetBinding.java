/*
 * Inflates or wraps the R.layout.fragment_barcode_scan_bottom_sheet tree and exposes five required
 * children, plus the ConstraintLayout root, as final fields. inflate builds the tree and delegates
 * to bind, which finds each child in order and throws naming the first absent one. The root fills
 * both root and layout, so they refer to the same object.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;

public final class FragmentBarcodeScanBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Filled with the same root object as root by bind, not with a separate child.
     */
    public final ConstraintLayout layout;
    public final TextView buttonLabel;
    public final View divider;
    public final TextView productScanMessageText;
    public final ImageView productScanStatusIcon;
    public final TextView productScanTitleText;

    public FragmentBarcodeScanBottomSheetBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, View view, TextView textView2, ImageView imageView, TextView textView3) {
        this.root = constraintLayout;
        this.layout = constraintLayout2;
        this.buttonLabel = textView;
        this.divider = view;
        this.productScanMessageText = textView2;
        this.productScanStatusIcon = imageView;
        this.productScanTitleText = textView3;
    }

    public static FragmentBarcodeScanBottomSheetBinding bind(View view) {
        View divider;
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.buttonLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        // The divider lookup, and its update of i, run only after buttonLabel is found. The
        // divider is kept as a plain View, so any view type under that id is accepted.
        if (textView != null && (divider = ViewBindings.findChildViewById(view, (i = R.id.divider))) != null) {
            i = R.id.product_scan_message_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.product_scan_status_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.product_scan_title_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        // The root is passed twice, once for root and once for layout.
                        return new FragmentBarcodeScanBottomSheetBinding(constraintLayout, constraintLayout, textView, divider, textView2, imageView, textView3);
                    }
                }
            }
        }
        // i holds the id of the first child that came back null, for example
        // R.id.product_scan_status_icon if the label, divider and message text were found but the
        // icon was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentBarcodeScanBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root, then attaches
        // only on request. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_barcode_scan_bottom_sheet, viewGroup, false);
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
