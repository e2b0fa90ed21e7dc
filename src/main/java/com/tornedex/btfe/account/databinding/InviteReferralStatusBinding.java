/*
 * Binds the referral status list item. inflate builds view_holder_invite_referral_status, and bind
 * resolves ten child views by id, plus the root, which also fills container. Lookups run in field
 * order. The first null result ends binding with a NullPointerException that names that id, so no
 * partially filled binding is ever returned.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class InviteReferralStatusBinding implements ViewBinding {

    /**
     * This is the same object as container. Both come from casting the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the divider's concrete class in the layout does not matter to
     * binding. The same holds for reminderProgressBackground.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView chevron;

    /**
     * This is filled from the root cast rather than from a lookup, because findChildViewById never
     * returns the root view itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView referralName;

    @NonNull
    public final MaterialButton reminderButton;

    @NonNull
    public final TextView reminderComplete;

    @NonNull
    public final TextView reminderMessage;

    @NonNull
    public final ProgressBar reminderProgress;

    @NonNull
    public final View reminderProgressBackground;

    /**
     * Unlike container, this is found by lookup among the root's descendants, so it is always a
     * different view from rootView.
     */
    @NonNull
    public final ConstraintLayout reminderStatusRoot;

    @NonNull
    public final TextView statusChip;

    /**
     * Stores the arguments without checks. Consistency between rootView and container depends on
     * going through bind.
     */
    public InviteReferralStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull ImageView chevron, @NonNull ConstraintLayout container, @NonNull TextView referralName, @NonNull MaterialButton reminderButton, @NonNull TextView reminderComplete, @NonNull TextView reminderMessage, @NonNull ProgressBar reminderProgress, @NonNull View reminderProgressBackground, @NonNull ConstraintLayout reminderStatusRoot, @NonNull TextView statusChip) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.chevron = chevron;
        this.container = container;
        this.referralName = referralName;
        this.reminderButton = reminderButton;
        this.reminderComplete = reminderComplete;
        this.reminderMessage = reminderMessage;
        this.reminderProgress = reminderProgress;
        this.reminderProgressBackground = reminderProgressBackground;
        this.reminderStatusRoot = reminderStatusRoot;
        this.statusChip = statusChip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteReferralStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the item's own top view. If attachToParent is true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.view_holder_invite_referral_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteReferralStatusBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If the root is not a ConstraintLayout, the cast inside this block throws
        // ClassCastException once bottomDivider and chevron have been found, before any later id
        // is checked.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            // This cast sits between lookups. The same cast is repeated when the binding is built,
            // so both fields refer to one view.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.referralName;
            TextView referralName = ViewBindings.findChildViewById(rootView, id);
            if (referralName == null) {
                break missingId;
            }

            id = R.id.reminderButton;
            MaterialButton reminderButton = ViewBindings.findChildViewById(rootView, id);
            if (reminderButton == null) {
                break missingId;
            }

            id = R.id.reminderComplete;
            TextView reminderComplete = ViewBindings.findChildViewById(rootView, id);
            if (reminderComplete == null) {
                break missingId;
            }

            id = R.id.reminderMessage;
            TextView reminderMessage = ViewBindings.findChildViewById(rootView, id);
            if (reminderMessage == null) {
                break missingId;
            }

            id = R.id.reminderProgress;
            ProgressBar reminderProgress = ViewBindings.findChildViewById(rootView, id);
            if (reminderProgress == null) {
                break missingId;
            }

            id = R.id.reminderProgressBackground;
            View reminderProgressBackground = ViewBindings.findChildViewById(rootView, id);
            if (reminderProgressBackground == null) {
                break missingId;
            }

            id = R.id.reminderStatusRoot;
            // The declared type here is ConstraintLayout. A view of another class under this id
            // fails the cast that findChildViewById's generic result undergoes.
            ConstraintLayout reminderStatusRoot = ViewBindings.findChildViewById(rootView, id);
            if (reminderStatusRoot == null) {
                break missingId;
            }

            id = R.id.statusChip;
            TextView statusChip = ViewBindings.findChildViewById(rootView, id);
            if (statusChip == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and through container.
            return new InviteReferralStatusBinding((ConstraintLayout) rootView, bottomDivider,
                    chevron, container, referralName, reminderButton, reminderComplete,
                    reminderMessage, reminderProgress, reminderProgressBackground,
                    reminderStatusRoot, statusChip);
        }
        // Example: if the progress bar is absent, lookup stops at R.id.reminderProgress, so
        // reminderProgressBackground and the rest are never checked, and the message carries only
        // that one name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
