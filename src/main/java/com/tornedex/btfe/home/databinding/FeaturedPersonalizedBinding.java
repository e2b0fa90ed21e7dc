/*
 * Inflates view_featured_personalized, a CardView, and exposes ten of its child views as final
 * fields. inflate always inflates detached, adds the root to the parent when asked, then hands it
 * to bind. bind finds each child by id and constructs the binding only when all ten are present,
 * throwing a NullPointerException that names the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.tornedex.btfe.home.R;

/** Binds view_featured_personalized. */
public final class FeaturedPersonalizedBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Typed as plain View, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final View actionDivider;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    /**
     * imageCard and retailerCard are CardViews found among the descendants, so they are never the
     * root itself.
     */
    @NonNull
    public final CardView imageCard;

    @NonNull
    public final TextView learnMore;

    @NonNull
    public final CardView retailerCard;

    @NonNull
    public final ImageView retailerIcon;

    @NonNull
    public final TextView title;

    /**
     * Each field is assigned once; only bind calls this, after every lookup has succeeded.
     */
    private FeaturedPersonalizedBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton, @NonNull View actionDivider, @NonNull ConstraintLayout container, @NonNull TextView description, @NonNull ImageView image, @NonNull CardView imageCard, @NonNull TextView learnMore, @NonNull CardView retailerCard, @NonNull ImageView retailerIcon, @NonNull TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionDivider = actionDivider;
        this.container = container;
        this.description = description;
        this.image = image;
        this.imageCard = imageCard;
        this.learnMore = learnMore;
        this.retailerCard = retailerCard;
        this.retailerIcon = retailerIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturedPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturedPersonalizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, since the root is inflated
        // detached and added by hand.
        View root = inflater.inflate(R.layout.view_featured_personalized, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturedPersonalizedBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so the failing one can be passed to missing. Lookups run in
        // field order and the first absent id aborts bind, so later missing ids go unreported
        // until that one is present.
        int id;
        id = R.id.actionButton;
        // The found view is cast to the field's type on assignment; a view of another class with a
        // matching id throws ClassCastException rather than the missing-view exception.
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.actionDivider;
        View actionDivider = ViewBindings.findChildViewById(rootView, id);
        if (actionDivider == null) {
            throw missing(rootView, id);
        }
        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw missing(rootView, id);
        }
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageCard;
        CardView imageCard = ViewBindings.findChildViewById(rootView, id);
        if (imageCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.learnMore;
        TextView learnMore = ViewBindings.findChildViewById(rootView, id);
        if (learnMore == null) {
            throw missing(rootView, id);
        }
        id = R.id.retailerCard;
        CardView retailerCard = ViewBindings.findChildViewById(rootView, id);
        if (retailerCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.retailerIcon;
        ImageView retailerIcon = ViewBindings.findChildViewById(rootView, id);
        if (retailerIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        // The root cast comes only after all ten lookups, so a missing child is reported before
        // any root-type mismatch.
        return new FeaturedPersonalizedBinding((CardView) rootView, actionButton, actionDivider, container, description, image, imageCard, learnMore, retailerCard, retailerIcon, title);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Returns the exception for bind to throw; getResourceName gives the package:id/entry form
        // and itself throws if these resources do not know the id.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
