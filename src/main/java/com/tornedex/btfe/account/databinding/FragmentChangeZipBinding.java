/*
 * Binds the change-zip form, whose top view is a ConstraintLayout. It holds a confirm
 * FloatingActionButton, one FormField input and a ConstraintLayout named changeZipProgress.
 * inflate builds the tree unattached and passes it to bind. bind resolves the three children by id
 * and either returns a fully populated binding or throws naming the first one that is absent.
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

public final class FragmentChangeZipBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton changeZipConfirmButton;
    public final FormField changeZipInput;
    public final ConstraintLayout changeZipProgress;

    public FragmentChangeZipBinding(ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton, FormField formField, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.changeZipConfirmButton = floatingActionButton;
        this.changeZipInput = formField;
        this.changeZipProgress = constraintLayout2;
    }

    @NonNull
    public static FragmentChangeZipBinding bind(@NonNull View view) {
        // id is reassigned before each lookup to keep the id of the view being searched for. If
        // changeZipInput is missing, for example, the button is found, id becomes
        // R.id.changeZipInput, and the exception reports that resource name.
        int id = R.id.changeZipConfirmButton;
        FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, id);
        if (floatingActionButton != null) {
            id = R.id.changeZipInput;
            FormField formField = ViewBindings.findChildViewById(view, id);
            if (formField != null) {
                id = R.id.changeZipProgress;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    return new FragmentChangeZipBinding((ConstraintLayout) view, floatingActionButton, formField, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentChangeZipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false applies its layout params without attaching;
        // addView below runs only for a true flag, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_change_zip, viewGroup, false);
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
