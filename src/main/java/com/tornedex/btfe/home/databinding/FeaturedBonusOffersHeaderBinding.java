/*
 * Inflates view_featured_bonus_offers_header with a ConstraintLayout root and exposes its
 * viewAllButton TextView. inflate always inflates detached and hands the root to bind, which looks
 * the button up and builds the binding only when it is found.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornedex.btfe.home.R;

/** Binds view_featured_bonus_offers_header. */
public final class FeaturedBonusOffersHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guaranteed non-null, because bind throws before construction if the layout lacks it.
     */
    @NonNull
    public final TextView viewAllButton;

    private FeaturedBonusOffersHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewAllButton) {
        this.rootView = rootView;
        this.viewAllButton = viewAllButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedBonusOffersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedBonusOffersHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the explicit addView below does it,
        // which requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_featured_bonus_offers_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedBonusOffersHeaderBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.viewAllButton;
        TextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
        // A layout without viewAllButton stops here with a NullPointerException; the root cast
        // below comes after this check, so a missing id is reported before a wrong root type.
        if (viewAllButton == null) {
            throw missing(rootView, id);
        }
        return new FeaturedBonusOffersHeaderBinding((ConstraintLayout) rootView, viewAllButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
