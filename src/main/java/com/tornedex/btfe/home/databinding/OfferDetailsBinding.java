/*
 * Binds the offer details screen, a FrameLayout root holding seventeen required child views. These
 * include the app bar, toolbar, scroll view, text fields, product and retailer images, a products
 * container and the call-to-action button and layout. The inflate overloads produce the root and
 * pass it to bind. bind looks up every child by id in field order and either builds the binding or
 * throws from missing at the first absent id.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.tornedex.btfe.home.R;

/** Binds activity_offer_details. */
public final class OfferDetailsBinding implements ViewBinding {
    /**
     * The root is typed FrameLayout, so the layout's top element must be a FrameLayout for bind's
     * cast to succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView bannerCopy;

    @NonNull
    public final TextView body;

    @NonNull
    public final MaterialButton callToActionButton;

    @NonNull
    public final FrameLayout callToActionLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView fineprint;

    @NonNull
    public final TextView headline;

    /**
     * Typed as plain View, so any widget with this id satisfies the lookup without a type
     * mismatch.
     */
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final TextView longDescription;

    @NonNull
    public final NestedScrollView mainScrollView;

    /**
     * Also a plain View: only its presence is required, not a particular widget class.
     */
    @NonNull
    public final View maskGradient;

    @NonNull
    public final TextView productHeader;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final LinearLayout productsContainer;

    @NonNull
    public final ImageView retailerIcon;

    @NonNull
    public final Toolbar toolbar;

    private OfferDetailsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull TextView bannerCopy, @NonNull TextView body, @NonNull MaterialButton callToActionButton, @NonNull FrameLayout callToActionLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView fineprint, @NonNull TextView headline, @NonNull View horizontalDivider, @NonNull TextView longDescription, @NonNull NestedScrollView mainScrollView, @NonNull View maskGradient, @NonNull TextView productHeader, @NonNull ImageView productImage, @NonNull LinearLayout productsContainer, @NonNull ImageView retailerIcon, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bannerCopy = bannerCopy;
        this.body = body;
        this.callToActionButton = callToActionButton;
        this.callToActionLayout = callToActionLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fineprint = fineprint;
        this.headline = headline;
        this.horizontalDivider = horizontalDivider;
        this.longDescription = longDescription;
        this.mainScrollView = mainScrollView;
        this.maskGradient = maskGradient;
        this.productHeader = productHeader;
        this.productImage = productImage;
        this.productsContainer = productsContainer;
        this.retailerIcon = retailerIcon;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent layout params, as an activity passing the root to
        // setContentView would.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attaching happens
        // afterward only if asked, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.activity_offer_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfferDetailsBinding bind(@NonNull View rootView) {
        // One id variable is reused for all seventeen lookups, so the failure branch after each
        // one reports the id just searched for.
        int id;
        id = R.id.appBarLayout;
        // findChildViewById searches below rootView and returns null for an absent id. The generic
        // result is cast at assignment, so a view of the wrong class throws ClassCastException
        // instead.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.bannerCopy;
        TextView bannerCopy = ViewBindings.findChildViewById(rootView, id);
        if (bannerCopy == null) {
            throw missing(rootView, id);
        }
        // Lookups are by id alone, so body here is whichever descendant carries that id within
        // this root.
        id = R.id.body;
        TextView body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            throw missing(rootView, id);
        }
        id = R.id.callToActionButton;
        MaterialButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
        if (callToActionButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.callToActionLayout;
        FrameLayout callToActionLayout = ViewBindings.findChildViewById(rootView, id);
        if (callToActionLayout == null) {
            throw missing(rootView, id);
        }
        // A coordinatorLayout child is required as well as the FrameLayout root, so the root is
        // not itself this CoordinatorLayout.
        id = R.id.coordinatorLayout;
        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (coordinatorLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.fineprint;
        TextView fineprint = ViewBindings.findChildViewById(rootView, id);
        if (fineprint == null) {
            throw missing(rootView, id);
        }
        id = R.id.headline;
        TextView headline = ViewBindings.findChildViewById(rootView, id);
        if (headline == null) {
            throw missing(rootView, id);
        }
        id = R.id.horizontalDivider;
        View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
        if (horizontalDivider == null) {
            throw missing(rootView, id);
        }
        id = R.id.longDescription;
        TextView longDescription = ViewBindings.findChildViewById(rootView, id);
        if (longDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.mainScrollView;
        NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
        if (mainScrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.maskGradient;
        View maskGradient = ViewBindings.findChildViewById(rootView, id);
        if (maskGradient == null) {
            throw missing(rootView, id);
        }
        id = R.id.productHeader;
        TextView productHeader = ViewBindings.findChildViewById(rootView, id);
        if (productHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.productImage;
        ImageView productImage = ViewBindings.findChildViewById(rootView, id);
        if (productImage == null) {
            throw missing(rootView, id);
        }
        // A LinearLayout is required here; a view with this id but of another layout class fails
        // at the assignment.
        id = R.id.productsContainer;
        LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
        if (productsContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.retailerIcon;
        ImageView retailerIcon = ViewBindings.findChildViewById(rootView, id);
        if (retailerIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        // All children are found before this cast, so a root that is not a FrameLayout throws
        // ClassCastException only after every lookup has passed.
        return new OfferDetailsBinding((FrameLayout) rootView, appBarLayout, bannerCopy, body, callToActionButton, callToActionLayout, coordinatorLayout, fineprint, headline, horizontalDivider, longDescription, mainScrollView, maskGradient, productHeader, productImage, productsContainer, retailerIcon, toolbar);
    }

    /**
     * The message uses getResourceName to show the full package:type/entry name of the first id
     * that could not be found.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
