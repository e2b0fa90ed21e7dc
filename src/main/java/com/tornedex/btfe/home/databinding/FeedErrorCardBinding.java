/*
 * Binds the view_feed_error_card layout, which has the same three child IDs as view_feed_error:
 * refreshButton, subtitle and title. inflate attaches the layout's content to a required parent
 * and then binds the parent, so the parent serves as the root. bind searches for the three
 * children in order and throws with the name of the first ID that is missing.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;

public final class FeedErrorCardBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; after inflate, this is the parent ViewGroup, not a view
     * created by this class.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public FeedErrorCardBinding(@NonNull View rootView, @NonNull MaterialButton refreshButton,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedErrorCardBinding bind(@NonNull View view) {
        // id is updated before each lookup; for example, if only title is absent, id equals
        // R.id.title when the throw runs.
        int id = R.id.refreshButton;
        MaterialButton refreshButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (refreshButton != null) {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The root is stored uncast, so only the three children are type-checked by
                    // their casts.
                    return new FeedErrorCardBinding(view, refreshButton, subtitle, title);
                }
            }
        }
        // getResourceName resolves the failing ID through the view's resources to build a readable
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeedErrorCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected explicitly with a NullPointerException whose message is
        // parent.
        if (parent != null) {
            // This call attaches the inflated content to parent, which is why parent, not a
            // returned view, is bound next.
            inflater.inflate(R.layout.view_feed_error_card, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
