/*
 * Binds the change-name form, whose top view is a ConstraintLayout. It holds a confirm
 * FloatingActionButton, two FormFields for the first and last name, and a second ConstraintLayout
 * named changeNameProgress. inflate creates the tree unattached and passes it to bind. bind looks
 * up the four children by id and either returns a binding with all of them set or throws naming
 * the first one that is missing.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentChangeNameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton changeNameConfirmButton;
    public final FormField changeNameFirstInput;
    public final FormField changeNameLastInput;
    public final ConstraintLayout changeNameProgress;

    public FragmentChangeNameBinding(ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton, FormField formField, FormField formField2, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.changeNameConfirmButton = floatingActionButton;
        this.changeNameFirstInput = formField;
        this.changeNameLastInput = formField2;
        this.changeNameProgress = constraintLayout2;
    }

    @NonNull
    public static FragmentChangeNameBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception below reports exactly the child that
        // was not found. For example, if changeNameLastInput is absent, the button and first input
        // are found, id becomes R.id.changeNameLastInput, and the message names it.
        int id = R.id.changeNameConfirmButton;
        FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, id);
        if (floatingActionButton != null) {
            id = R.id.changeNameFirstInput;
            FormField formField = ViewBindings.findChildViewById(view, id);
            if (formField != null) {
                id = R.id.changeNameLastInput;
                FormField formField2 = ViewBindings.findChildViewById(view, id);
                if (formField2 != null) {
                    id = R.id.changeNameProgress;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        // The cast view is the top view, while changeNameProgress is a separate
                        // ConstraintLayout child found by id; both have the same type but are
                        // different objects.
                        return new FragmentChangeNameBinding((ConstraintLayout) view, floatingActionButton, formField, formField2, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentChangeNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here, so a non-null parent only supplies layout params; adding to
        // the parent happens below and needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_change_name, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
