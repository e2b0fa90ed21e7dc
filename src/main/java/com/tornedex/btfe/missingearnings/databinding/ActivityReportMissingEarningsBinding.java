/*
 * Inflates or wraps the R.layout.activity_report_missing_earnings tree and exposes its required
 * children as typed final fields. Both inflate overloads build the tree and pass its root to bind,
 * which looks up seven children in a fixed order and builds the object only if all of them are
 * found. If one is missing, bind throws, naming the first one it could not find. The root is a
 * ConstraintLayout and fills two fields, root and reportMissingEarnings, so both refer to the same
 * object.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.tornedex.btfe.ui.common.SnackBarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityReportMissingEarningsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView missingEarningsRecyclerView;
    public final FloatingActionButton missingEarningsSubmitButton;
    public final FrameLayout processingRoot;
    public final ProgressBar processingSpinner;
    /**
     * bind passes the root layout for this parameter as well as for root, so the two fields are
     * always the same view.
     */
    public final ConstraintLayout reportMissingEarnings;
    public final Toolbar toolbar;
    public final View toolbarShadow;
    public final SnackBarView undoSnackbar;

    public ActivityReportMissingEarningsBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, FloatingActionButton floatingActionButton, FrameLayout frameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout2, Toolbar toolbar, View view, SnackBarView snackbar_view) {
        this.root = constraintLayout;
        this.missingEarningsRecyclerView = recyclerView;
        this.missingEarningsSubmitButton = floatingActionButton;
        this.processingRoot = frameLayout;
        this.processingSpinner = progressBar;
        this.reportMissingEarnings = constraintLayout2;
        this.toolbar = toolbar;
        this.toolbarShadow = view;
        this.undoSnackbar = snackbar_view;
    }

    /**
     * The lookup order is the recycler view, submit button, processing frame, spinner, toolbar,
     * toolbar shadow and undo snackbar. The first null in that order stops the chain, with its id
     * left in i.
     */
    public static ActivityReportMissingEarningsBinding bind(View view) {
        View toolbarShadow;
        View undoSnackbar;
        int i = R.id.missingEarningsRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.missingEarningsSubmitButton;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, i);
            if (floatingActionButton != null) {
                i = R.id.processingRoot;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = R.id.processingSpinner;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        // The root is cast only after the first four children are found, so a
                        // wrong root type surfaces as ClassCastException only when those four
                        // lookups succeed.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                        // The last three lookups are chained with &&, and each assigns i just
                        // before running. If the toolbar and shadow are found but the snackbar is
                        // not, i ends as R.id.undoSnackbar and the exception names it.
                        if (toolbar != null && (toolbarShadow = ViewBindings.findChildViewById(view, (i = R.id.toolbarShadow))) != null && (undoSnackbar = ViewBindings.findChildViewById(view, (i = R.id.undoSnackbar))) != null) {
                            // The snackbar is looked up as a plain View and cast here, so a view
                            // of another type under that id fails with ClassCastException.
                            return new ActivityReportMissingEarningsBinding(constraintLayout, recyclerView, floatingActionButton, frameLayout, progressBar, constraintLayout, toolbar, toolbarShadow, (SnackBarView) undoSnackbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityReportMissingEarningsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityReportMissingEarningsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent only for layout params and attaches afterwards, so bind always
        // sees the layout's root. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_report_missing_earnings, viewGroup, false);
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
