/*
 * Wraps an inflated view_offers_caught_up layout whose root must be a ConstraintLayout. bind looks
 * up no children, so the root is the only view it exposes. Both inflate overloads pass the
 * inflated root to bind.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tornedex.btfe.home.R;

/** Binds view_offers_caught_up. */
public final class OffersCaughtUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private OffersCaughtUpBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffersCaughtUpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffersCaughtUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so the layout root is returned. It is attached
        // afterwards only when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_offers_caught_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersCaughtUpBinding bind(@NonNull View rootView) {
        // This cast is the only check bind makes; a root of another class throws
        // ClassCastException.
        return new OffersCaughtUpBinding((ConstraintLayout) rootView);
    }

}
