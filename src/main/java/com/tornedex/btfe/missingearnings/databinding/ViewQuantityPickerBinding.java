/*
 * Wraps the quantity picker layout: a ConstraintLayout root holding a NumberPicker, a title, a
 * subtitle and an update button. inflate builds the layout and passes it to bind, which looks up
 * the four children by ID in order and throws on the first one missing, so a returned binding has
 * all fields non-null. getRoot returns the root for the caller to show or attach.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding for "view_quantity_picker"
 */
public final class ViewQuantityPickerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final NumberPicker picker;
    public final TextView subtitle;
    public final TextView title;
    public final MaterialButton updateButton;

    /**
     * The first TextView argument becomes subtitle and the second title; both share a type, so
     * callers must keep that order.
     */
    public ViewQuantityPickerBinding(ConstraintLayout constraintLayout, NumberPicker numberPicker, TextView textView, TextView textView2, MaterialButton materialButton) {
        this.root = constraintLayout;
        this.picker = numberPicker;
        this.subtitle = textView;
        this.title = textView2;
        this.updateButton = materialButton;
    }

    public static ViewQuantityPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and adds the view to viewGroup only when z is true, in which case
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.view_quantity_picker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewQuantityPickerBinding bind(View view) {
        // Lookups run picker, subtitle, title, update button, with i tracking the ID in progress
        // so the exception names the first one absent, e.g. R.id.quantity_title if the picker and
        // subtitle exist but the title does not.
        int i = R.id.quantity_picker;
        NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(view, i);
        if (numberPicker != null) {
            i = R.id.quantity_subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.quantity_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.update_button;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                    if (materialButton != null) {
                        // The root is cast to ConstraintLayout inline; a different root type
                        // throws ClassCastException. textView (the subtitle) precedes textView2
                        // (the title) to match the constructor.
                        return new ViewQuantityPickerBinding((ConstraintLayout) view, numberPicker, textView, textView2, materialButton);
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName turns the numeric ID in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
