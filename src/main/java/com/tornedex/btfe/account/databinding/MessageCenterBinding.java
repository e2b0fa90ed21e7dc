/*
 * Binds the message center screen. inflate builds fragment_message_center, and bind resolves an
 * empty-state Group, its two texts and a RecyclerView under a ConstraintLayout root. The first id
 * not found ends binding with an exception naming it.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class MessageCenterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a ConstraintLayout Group. Setting its visibility changes every view it references in
     * the layout, so callers can toggle the empty state through this single field.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final RecyclerView messageCenterRecyclerView;

    public MessageCenterBinding(@NonNull ConstraintLayout rootView, @NonNull Group emptyGroup, @NonNull TextView emptyMessage, @NonNull TextView emptyTitle, @NonNull RecyclerView messageCenterRecyclerView) {
        this.rootView = rootView;
        this.emptyGroup = emptyGroup;
        this.emptyMessage = emptyMessage;
        this.emptyTitle = emptyTitle;
        this.messageCenterRecyclerView = messageCenterRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind, while parent still supplies
        // the layout params.
        View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageCenterBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups go in the order group, message, title, list, so a layout missing several of
        // these reports only the earliest.
        missingId: {
            id = R.id.emptyGroup;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = R.id.emptyMessage;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.emptyTitle;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.messageCenterRecyclerView;
            RecyclerView messageCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (messageCenterRecyclerView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, only after all
            // four lookups have passed.
            return new MessageCenterBinding((ConstraintLayout) rootView, emptyGroup, emptyMessage,
                    emptyTitle, messageCenterRecyclerView);
        }
        // Example: a layout without the RecyclerView leaves id at R.id.messageCenterRecyclerView,
        // whose full resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
