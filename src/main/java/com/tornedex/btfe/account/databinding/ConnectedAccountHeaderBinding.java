/*
 * Binds a small header layout: a LinearLayout root holding a title TextView and a description
 * TextView. inflate loads it and optionally attaches it to the parent. bind then finds both texts
 * by ID and, if one is missing, throws with its name.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ConnectedAccountHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headerDesc;
    public final TextView headerTitle;

    public ConnectedAccountHeaderBinding(LinearLayout root, TextView headerDesc, TextView headerTitle) {
        this.root = root;
        this.headerDesc = headerDesc;
        this.headerTitle = headerTitle;
    }

    public static ConnectedAccountHeaderBinding bind(View view) {
        // The description is checked first. If it is absent, id still holds R.id.headerDesc, so
        // the message names it, and headerTitle is never looked up.
        int id = R.id.headerDesc;
        TextView headerDesc = (TextView) ViewBindings.findChildViewById(view, id);
        if (headerDesc != null) {
            id = R.id.headerTitle;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (headerTitle != null) {
                // The root must be a LinearLayout or the cast throws ClassCastException.
                return new ConnectedAccountHeaderBinding((LinearLayout) view, headerDesc, headerTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ConnectedAccountHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to attachToParent.
        View root = layoutInflater.inflate(R.layout.view_connected_account_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
