/*
 * Binds the layout of the invite flow's how-it-works list item. inflate builds
 * view_holder_invite_how_it_works and bind resolves a button and two text views under a
 * LinearLayout root. If any of them is absent, bind throws with the name of the first missing id.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class InviteHowItWorksBinding implements ViewBinding {

    /**
     * Whatever view bind receives is cast to LinearLayout before it is stored, so a layout with a
     * different root type cannot produce a binding.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton howItWorksButton;

    @NonNull
    public final TextView howItWorksLabel;

    @NonNull
    public final TextView inviteFriendsDisclaimer;

    public InviteHowItWorksBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton howItWorksButton, @NonNull TextView howItWorksLabel, @NonNull TextView inviteFriendsDisclaimer) {
        this.rootView = rootView;
        this.howItWorksButton = howItWorksButton;
        this.howItWorksLabel = howItWorksLabel;
        this.inviteFriendsDisclaimer = inviteFriendsDisclaimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation, so the inflater returns the item's own view.
        // In a list, the adapter usually attaches it later, so callers would pass attachToParent
        // as false.
        View root = inflater.inflate(R.layout.view_holder_invite_how_it_works, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteHowItWorksBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups follow field order: button, then label, then disclaimer. Only the first absent
        // one is reported.
        missingId: {
            id = R.id.howItWorksButton;
            MaterialButton howItWorksButton = ViewBindings.findChildViewById(rootView, id);
            if (howItWorksButton == null) {
                break missingId;
            }

            id = R.id.howItWorksLabel;
            TextView howItWorksLabel = ViewBindings.findChildViewById(rootView, id);
            if (howItWorksLabel == null) {
                break missingId;
            }

            id = R.id.inviteFriendsDisclaimer;
            TextView inviteFriendsDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendsDisclaimer == null) {
                break missingId;
            }

            // The cast happens only after all three lookups succeed. A non-LinearLayout root
            // therefore shows up as ClassCastException, not as a missing-view error.
            return new InviteHowItWorksBinding((LinearLayout) rootView, howItWorksButton,
                    howItWorksLabel, inviteFriendsDisclaimer);
        }
        // Example: a layout without the disclaimer text leaves id at R.id.inviteFriendsDisclaimer,
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
