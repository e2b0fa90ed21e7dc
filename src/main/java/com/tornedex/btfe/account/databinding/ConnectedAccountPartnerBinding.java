/*
 * Binds a partner row layout: a ConstraintLayout root holding a partner logo and title, a
 * connection-status text with its SkeletonView placeholder, an error icon, and a FrameLayout and a
 * LinearLayout container. inflate inflates and optionally attaches the layout, then bind resolves
 * the seven children by ID in field order. A missing child stops the lookup chain and throws with
 * that child's resource name. Otherwise every field is non-null.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;

public final class ConnectedAccountPartnerBinding implements ViewBinding {
    /**
     * connectedLayout is a FrameLayout and partnerInfoContainer is a LinearLayout. The casts in
     * bind require exactly these classes or subclasses.
     */
    public final FrameLayout connectedLayout;
    public final ImageView errorIcon;
    public final TextView partnerConnected;
    /**
     * partnerConnected and partnerConnectedSkeleton are bound separately, and bind demands both.
     */
    public final SkeletonView partnerConnectedSkeleton;
    public final LinearLayout partnerInfoContainer;
    public final ImageView partnerLogo;
    public final TextView partnerTitle;
    public final ConstraintLayout root;

    public ConnectedAccountPartnerBinding(ConstraintLayout root, FrameLayout connectedLayout, ImageView errorIcon, TextView partnerConnected, SkeletonView partnerConnectedSkeleton, LinearLayout partnerInfoContainer, ImageView partnerLogo, TextView partnerTitle) {
        this.root = root;
        this.connectedLayout = connectedLayout;
        this.errorIcon = errorIcon;
        this.partnerConnected = partnerConnected;
        this.partnerConnectedSkeleton = partnerConnectedSkeleton;
        this.partnerInfoContainer = partnerInfoContainer;
        this.partnerLogo = partnerLogo;
        this.partnerTitle = partnerTitle;
    }

    public static ConnectedAccountPartnerBinding bind(View view) {
        // id tracks the current lookup. For example, with partnerInfoContainer missing, four
        // lookups succeed, id is R.id.partnerInfoContainer, and partnerLogo and partnerTitle are
        // never searched.
        int id = R.id.connectedLayout;
        FrameLayout connectedLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (connectedLayout != null) {
            id = R.id.errorIcon;
            ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (errorIcon != null) {
                id = R.id.partnerConnected;
                TextView partnerConnected = (TextView) ViewBindings.findChildViewById(view, id);
                if (partnerConnected != null) {
                    id = R.id.partnerConnectedSkeleton;
                    SkeletonView partnerConnectedSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                    if (partnerConnectedSkeleton != null) {
                        id = R.id.partnerInfoContainer;
                        LinearLayout partnerInfoContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (partnerInfoContainer != null) {
                            id = R.id.partnerLogo;
                            ImageView partnerLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (partnerLogo != null) {
                                id = R.id.partnerTitle;
                                TextView partnerTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (partnerTitle != null) {
                                    // This is the only line that yields a binding. The root cast
                                    // fails if the layout's top view is not a ConstraintLayout.
                                    return new ConnectedAccountPartnerBinding((ConstraintLayout) view, connectedLayout, errorIcon, partnerConnected, partnerConnectedSkeleton, partnerInfoContainer, partnerLogo, partnerTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/entry name of whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ConnectedAccountPartnerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so viewGroup can still shape the root's layout params. A null
        // viewGroup is fine unless attachToParent is true.
        View root = layoutInflater.inflate(R.layout.view_connected_account_partner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
