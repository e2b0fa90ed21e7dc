/*
 * Holds typed references to the views of the fragment_authorization_code_link layout, so callers
 * can reach each one without doing their own ID lookups. inflate builds the layout, can add it to
 * a parent, and then hands the layout's own root to bind. bind can also be called directly on a
 * view that already holds this layout. bind looks up 18 child views by ID in alphabetical order of
 * ID name and builds the binding only if every lookup succeeds. The first lookup that returns null
 * ends the chain with a NullPointerException naming that ID. Once built, the binding never
 * changes, because every field is public, final and set once in the constructor.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, whose one method is getRoot; here the root is narrowed to
 * ConstraintLayout, the class bind casts its argument to.
 */
public final class AuthorizationCodeLinkBinding implements ViewBinding {
    /**
     * The view bind was given, cast to ConstraintLayout; it is not found by ID, and every other
     * field is searched for beneath it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * This field and the 17 below it are found by ID in bind, in alphabetical order of ID name,
     * starting with the three app bar IDs.
     */
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The AppCompat Toolbar, not android.widget.Toolbar; a platform Toolbar under this ID is not a
     * subclass of it, so the assignment in bind would throw ClassCastException.
     */
    public final Toolbar toolbar;
    /**
     * Typed as MaterialButton; a view of another class under this ID makes bind throw
     * ClassCastException when the lookup result is assigned, instead of the missing-view
     * exception.
     */
    public final MaterialButton connectPartnerButton;
    public final TextView howItWorks;
    public final TextView informationFaqText;
    public final ImageView logoImage;
    /**
     * A plain View, so in bind any class of view with this ID satisfies the lookup; only its
     * presence is checked.
     */
    public final View maskOnScroll;
    /**
     * The four permission rows are kept as separate image and text fields, not as an array; bind
     * looks them up in pairs, image then text, from 1 to 4.
     */
    public final ImageView permission1Image;
    public final TextView permission1Text;
    public final ImageView permission2Image;
    public final TextView permission2Text;
    public final ImageView permission3Image;
    public final TextView permission3Text;
    public final ImageView permission4Image;
    public final TextView permission4Text;
    public final TextView reviewPrivacyTermsText;
    public final TextView youCanEarnText;

