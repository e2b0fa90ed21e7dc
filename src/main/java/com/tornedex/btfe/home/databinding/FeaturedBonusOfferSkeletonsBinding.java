/*
 * Inflates view_featured_bonus_offer_skeletons and wraps its ConstraintLayout root; the layout
 * exposes no child views, so binding is only a cast of the root.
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

/** Binds view_featured_bonus_offer_skeletons. */
public final class FeaturedBonusOfferSkeletonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FeaturedBonusOfferSkeletonsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedBonusOfferSkeletonsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root comes back detached, for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedBonusOfferSkeletonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by hand when attachToParent is set, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_featured_bonus_offer_skeletons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedBonusOfferSkeletonsBinding bind(@NonNull View rootView) {
        // No child lookup happens; a root that is not a ConstraintLayout throws ClassCastException
        // here.
        return new FeaturedBonusOfferSkeletonsBinding((ConstraintLayout) rootView);
    }

}
