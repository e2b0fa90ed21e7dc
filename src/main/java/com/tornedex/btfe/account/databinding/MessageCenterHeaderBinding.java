/*
 * Wraps the layout view_message_center_header, whose top view is a single TextView, so there are
 * no children to look up. inflate creates it unattached, optionally adds it to the parent, and
 * passes it to bind, which stores the cast view in both fields.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class MessageCenterHeaderBinding implements ViewBinding {
    public final TextView root;
    /**
     * Points to the same TextView as root, because bind passes one view for both.
     */
    public final TextView headerText;

    public MessageCenterHeaderBinding(TextView textView, TextView textView2) {
        this.root = textView;
        this.headerText = textView2;
    }

    @NonNull
    public static MessageCenterHeaderBinding bind(@NonNull View view) {
        // A null view raises a NullPointerException with the message rootView before any cast is
        // tried.
        if (view != null) {
            TextView textView = (TextView) view;
            return new MessageCenterHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MessageCenterHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_message_center_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.root;
    }
}
