/*
 * Binds the card layout view_featured_whats_new_legacy, whose root is a CardView holding an image,
 * a title and a ConstraintLayout named touchTarget. inflate creates the card detached, adds it to
 * a parent if asked, and returns bind's result. bind resolves the three children in order and
 * throws on the first one that is missing, naming it in the message.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class FeaturedWhatsNewLegacyBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    /**
     * touchTarget is a nested ConstraintLayout that is looked up by ID, unlike the root, which is
     * obtained by casting the view given to bind.
     */
    @NonNull
    public final ConstraintLayout touchTarget;

    public FeaturedWhatsNewLegacyBinding(@NonNull CardView rootView, @NonNull ImageView image,
            @NonNull TextView title, @NonNull ConstraintLayout touchTarget) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.touchTarget = touchTarget;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedWhatsNewLegacyBinding bind(@NonNull View view) {
        // id tracks the current lookup so the throw below can name it; if title is missing, for
        // example, id holds R.id.title at the throw.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.touchTarget;
                ConstraintLayout touchTarget = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (touchTarget != null) {
                    // The root must be a CardView; any other top-level type fails with
                    // ClassCastException here.
                    return new FeaturedWhatsNewLegacyBinding((CardView) view, image, title,
                            touchTarget);
                }
            }
        }
        // Reached only when image, title or touchTarget is not found under the view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeaturedWhatsNewLegacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the card itself and can be handed to
        // bind directly.
        View view = inflater.inflate(R.layout.view_featured_whats_new_legacy, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
