/*
 * Wraps one supported-school item layout and keeps direct references to its six required child
 * views, so callers reach them without searching the view tree again. Callers use inflate to build
 * the views from the layout, or pass an existing root straight to bind. Both paths end in bind. It
 * looks up each child by ID and builds the object only when every one is found; otherwise it
 * throws, naming the first ID that was missing.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class CoordinatorSupportedSchoolItemBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. bind fills it by casting the view it receives, so the
     * layout's top element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    /**
     * Found under the ID coordinatorAccountSignupSpinner, whose name differs from this field's
     * name.
     */
    public final ProgressBar spinner;

    public final TextView schoolAddress;

    public final Barrier schoolBarrier;

    public final TextView schoolInNeedBadge;

    public final TextView schoolName;

    /**
     * Found under the ID supportedSchoolSignUpButton, whose name differs from this field's name.
     */
    public final TextView signUpButton;

    public CoordinatorSupportedSchoolItemBinding(ConstraintLayout rootView,
            ProgressBar spinner,
            TextView schoolAddress,
            Barrier schoolBarrier,
            TextView schoolInNeedBadge,
            TextView schoolName,
            TextView signUpButton) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.schoolAddress = schoolAddress;
        this.schoolBarrier = schoolBarrier;
        this.schoolInNeedBadge = schoolInNeedBadge;
        this.schoolName = schoolName;
        this.signUpButton = signUpButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CoordinatorSupportedSchoolItemBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order. Any null jumps out of this labelled block, and id still
        // holds the ID that failed, so only the first missing view is reported.
        missingId: {
            id = R.id.coordinatorAccountSignupSpinner;
            ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.schoolAddress;
            TextView schoolAddress = ViewBindings.findChildViewById(rootView, id);
            if (schoolAddress == null) {
                break missingId;
            }

            id = R.id.schoolBarrier;
            Barrier schoolBarrier = ViewBindings.findChildViewById(rootView, id);
            if (schoolBarrier == null) {
                break missingId;
            }

            id = R.id.schoolInNeedBadge;
            TextView schoolInNeedBadge = ViewBindings.findChildViewById(rootView, id);
            if (schoolInNeedBadge == null) {
                break missingId;
            }

            id = R.id.schoolName;
            TextView schoolName = ViewBindings.findChildViewById(rootView, id);
            if (schoolName == null) {
                break missingId;
            }

            id = R.id.supportedSchoolSignUpButton;
            TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            // This is reached only when all six lookups returned non-null views.
            return new CoordinatorSupportedSchoolItemBinding((ConstraintLayout) rootView, spinner,
                    schoolAddress, schoolBarrier, schoolInNeedBadge, schoolName, signUpButton);
        }
        // Example: if the layout has the spinner but lacks schoolAddress, the first lookup
        // succeeds and the second breaks out with id set to R.id.schoolAddress. getResourceName
        // then turns that ID into a name in package:id/schoolAddress form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CoordinatorSupportedSchoolItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than the parent. Passing
        // parent still lets its layout params be applied to the root.
        View root = inflater.inflate(R.layout.view_coordinator_supported_school_item, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
