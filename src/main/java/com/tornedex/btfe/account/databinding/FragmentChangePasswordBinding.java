/*
 * Binds the change-password form, whose top view is a ConstraintLayout. It holds three FormFields
 * for the current, new and confirm passwords, two TextView labels, a PasswordValidationView, a
 * confirm FloatingActionButton and a ConstraintLayout named changePasswordProgress. inflate
 * creates the tree unattached and hands it to bind. bind finds all eight children by id and
 * returns a binding only if every one is present.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.tornedex.btfe.ui.common.view.PasswordValidationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentChangePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton changePasswordConfirmButton;
    public final ConstraintLayout changePasswordProgress;
    public final FormField confirmPassword;
    public final TextView confirmPasswordValidLabel;
    public final FormField currentPassword;
    public final TextView invalidCurrentPasswordLabel;
    public final FormField newPassword;
    public final PasswordValidationView passwordValidityView;

    /**
     * Parameters follow the alphabetical order of the view ids, so confirmPassword comes before
     * currentPassword and newPassword. Because the three FormField arguments share a type, they
     * must be matched by position with care.
     */
    public FragmentChangePasswordBinding(ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout2, FormField formField, TextView textView, FormField formField2, TextView textView2, FormField formField3, PasswordValidationView passwordValidationView) {
        this.root = constraintLayout;
        this.changePasswordConfirmButton = floatingActionButton;
        this.changePasswordProgress = constraintLayout2;
        this.confirmPassword = formField;
        this.confirmPasswordValidLabel = textView;
        this.currentPassword = formField2;
        this.invalidCurrentPasswordLabel = textView2;
        this.newPassword = formField3;
        this.passwordValidityView = passwordValidationView;
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        // Each step sets id before its lookup, so a null result leaves id pointing at the missing
        // view for the message below. For example, if confirmPasswordValidLabel is absent, the
        // button, progress and confirmPassword are found, and the exception names
        // confirmPasswordValidLabel.
        int id = R.id.changePasswordConfirmButton;
        FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, id);
        if (floatingActionButton != null) {
            id = R.id.changePasswordProgress;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.confirmPassword;
                FormField formField = ViewBindings.findChildViewById(view, id);
                if (formField != null) {
                    id = R.id.confirmPasswordValidLabel;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.currentPassword;
                        FormField formField2 = ViewBindings.findChildViewById(view, id);
                        if (formField2 != null) {
                            id = R.id.invalidCurrentPasswordLabel;
                            TextView textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.newPassword;
                                FormField formField3 = ViewBindings.findChildViewById(view, id);
                                if (formField3 != null) {
                                    id = R.id.passwordValidityView;
                                    // The generic lookup casts to the assigned type, so a view
                                    // with this id but a different class throws ClassCastException
                                    // here rather than returning null.
                                    PasswordValidationView passwordValidationView = ViewBindings.findChildViewById(view, id);
                                    if (passwordValidationView != null) {
                                        // The top view is cast to ConstraintLayout; a layout with
                                        // a different root type fails at this cast.
                                        return new FragmentChangePasswordBinding((ConstraintLayout) view, floatingActionButton, constraintLayout, formField, textView, formField2, textView2, formField3, passwordValidationView);
                                    }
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
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the parent only provides layout params; attachToParent
        // then decides whether addView is called, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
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
