/*
 * Wraps an inflated view_featured_spacer layout whose root must be a Space widget. There are no
 * child lookups. Both inflate overloads end in bind, so the cast there is the only check.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.tornedex.btfe.home.R;

/** Binds view_featured_spacer. */
public final class FeaturedSpacerBinding implements ViewBinding {
    @NonNull
    private final Space rootView;

    private FeaturedSpacerBinding(@NonNull Space rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Space getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedSpacerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated Space is built without container layout params and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout root is inflated unattached so that it can be returned; it is added to the
        // parent afterwards only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_featured_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedSpacerBinding bind(@NonNull View rootView) {
        // Any root that is not a Space fails here with ClassCastException.
        return new FeaturedSpacerBinding((Space) rootView);
    }

}
