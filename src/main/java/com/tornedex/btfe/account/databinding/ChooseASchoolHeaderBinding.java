/*
 * Gives typed access to a header layout whose top view is a LinearLayout holding two TextViews, a
 * title and a body. inflate creates the tree without attaching it and passes it to bind. bind
 * finds both children by id and throws if either is absent, so any binding that is built has both
 * fields non-null.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ChooseASchoolHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView headerBody;
    public final TextView headerTitle;

    public ChooseASchoolHeaderBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.headerBody = textView;
        this.headerTitle = textView2;
    }

    @NonNull
    public static ChooseASchoolHeaderBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that view. For example, if headerBody is found but headerTitle is not, id holds
        // R.id.headerTitle and the message reports that resource name.
        int id = R.id.headerBody;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.headerTitle;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new ChooseASchoolHeaderBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ChooseASchoolHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params, while
        // attaching is left to the attachToParent flag below. A true flag needs a non-null parent,
        // since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.view_choose_a_school_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
