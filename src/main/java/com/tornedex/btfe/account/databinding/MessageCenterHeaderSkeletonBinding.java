/*
 * Wraps the layout view_message_center_header_skeleton, whose top view is a FrameLayout. No
 * children are bound, so the binding only holds that root. inflate creates it unattached,
 * optionally adds it to the parent, and passes it to bind, which casts and stores it.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class MessageCenterHeaderSkeletonBinding implements ViewBinding {
    public final FrameLayout root;

    public MessageCenterHeaderSkeletonBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @NonNull
    public static MessageCenterHeaderSkeletonBinding bind(@NonNull View view) {
        // Only the root type is checked, by the cast; a non-FrameLayout root throws
        // ClassCastException, and a null view reaches the rootView exception.
        if (view != null) {
            return new MessageCenterHeaderSkeletonBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MessageCenterHeaderSkeletonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_message_center_header_skeleton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