    /**
     * Stores each reference as given, with no null or type checks; bind calls it only after every
     * lookup has succeeded, so a binding built by calling this directly has no such guarantee.
     */
    public AuthorizationCodeLinkBinding(ConstraintLayout rootLayout, AppBarLayout appBar,
            CoordinatorLayout coordinatorLayout, Toolbar toolbar,
            MaterialButton connectPartnerButton, TextView howItWorks, TextView informationFaqText,
            ImageView logoImage, View maskOnScroll, ImageView permission1Image,
            TextView permission1Text, ImageView permission2Image, TextView permission2Text,
            ImageView permission3Image, TextView permission3Text, ImageView permission4Image,
            TextView permission4Text, TextView reviewPrivacyTermsText, TextView youCanEarnText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.connectPartnerButton = connectPartnerButton;
        this.howItWorks = howItWorks;
        this.informationFaqText = informationFaqText;
        this.logoImage = logoImage;
        this.maskOnScroll = maskOnScroll;
        this.permission1Image = permission1Image;
        this.permission1Text = permission1Text;
        this.permission2Image = permission2Image;
        this.permission2Text = permission2Text;
        this.permission3Image = permission3Image;
        this.permission3Text = permission3Text;
        this.permission4Image = permission4Image;
        this.permission4Text = permission4Text;
        this.reviewPrivacyTermsText = reviewPrivacyTermsText;
        this.youCanEarnText = youCanEarnText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates and binds in one call; parent may be null only when attachToParent is false,
     * because the attach step calls parent.addView.
     */
    public static AuthorizationCodeLinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // that root is what bind needs; passing parent still lets the inflater generate layout
        // params for that root.
        View root = inflater.inflate(R.layout.fragment_authorization_code_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding, so if a required ID is missing, the view is already in
        // parent when bind throws.
        return bind(root);
    }

    /**
     * Checks the 18 required children one at a time through nested ifs; each level runs only after
     * the previous view was found, so evaluation stops at the first null and later IDs are never
     * searched.
     */
    public static AuthorizationCodeLinkBinding bind(View rootView) {
        // viewId is overwritten just before each lookup and never after it, so when a lookup fails
        // it still holds that lookup's ID for the message in the final throw.
        int viewId = R.id.authorizationCodeLinkAppBar;
        // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
        // there has the ID; its result is cast to the local's declared type on assignment.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, viewId);
        if (appBar != null) {
            viewId = R.id.authorizationCodeLinkLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (coordinatorLayout != null) {
                viewId = R.id.authorizationCodeLinkToolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                // These locals are declared ahead of the toolbar check but assigned only further
                // down the chain; Java accepts this because they are read only in the innermost
                // branch, where all of them have been assigned.
                MaterialButton connectPartnerButton;
                TextView howItWorks;
                TextView informationFaqText;
                ImageView logoImage;
                View maskOnScroll;
                ImageView permission1Image;
                TextView permission1Text;
                ImageView permission2Image;
                TextView permission2Text;
                ImageView permission3Image;
                TextView permission3Text;
                ImageView permission4Image;
                TextView permission4Text;
                TextView reviewPrivacyTermsText;
                TextView youCanEarnText;
                // If the toolbar is missing, control falls straight to the throw with viewId still
                // set to R.id.authorizationCodeLinkToolbar.
                if (toolbar != null) {
                    viewId = R.id.connectPartnerButton;
                    connectPartnerButton = ViewBindings.findChildViewById(rootView, viewId);
                    if (connectPartnerButton != null) {
                        viewId = R.id.howItWorks;
                        howItWorks = ViewBindings.findChildViewById(rootView, viewId);
                        if (howItWorks != null) {
                            viewId = R.id.informationFaqText;
                            informationFaqText = ViewBindings.findChildViewById(rootView, viewId);
                            if (informationFaqText != null) {
                                viewId = R.id.logoImage;
                                logoImage = ViewBindings.findChildViewById(rootView, viewId);
                                if (logoImage != null) {
                                    viewId = R.id.maskOnScroll;
                                    maskOnScroll = ViewBindings.findChildViewById(rootView, viewId);
                                    if (maskOnScroll != null) {
                                        viewId = R.id.permission1Image;
                                        permission1Image = ViewBindings.findChildViewById(rootView, viewId);
                                        if (permission1Image != null) {
                                            viewId = R.id.permission1Text;
                                            permission1Text = ViewBindings.findChildViewById(rootView, viewId);
                                            if (permission1Text != null) {
                                                viewId = R.id.permission2Image;
                                                permission2Image = ViewBindings.findChildViewById(rootView, viewId);
                                                if (permission2Image != null) {
                                                    viewId = R.id.permission2Text;
                                                    permission2Text = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (permission2Text != null) {
                                                        viewId = R.id.permission3Image;
                                                        permission3Image = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (permission3Image != null) {
                                                            viewId = R.id.permission3Text;
                                                            permission3Text = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (permission3Text != null) {
                                                                viewId = R.id.permission4Image;
                                                                permission4Image = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (permission4Image != null) {
                                                                    viewId = R.id.permission4Text;
                                                                    permission4Text = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (permission4Text != null) {
                                                                        viewId = R.id.reviewPrivacyTermsText;
                                                                        reviewPrivacyTermsText = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (reviewPrivacyTermsText != null) {
                                                                            viewId = R.id.youCanEarnText;
                                                                            youCanEarnText = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (youCanEarnText != null) {
                                                                                // The root cast runs only after all lookups succeed,
                                                                                // so a root that holds every child but is not a
                                                                                // ConstraintLayout fails here with
                                                                                // ClassCastException rather than with the
                                                                                // missing-view exception.
                                                                                return new AuthorizationCodeLinkBinding(
                                                                                        (ConstraintLayout) rootView,
                                                                                        appBar, coordinatorLayout, toolbar,
                                                                                        connectPartnerButton, howItWorks,
                                                                                        informationFaqText, logoImage,
                                                                                        maskOnScroll, permission1Image,
                                                                                        permission1Text, permission2Image,
                                                                                        permission2Text, permission3Image,
                                                                                        permission3Text, permission4Image,
                                                                                        permission4Text,
                                                                                        reviewPrivacyTermsText,
                                                                                        youCanEarnText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. For example, if the app bar and
        // coordinator layout are found but logoImage is not, viewId holds R.id.logoImage, and
        // getResourceName puts its full package:type/entry name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
