/*
 * Binds the "what's new" screen: a ConstraintLayout root with a content ConstraintLayout, a custom
 * error view, a RecyclerView and a Toolbar. The inflate overloads produce the root and hand it to
 * bind. bind finds the four children by id in field order and creates the binding only when all
 * exist. Otherwise it throws the NullPointerException from missing for the first absent id.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.FeedErrorView;

/** Binds activity_whats_new. */
public final class WhatsNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout below the root, distinct from the root, which bind also casts to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FeedErrorView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only by bind after all four lookups return views, which keeps every public field
     * non-null.
     */
    private WhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FeedErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout params, for a caller that installs the view
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent.
        // addView attaches it when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhatsNewBinding bind(@NonNull View rootView) {
        // The id variable is reassigned before each lookup, so a failure reports exactly the id
        // just searched for.
        int id;
        id = R.id.contentLayout;
        // findChildViewById searches only the descendants of rootView and yields null for an
        // absent id. A view of the wrong class throws ClassCastException at the assignment.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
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
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        // The root cast to ConstraintLayout is the last check; a root of another class throws even
        // though all children were found.
        return new WhatsNewBinding((ConstraintLayout) rootView, contentLayout, errorView, recyclerView, toolbar);
    }

    /**
     * Returns the exception for bind to throw, with getResourceName naming the missing id as
     * package:type/entry.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
