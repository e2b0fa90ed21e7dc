/*
 * Binds a layout whose only view is a TextView root, and exposes that view both as the root and as
 * textView.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class ManageSchoolsBinding implements ViewBinding {
    /**
     * bind passes the same object for rootView and textView, so through bind they are one view.
     */
    public final TextView rootView;
    public final TextView textView;

    public ManageSchoolsBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static ManageSchoolsBinding bind(View view) {
        // No child lookup is needed; only a null view is rejected. A root that is not a TextView
        // fails the cast with ClassCastException.
        if (view != null) {
            // The root view is itself the text view
            TextView textView = (TextView) view;
            return new ManageSchoolsBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static ManageSchoolsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_coordinator_account_manage_schools, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
