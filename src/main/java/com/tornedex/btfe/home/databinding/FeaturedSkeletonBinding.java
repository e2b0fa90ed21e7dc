/*
 * Wraps an inflated view_featured_skeleton layout whose root must be a CardView. No child views
 * are looked up, so the binding exposes only its root. Both inflate overloads end in bind, which
 * casts the root and builds the binding.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.tornedex.btfe.home.R;

/** Binds view_featured_skeleton. */
public final class FeaturedSkeletonBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    private FeaturedSkeletonBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the call returns the layout's own root, not the parent. When
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.view_featured_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedSkeletonBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a CardView.
        return new FeaturedSkeletonBinding((CardView) rootView);
    }

}
