/*
 * Binds the change-email screen layout. Its top view is a NestedScrollView holding three
 * disclosure TextViews, a FormField, a FloatingActionButton, a ConstraintLayout named
 * changeEmailProgress and a validation label. inflate produces the tree unattached and hands it to
 * bind. bind resolves all seven children by id in a fixed order and throws on the first one that
 * is missing, so a binding that is built has every field non-null.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentChangeEmailBinding implements ViewBinding {
    public final NestedScrollView root;
    public final TextView changeEmailDisclosureNoPassBottom;
    public final TextView changeEmailDisclosureNoPassTop;
    public final TextView changeEmailDisclosurePassword;
    public final FloatingActionButton changeEmailFab;
    public final FormField changeEmailFormField;
    public final ConstraintLayout changeEmailProgress;
    public final TextView changeEmailValidationLabel;

    /**
     * Arguments are matched by position, in the same order bind finds the views. Swapping two of
     * the TextView parameters would compile but put each view under the other's field.
     */
    public FragmentChangeEmailBinding(NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, FloatingActionButton floatingActionButton, FormField formField, ConstraintLayout constraintLayout, TextView textView4) {
        this.root = nestedScrollView;
        this.changeEmailDisclosureNoPassBottom = textView;
        this.changeEmailDisclosureNoPassTop = textView2;
        this.changeEmailDisclosurePassword = textView3;
        this.changeEmailFab = floatingActionButton;
        this.changeEmailFormField = formField;
        this.changeEmailProgress = constraintLayout;
        this.changeEmailValidationLabel = textView4;
    }

    @NonNull
    public static FragmentChangeEmailBinding bind(@NonNull View view) {
        // Lookups run in this order and the first null ends the chain, with id still holding that
        // view's id for the error message. For example, if changeEmailFab is absent, the three
        // disclosure texts are found, id becomes R.id.changeEmailFab, and the message names that
        // resource.
        int id = R.id.changeEmailDisclosureNoPassBottom;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.changeEmailDisclosureNoPassTop;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.changeEmailDisclosurePassword;
                TextView textView3 = ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.changeEmailFab;
                    FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, id);
                    if (floatingActionButton != null) {
                        id = R.id.changeEmailFormField;
                        FormField formField = ViewBindings.findChildViewById(view, id);
                        if (formField != null) {
                            id = R.id.changeEmailProgress;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                id = R.id.changeEmailValidationLabel;
                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    // The top view itself is cast to NestedScrollView, so a layout
                                    // with a different root type fails here with a
                                    // ClassCastException.
                                    return new FragmentChangeEmailBinding((NestedScrollView) view, textView, textView2, textView3, floatingActionButton, formField, constraintLayout, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params, because attachToRoot is false; the view is
        // added to the parent only when attachToParent is true, which then needs a non-null
        // parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_change_email, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.root;
    }
}
