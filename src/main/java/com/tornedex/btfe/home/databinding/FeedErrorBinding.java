/*
 * Binds the view_feed_error layout into an existing parent: inflate adds the layout's content
 * under the parent, and bind then looks up a refresh button, a title and a subtitle beneath it.
 * Because the views are found under the parent, the parent itself becomes the binding's root. bind
 * throws naming the first of the three IDs it cannot find.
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

public final class FeedErrorBinding implements ViewBinding {
    /**
     * Typed as View because the root is whatever view was passed to bind, which inflate sets to
     * the parent.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public FeedErrorBinding(@NonNull View rootView, @NonNull MaterialButton refreshButton,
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
    public static FeedErrorBinding bind(@NonNull View view) {
        // The three lookups run in order refreshButton, subtitle, title, and id keeps the last one
        // tried so that the message names the missing view.
        int id = R.id.refreshButton;
        MaterialButton refreshButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (refreshButton != null) {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // No cast is applied to the root, so bind accepts any view that has these
                    // three children.
                    return new FeedErrorBinding(view, refreshButton, subtitle, title);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeedErrorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated non-null, but this runtime check still turns a null parent
        // into a NullPointerException with the message parent.
        if (parent != null) {
            // The two-argument inflate attaches the inflated content to parent, so the views exist
            // under parent before bind searches it.
            inflater.inflate(R.layout.view_feed_error, parent);
            // Binding the parent means that if the parent already held another child with one of
            // these IDs, the lookup could return that view instead.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
