/*
 * Wraps the message-field layout: a LinearLayout root holding an EditText for the message and a
 * TextView for its character limit. inflate builds the layout and hands it to bind, which finds
 * both children by ID and throws if either is absent, so a returned binding always has non-null
 * fields; getRoot returns the root for the caller to place.
 */
package com.tornedex.btfe.missingearnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.missingearnings.R;

/**
 * A view binding for "view_holder_message_field"
 */
public final class ViewHolderMessageFieldBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView characterLimit;
    public final EditText messageField;
    /**
     * container is the same LinearLayout as root, since bind passes the root view for both.
     */
    public final LinearLayout container;

    public ViewHolderMessageFieldBinding(LinearLayout linearLayout, TextView textView, EditText editText, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.characterLimit = textView;
        this.messageField = editText;
        this.container = linearLayout2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ViewHolderMessageFieldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and only adds the view to viewGroup when z is true, in which case
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.view_holder_message_field, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ViewHolderMessageFieldBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so the exception below names the first
        // missing view; e.g. with the limit text present but messageField absent, i is
        // R.id.messageField when the throw runs.
        int i = R.id.messageCharacterLimit;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.messageField;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                // The cast assumes the root is a LinearLayout; a different root type throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ViewHolderMessageFieldBinding(linearLayout, textView, editText, linearLayout);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
