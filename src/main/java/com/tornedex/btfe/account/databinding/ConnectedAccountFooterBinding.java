/*
 * Wraps the layout view_connected_account_footer, whose top view is itself a single TextView, so
 * there are no children to look up. inflate creates the view unattached, optionally adds it to the
 * parent, and passes it to bind, which casts it and stores it in both fields.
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

public final class ConnectedAccountFooterBinding implements ViewBinding {
    public final TextView root;
    public final TextView footerText;

    public ConnectedAccountFooterBinding(TextView textView, TextView textView2) {
        this.root = textView;
        // footerText aliases root; both refer to the one TextView given to bind.
        this.footerText = textView2;
    }

    @NonNull
    public static ConnectedAccountFooterBinding bind(@NonNull View view) {
        // A null view ends in a NullPointerException with the message rootView rather than failing
        // later at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ConnectedAccountFooterBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ConnectedAccountFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_connected_account_footer, viewGroup, false);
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
