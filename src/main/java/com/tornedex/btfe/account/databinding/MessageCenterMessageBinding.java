/*
 * Binds one message row, whose top view is a ConstraintLayout. It holds a delete text, a
 * LinearLayout named messageDetailsRoot, a sent-time text and a title. inflate creates a fresh
 * unattached row and hands it to bind. bind looks up the four children by id and either returns a
 * binding with all of them set or throws naming the first one that is missing.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class MessageCenterMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView messageDeleteText;
    public final LinearLayout messageDetailsRoot;
    public final TextView messageSentTimeText;
    public final TextView messageTitle;

    public MessageCenterMessageBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
        this.messageDeleteText = textView;
        this.messageDetailsRoot = linearLayout;
        this.messageSentTimeText = textView2;
        this.messageTitle = textView3;
    }

    @NonNull
    public static MessageCenterMessageBinding bind(@NonNull View view) {
        // id changes before each lookup so that a null result leaves it on the missing view. For
        // example, if messageSentTimeText is absent, the delete text and details layout are found,
        // and the exception reports messageSentTimeText.
        int id = R.id.messageDeleteText;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.messageDetailsRoot;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.messageSentTimeText;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.messageTitle;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        return new MessageCenterMessageBinding((ConstraintLayout) view, textView, linearLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageCenterMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false uses the parent only for layout params; addView runs
        // only when attachToParent is true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.view_message_center_message, viewGroup, false);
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
