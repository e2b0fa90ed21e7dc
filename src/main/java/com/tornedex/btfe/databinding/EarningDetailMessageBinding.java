/*
 * Binds the earning detail message layout, a ConstraintLayout root holding a title, a message, an
 * info icon and a MaterialButton. inflate creates the root, optionally adds it to parent, and
 * hands it to bind. bind looks up the four child views by id and reuses the root itself as
 * container. The binding is returned only when all four are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class EarningDetailMessageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView earningMessage;

    /**
     * Same object as rootView, because bind fills it by casting the root instead of searching for
     * it.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView earningTitle;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final MaterialButton messageButton;

    public EarningDetailMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView earningMessage,
            @NonNull ConstraintLayout container, @NonNull TextView earningTitle, @NonNull ImageView infoIcon,
            @NonNull MaterialButton messageButton) {
        this.rootView = rootView;
        this.earningMessage = earningMessage;
        this.container = container;
        this.earningTitle = earningTitle;
        this.infoIcon = infoIcon;
        this.messageButton = messageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningDetailMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves the attaching to the addView call below, while parent still lets
        // the inflater build layout parameters for the root.
        View root = inflater.inflate(R.layout.view_earning_detail_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningDetailMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in the order earningMessage, earningTitle, infoIcon, messageButton. The
        // first null stops the rest from being searched.
        missingId: {
            id = R.id.earningMessage;
            TextView earningMessage = ViewBindings.findChildViewById(rootView, id);
            if (earningMessage == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so it cannot return the root itself;
            // container is therefore the root cast to ConstraintLayout. This cast runs only after
            // earningMessage has been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.earningTitle;
            TextView earningTitle = ViewBindings.findChildViewById(rootView, id);
            if (earningTitle == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.messageButton;
            MaterialButton messageButton = ViewBindings.findChildViewById(rootView, id);
            if (messageButton == null) {
                break missingId;
            }

            return new EarningDetailMessageBinding((ConstraintLayout) rootView, earningMessage, container,
                    earningTitle, infoIcon, messageButton);
        }
        // For example, a missing infoIcon leaves id at R.id.infoIcon, and the message ends with
        // "com.tornedex.btfe:id/infoIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
