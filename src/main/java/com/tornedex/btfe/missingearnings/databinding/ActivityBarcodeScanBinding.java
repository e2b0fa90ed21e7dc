/*
 * Inflates or wraps the R.layout.activity_barcode_scan view tree and exposes its eight required
 * children, plus the root, as typed final fields. The two inflate overloads build the tree and
 * then hand its root to bind, while bind can also be called on a root that already exists. bind
 * looks up the children one at a time in a fixed order and creates the object only when every
 * lookup returns a view. Otherwise it throws, naming the first child it could not find. The root
 * must be a ConstraintLayout, and getRoot returns that same object.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.tornedex.btfe.missingearnings.ui.view.BarcodeScanner;
import com.tornedex.btfe.missingearnings.ui.view.BarcodeScannerOverlay;
import com.tornedex.btfe.ui.common.SnackBarView;

public final class ActivityBarcodeScanBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, cast to ConstraintLayout; getRoot returns this object,
     * not a copy or a child.
     */
    public final ConstraintLayout root;
    public final Guideline barcodeGuideline;
    public final BarcodeScanner barcodeScanner;
    public final TextView barcodeScannerLabel;
    public final BarcodeScannerOverlay barcodeScannerOverlay;
    public final ProgressBar barcodeScannerProgress;
    public final TextView cancelButton;
    public final SnackBarView cantFindBarcodeSnackbar;
    public final TextView toggleFlashButton;

    /**
     * Stores its arguments as given without checking them for null; bind is the path that
     * guarantees each one was found.
     */
    public ActivityBarcodeScanBinding(ConstraintLayout constraintLayout, Guideline guideline, BarcodeScanner barcodeScanner, TextView textView, BarcodeScannerOverlay barcodeScannerOverlay, ProgressBar progressBar, TextView textView2, SnackBarView snackbar_view, TextView textView3) {
        this.root = constraintLayout;
        this.barcodeGuideline = guideline;
        this.barcodeScanner = barcodeScanner;
        this.barcodeScannerLabel = textView;
        this.barcodeScannerOverlay = barcodeScannerOverlay;
        this.barcodeScannerProgress = progressBar;
        this.cancelButton = textView2;
        this.cantFindBarcodeSnackbar = snackbar_view;
        this.toggleFlashButton = textView3;
    }

    /**
     * The lookups are nested so each runs only after the previous one succeeded, and i is
     * reassigned just before each lookup. When the chain falls through, i therefore holds the id
     * of the first child that came back null. For example, if the guideline and scanner are found
     * but the label is not, i ends as R.id.barcodeScannerLabel and the exception names that entry.
     */
    public static ActivityBarcodeScanBinding bind(View view) {
        int i = R.id.barcodeGuideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
        if (guideline != null) {
            i = R.id.barcodeScanner;
            BarcodeScanner barcodeScanner = (BarcodeScanner) ViewBindings.findChildViewById(view, i);
            if (barcodeScanner != null) {
                i = R.id.barcodeScannerLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.barcodeScannerOverlay;
                    BarcodeScannerOverlay barcodeScannerOverlay = (BarcodeScannerOverlay) ViewBindings.findChildViewById(view, i);
                    if (barcodeScannerOverlay != null) {
                        i = R.id.barcodeScannerProgress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                        if (progressBar != null) {
                            i = R.id.cancelButton;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.cantFindBarcodeSnackbar;
                                SnackBarView snackBarView = (SnackBarView) ViewBindings.findChildViewById(view, i);
                                if (snackBarView != null) {
                                    i = R.id.toggleFlashButton;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // The root itself is cast here, so a root that is not a
                                        // ConstraintLayout fails with ClassCastException rather
                                        // than the null-pointer error below.
                                        return new ActivityBarcodeScanBinding((ConstraintLayout) view, guideline, barcodeScanner, textView, barcodeScannerOverlay, progressBar, textView2, snackBarView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the id left in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityBarcodeScanBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityBarcodeScanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed but attachment is always false here, so the parent only supplies
        // layout params. Attaching by hand below lets bind receive the layout's own root rather
        // than the parent. attachToParent true with a null viewGroup fails at addView, so a parent
        // is required whenever attaching is requested.
        View inflate = layoutInflater.inflate(R.layout.activity_barcode_scan, viewGroup, false);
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
