/*
 * Binds the offers screen: a ConstraintLayout root with five required children. They are an inner
 * container, a custom error view, a RecyclerView, a settings ImageView and a Toolbar. The inflate
 * overloads hand the inflated root to bind, which finds each child by id in field order. It builds
 * the binding only when all five are present and otherwise throws the NullPointerException built
 * by missing.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.FeedErrorView;

/** Binds activity_offers. */
public final class OffersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout child separate from the root, which is itself a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FeedErrorView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Reached only from bind once all five children are found, so none of the public fields is
     * null.
     */
    private OffersBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull FeedErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull ImageView settings, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.settings = settings;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OffersBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root with no parent-supplied layout params, suited to a caller
        // that installs the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the returned view is the layout root that bind needs; addView
        // attaches it on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OffersBinding bind(@NonNull View rootView) {
        // The reused id variable means each throw names the lookup that just failed; later views
        // are not checked after a failure.
        int id;
        id = R.id.container;
        // findChildViewById looks only below rootView, so container is a descendant of the root
        // and not the root itself.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorView;
        FeedErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.settings;
        ImageView settings = ViewBindings.findChildViewById(rootView, id);
        if (settings == null) {
            throw missing(rootView, id);
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        // The root must be a ConstraintLayout, or this cast throws after all lookups have
        // succeeded.
        return new OffersBinding((ConstraintLayout) rootView, container, errorView, recyclerView, settings, toolbar);
    }

    /**
     * getResourceName supplies the full package:type/entry name of the absent id for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
