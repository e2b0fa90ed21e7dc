/*
 * Holds typed references to the five views of the view_btfe_toolbar layout. Unlike the other
 * bindings, inflate here adds the layout's views straight into a required parent and then binds
 * the parent itself. As a result, the binding's root is the container the caller passed in. bind
 * looks up the five views by ID in alphabetical order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class BtfeToolbarBinding implements ViewBinding {
    /**
     * A plain View with no cast; it is whatever bind received, which after inflate is the caller's
     * parent and not a view from this layout.
     */
    public final View rootView;

    public final ConstraintLayout accountAppBar;
    public final TextView btfeToolbarSubtitle;
    public final TextView btfeToolbarTitle;
    public final ImageView btfeToolbarUp;
    public final ImageView infoButton;

    public BtfeToolbarBinding(View rootView, ConstraintLayout accountAppBar,
            TextView btfeToolbarSubtitle, TextView btfeToolbarTitle, ImageView btfeToolbarUp,
            ImageView infoButton) {
        this.rootView = rootView;
        this.accountAppBar = accountAppBar;
        this.btfeToolbarSubtitle = btfeToolbarSubtitle;
        this.btfeToolbarTitle = btfeToolbarTitle;
        this.btfeToolbarUp = btfeToolbarUp;
        this.infoButton = infoButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches the layout to parent because parent is non-null, and it
     * returns parent rather than the layout's top view, which is why bind is run on parent.
     */
    public static BtfeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails fast with the message "parent"; without this check, a null parent would not
        // receive the layout and bind would be handed null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_btfe_toolbar, parent);
        return bind(parent);
    }

    /**
     * Also works on any view that already contains these IDs. For example, if accountAppBar and
     * btfeToolbarSubtitle are found but btfeToolbarTitle is not, viewId still holds
     * R.id.btfeToolbarTitle when the exception below is built.
     */
    public static BtfeToolbarBinding bind(View rootView) {
        int viewId = R.id.accountAppBar;
        ConstraintLayout accountAppBar = ViewBindings.findChildViewById(rootView, viewId);
        if (accountAppBar != null) {
            viewId = R.id.btfeToolbarSubtitle;
            TextView btfeToolbarSubtitle = ViewBindings.findChildViewById(rootView, viewId);
            if (btfeToolbarSubtitle != null) {
                viewId = R.id.btfeToolbarTitle;
                TextView btfeToolbarTitle = ViewBindings.findChildViewById(rootView, viewId);
                if (btfeToolbarTitle != null) {
                    viewId = R.id.btfeToolbarUp;
                    ImageView btfeToolbarUp = ViewBindings.findChildViewById(rootView, viewId);
                    if (btfeToolbarUp != null) {
                        viewId = R.id.infoButton;
                        ImageView infoButton = ViewBindings.findChildViewById(rootView, viewId);
                        if (infoButton != null) {
                            return new BtfeToolbarBinding(rootView, accountAppBar, btfeToolbarSubtitle,
                                    btfeToolbarTitle, btfeToolbarUp, infoButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
