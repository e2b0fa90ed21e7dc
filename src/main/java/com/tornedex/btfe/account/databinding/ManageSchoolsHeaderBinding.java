/*
 * Binds view_manage_schools_header, whose top view is itself the header TextView, so bind does no
 * child lookups and both fields point at that one view.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class ManageSchoolsHeaderBinding implements ViewBinding {
    public final TextView headerText;
    /**
     * The same object as headerText; bind passes the one TextView for both constructor arguments.
     */
    public final TextView rootView;

    public ManageSchoolsHeaderBinding(TextView rootView, TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ManageSchoolsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_manage_schools_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManageSchoolsHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when the root is not a TextView; no ID is checked, so
        // any TextView root is accepted.
        TextView textView = (TextView) rootView;
        return new ManageSchoolsHeaderBinding(textView, textView);
    }
}
