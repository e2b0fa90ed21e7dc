/*
 * Holds typed references to the 13 views of the fragment_moments layout, with its ConstraintLayout
 * root held twice: as rootView and as momentsContentRoot. inflate builds the tree and passes its
 * root to bind, which finds each child by id in a fixed order and either constructs the binding or
 * throws, naming the first id that was absent. The empty, error and content views are all bound
 * together, so the layout must contain every one of them even though they may not all be shown at
 * once.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the fragment_moments layout.
 */
public final class FragmentMomentsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView emptyImage;

    public final TextView emptySubtitle;

    public final TextView emptyTitle;

    public final ConstraintLayout emptyView;

    public final TextView errorSubtitle;

    public final TextView errorTitle;

    public final ConstraintLayout errorView;

    /**
     * The same object as rootView; bind fills both from the one view it was given.
     */
    public final ConstraintLayout momentsContentRoot;

    public final RecyclerView recyclerView;

    public final MaterialButton refreshButton;

    public final MaterialButton scanButton;

    public final View statusBarBackground;

    public final Toolbar toolbar;

    /**
     * Only assigns its arguments; bind is the path that guarantees none is null.
     */
    public FragmentMomentsBinding(ConstraintLayout rootView, ImageView emptyImage,
            TextView emptySubtitle, TextView emptyTitle, ConstraintLayout emptyView,
            TextView errorSubtitle, TextView errorTitle, ConstraintLayout errorView,
            ConstraintLayout momentsContentRoot, RecyclerView recyclerView,
            MaterialButton refreshButton, MaterialButton scanButton,
            View statusBarBackground, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
        this.emptyView = emptyView;
        this.errorSubtitle = errorSubtitle;
        this.errorTitle = errorTitle;
        this.errorView = errorView;
        this.momentsContentRoot = momentsContentRoot;
        this.recyclerView = recyclerView;
        this.refreshButton = refreshButton;
        this.scanButton = scanButton;
        this.statusBarBackground = statusBarBackground;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMomentsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent for layout params
        // while leaving the tree detached; a null parent is allowed only when attachToParent is
        // false, since addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_moments, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the new layout root in hand for bind; the inflater's
            // own attach would return parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMomentsBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // Every null lookup breaks out of this block with id still set, so the code after it
        // reports the first missing view in this lookup order.
        missingId: {
            id = R.id.emptyImage;
            ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.emptySubtitle;
            TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySubtitle == null) {
                break missingId;
            }

            id = R.id.emptyTitle;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.emptyView;
            ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorSubtitle;
            TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (errorSubtitle == null) {
                break missingId;
            }

            id = R.id.errorTitle;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.errorView;
            ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // Not looked up by id: rootView is cast directly, and this cast runs before the
            // remaining lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException even if views later in the order are also missing.
            ConstraintLayout momentsContentRoot = (ConstraintLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshButton;
            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.scanButton;
            MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.statusBarBackground;
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only once every lookup has succeeded, so all fields of the new binding are
            // non-null.
            return new FragmentMomentsBinding((ConstraintLayout) rootView, emptyImage, emptySubtitle,
                    emptyTitle, emptyView, errorSubtitle, errorTitle, errorView, momentsContentRoot,
                    recyclerView, refreshButton, scanButton, statusBarBackground, toolbar);
        }
        // Turns the failing id into its resource name; with emptyTitle missing first, the message
        // would end in id/emptyTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
