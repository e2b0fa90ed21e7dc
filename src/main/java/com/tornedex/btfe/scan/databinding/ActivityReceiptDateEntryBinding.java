/*
 * View binding for the receipt date entry layout. It holds typed references to a FrameLayout root
 * and eight required children, each looked up once by ID. inflate builds the layout detached,
 * optionally adds it to a parent, then passes the root to bind. bind resolves every child or
 * throws, and callers then read the public final fields directly.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityReceiptDateEntryBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton closeButton;
    public final DatePicker datePicker;
    public final View datePickerBottomBorder;
    public final View datePickerTopBorder;
    public final TextView dateText;
    public final TextView message;
    public final MaterialButton submitButton;
    public final TextView title;

    public ActivityReceiptDateEntryBinding(FrameLayout rootView, MaterialButton closeButton, DatePicker datePicker, View datePickerBottomBorder, View datePickerTopBorder, TextView dateText, TextView message, MaterialButton submitButton, TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.datePicker = datePicker;
        this.datePickerBottomBorder = datePickerBottomBorder;
        this.datePickerTopBorder = datePickerTopBorder;
        this.dateText = dateText;
        this.message = message;
        this.submitButton = submitButton;
        this.title = title;
    }

    public static ActivityReceiptDateEntryBinding bind(View rootView) {
        // Each lookup first stores its ID in id. When a null check fails, control falls through
        // every nested if with id still naming the view that was missing. Lookups run in the order
        // written, so if several views are absent only the first in this order is reported.
        int id = R.id.closeButton;
        // findChildViewById is generic, so this assignment casts the result to MaterialButton. A
        // view of another class under this ID throws ClassCastException rather than the
        // missing-view error.
        MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker != null) {
                id = R.id.datePickerBottomBorder;
                View datePickerBottomBorder = ViewBindings.findChildViewById(rootView, id);
                if (datePickerBottomBorder != null) {
                    id = R.id.datePickerTopBorder;
                    View datePickerTopBorder = ViewBindings.findChildViewById(rootView, id);
                    if (datePickerTopBorder != null) {
                        id = R.id.dateText;
                        TextView dateText = ViewBindings.findChildViewById(rootView, id);
                        if (dateText != null) {
                            id = R.id.message;
                            TextView message = ViewBindings.findChildViewById(rootView, id);
                            if (message != null) {
                                id = R.id.submitButton;
                                MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // Casting the root to FrameLayout happens only after all
                                        // eight children were found. A root of another type
                                        // therefore throws ClassCastException here, and only when
                                        // no child is missing.
                                        return new ActivityReceiptDateEntryBinding((FrameLayout) rootView, closeButton, datePicker, datePickerBottomBorder, datePickerTopBorder, dateText, message, submitButton, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the remembered id into
        // its full resource name for the message; for example, a layout lacking only title reports
        // the title ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no half-filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityReceiptDateEntryBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the result is a detached root, and the root element's
        // layout params are not applied to any container.
        return inflate(inflater, null, false);
    }

    public static ActivityReceiptDateEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the layout's own root, which bind
        // needs, not the parent. Attaching is done below by hand.
        View root = inflater.inflate(R.layout.activity_receipt_date_entry, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so if bind then fails, the
        // view stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
