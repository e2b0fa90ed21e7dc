/*
 * Inflates view_featured_bonus_offers, a CardView, and exposes its touchTarget ConstraintLayout.
 * bind fails fast when that child is absent rather than returning a binding with a null field.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornedex.btfe.home.R;

/** Binds view_featured_bonus_offers. */
public final class FeaturedBonusOffersBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Never null once constructed, since bind throws before creating a binding without it.
     */
    @NonNull
    public final ConstraintLayout touchTarget;

    private FeaturedBonusOffersBinding(@NonNull CardView rootView, @NonNull ConstraintLayout touchTarget) {
        this.rootView = rootView;
        this.touchTarget = touchTarget;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedBonusOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedBonusOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated detached and attached below, so attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.view_featured_bonus_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedBonusOffersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.touchTarget;
        // The search covers the root's descendants, not the root itself; a missing touchTarget
        // throws the exception that missing builds.
        ConstraintLayout touchTarget = ViewBindings.findChildViewById(rootView, id);
        if (touchTarget == null) {
            throw missing(rootView, id);
        }
        return new FeaturedBonusOffersBinding((CardView) rootView, touchTarget);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message names the resource in package:id/entry form, so the error tells which id the
        // layout lacked.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
