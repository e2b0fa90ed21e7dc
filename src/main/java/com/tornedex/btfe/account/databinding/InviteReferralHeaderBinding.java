/*
 * Wraps a layout whose root is itself a single TextView. There are no children to look up, so bind
 * only checks for null and casts the root. inflate builds view_holder_invite_referral_header and
 * delegates to bind in the same way as the other bindings.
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

public final class InviteReferralHeaderBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public InviteReferralHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteReferralHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_holder_invite_referral_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteReferralHeaderBinding bind(@NonNull View rootView) {
        // This explicit check stands in for the id lookups the other bindings do. It throws a
        // NullPointerException whose message is just rootView, before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class raises ClassCastException here.
        TextView view = (TextView) rootView;
        return new InviteReferralHeaderBinding(view);
    }
}
