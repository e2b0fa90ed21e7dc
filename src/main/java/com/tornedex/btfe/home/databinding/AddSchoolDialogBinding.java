/*
 * Gives callers typed references to the root and the five named children of the
 * fragment_add_school_dialog layout. inflate builds that layout detached, adds it to the parent on
 * request, and passes it to bind. bind looks up each child by ID under the root and casts it, then
 * either builds the binding or throws naming the first missing ID. All fields are final, so a
 * binding never changes after it is created.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class AddSchoolDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addSchool;

    @NonNull
    public final View gettingStartedDivider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    public AddSchoolDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSchool,
            @NonNull View gettingStartedDivider, @NonNull ImageView image, @NonNull TextView message,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.addSchool = addSchool;
        this.gettingStartedDivider = gettingStartedDivider;
        this.image = image;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddSchoolDialogBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup, so when a lookup returns null it still names
        // that view; for example, if image is absent, id holds R.id.image when control reaches the
        // throw.
        int id = R.id.addSchool;
        TextView addSchool = (TextView) ViewBindings.findChildViewById(view, id);
        if (addSchool != null) {
            id = R.id.gettingStartedDivider;
            View gettingStartedDivider = ViewBindings.findChildViewById(view, id);
            if (gettingStartedDivider != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = R.id.message;
                    TextView message = (TextView) ViewBindings.findChildViewById(view, id);
                    if (message != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // This cast assumes the layout's top view is a ConstraintLayout; any
                            // other type fails here with ClassCastException instead of the
                            // missing-view error.
                            return new AddSchoolDialogBinding((ConstraintLayout) view, addSchool,
                                    gettingStartedDivider, image, message, title);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message and throws Resources.NotFoundException if the ID is
        // unknown.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AddSchoolDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params without adding
        // the view, so bind works on the detached root.
        View view = inflater.inflate(R.layout.fragment_add_school_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
