/*
 * Binds a placeholder layout that exposes only its LinearLayout root. No children are looked up,
 * so bind just checks for null and casts. inflate inflates detached, attaches when asked, then
 * binds.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class MessageCenterSkeletonBinding implements ViewBinding {
    public final LinearLayout rootView;

    public MessageCenterSkeletonBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static MessageCenterSkeletonBinding bind(View view) {
        if (view != null) {
            // A root that is not a LinearLayout throws ClassCastException here.
            return new MessageCenterSkeletonBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static MessageCenterSkeletonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_message_center_skeleton, viewGroup, false);
        // With attachToParent true, a null viewGroup throws NullPointerException here.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
