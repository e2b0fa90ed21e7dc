/*
 * Binds the coordinator sign-up screen, a ConstraintLayout root holding 33 required child views.
 * These are a collapsing app bar with toolbar, curve and scroll mask; a scroll view with header,
 * body, button and two headings; and seven perk rows, each made of an icon, a row container and a
 * text. inflate builds the layout and passes its root to bind. bind looks up every child by ID in
 * one fixed sequence. A view missing from that sequence stops the search and raises an error
 * naming its ID, so an object returned by bind has every field set.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentCoordinatorSignupScreenBinding implements ViewBinding {
    /**
     * Outer root handed out by getRoot. It is distinct from coordinatorSignupLayout, which is a
     * CoordinatorLayout found as a child under this root.
     */
    public final ConstraintLayout rootView;

    public final TextView anyPerks;

    public final TextView becomeACoordinatorBody;

    public final MaterialButton becomeACoordinatorButton;

    public final TextView becomeACoordinatorHeader;

    /**
     * Scrolling container, stored alongside the app bar and collapsing toolbar fields so callers
     * can wire scroll behaviour between them.
     */
    public final NestedScrollView becomeACoordinatorScrollView;

    public final AppBarLayout coordinatorSignupAppBar;

    public final CollapsingToolbarLayout coordinatorSignupCollapsingToolbar;

    public final ImageView coordinatorSignupCurve;

    public final CoordinatorLayout coordinatorSignupLayout;

    public final Toolbar coordinatorSignupToolbar;

    /**
     * From here the fields come in seven triples, one per perk: diamond, earn, phone, rocket,
     * star, unlock and wrench. Each triple is a ShapeableImageView icon, a LinearLayout row and a
     * TextView, always in that order.
     */
    public final ShapeableImageView diamondIcon;

    public final LinearLayout diamondRow;

    public final TextView diamondText;

    public final ShapeableImageView earnIcon;

    public final LinearLayout earnRow;

    public final TextView earnText;

    public final TextView howCanIHelp;

    /**
     * Typed as plain View, so the layout may use any view class under this ID without breaking the
     * binding.
     */
    public final View maskOnScroll;

    public final ShapeableImageView phoneIcon;

    public final LinearLayout phoneRow;

    public final TextView phoneText;

    public final ShapeableImageView rocketIcon;

    public final LinearLayout rocketRow;

    public final TextView rocketText;

    public final ShapeableImageView starIcon;

    public final LinearLayout starRow;

    public final TextView starText;

    public final ShapeableImageView unlockIcon;

    public final LinearLayout unlockRow;

    public final TextView unlockText;

    public final ShapeableImageView wrenchIcon;

    public final LinearLayout wrenchRow;

    public final TextView wrenchText;

    /**
     * Takes the root plus the 33 children positionally, in field declaration order. Many
     * parameters share a type (there are 10 TextViews, 7 icons and 7 rows), so swapping two
     * arguments of the same type still compiles but binds the wrong views.
     */
    public FragmentCoordinatorSignupScreenBinding(ConstraintLayout rootView, TextView anyPerks,
            TextView becomeACoordinatorBody, MaterialButton becomeACoordinatorButton,
            TextView becomeACoordinatorHeader, NestedScrollView becomeACoordinatorScrollView,
            AppBarLayout coordinatorSignupAppBar,
            CollapsingToolbarLayout coordinatorSignupCollapsingToolbar,
            ImageView coordinatorSignupCurve, CoordinatorLayout coordinatorSignupLayout,
            Toolbar coordinatorSignupToolbar, ShapeableImageView diamondIcon,
            LinearLayout diamondRow, TextView diamondText, ShapeableImageView earnIcon,
            LinearLayout earnRow, TextView earnText, TextView howCanIHelp, View maskOnScroll,
            ShapeableImageView phoneIcon, LinearLayout phoneRow, TextView phoneText,
            ShapeableImageView rocketIcon, LinearLayout rocketRow, TextView rocketText,
            ShapeableImageView starIcon, LinearLayout starRow, TextView starText,
            ShapeableImageView unlockIcon, LinearLayout unlockRow, TextView unlockText,
            ShapeableImageView wrenchIcon, LinearLayout wrenchRow, TextView wrenchText) {
        this.rootView = rootView;
        this.anyPerks = anyPerks;
        this.becomeACoordinatorBody = becomeACoordinatorBody;
        this.becomeACoordinatorButton = becomeACoordinatorButton;
        this.becomeACoordinatorHeader = becomeACoordinatorHeader;
        this.becomeACoordinatorScrollView = becomeACoordinatorScrollView;
        this.coordinatorSignupAppBar = coordinatorSignupAppBar;
        this.coordinatorSignupCollapsingToolbar = coordinatorSignupCollapsingToolbar;
        this.coordinatorSignupCurve = coordinatorSignupCurve;
        this.coordinatorSignupLayout = coordinatorSignupLayout;
        this.coordinatorSignupToolbar = coordinatorSignupToolbar;
        this.diamondIcon = diamondIcon;
        this.diamondRow = diamondRow;
        this.diamondText = diamondText;
        this.earnIcon = earnIcon;
        this.earnRow = earnRow;
        this.earnText = earnText;
        this.howCanIHelp = howCanIHelp;
        this.maskOnScroll = maskOnScroll;
        this.phoneIcon = phoneIcon;
        this.phoneRow = phoneRow;
        this.phoneText = phoneText;
        this.rocketIcon = rocketIcon;
        this.rocketRow = rocketRow;
        this.rocketText = rocketText;
        this.starIcon = starIcon;
        this.starRow = starRow;
        this.starText = starText;
        this.unlockIcon = unlockIcon;
        this.unlockRow = unlockRow;
        this.unlockText = unlockText;
        this.wrenchIcon = wrenchIcon;
        this.wrenchRow = wrenchRow;
        this.wrenchText = wrenchText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each view is checked in turn against the rootView passed in. The method returns only after
     * every required ID has been found.
     */
    public static FragmentCoordinatorSignupScreenBinding bind(View rootView) {
        int id;
        // A null result at any step breaks out of this labelled block to the throw below. Later
        // lookups are skipped, so only one missing ID is reported per call.
        missingId: {
            // IDs are checked in alphabetical order of their names, from anyPerks to wrenchText.
            // If several are missing, the one earliest in that order is the one reported.
            id = R.id.anyPerks;
            TextView anyPerks = ViewBindings.findChildViewById(rootView, id);
            if (anyPerks == null) {
                break missingId;
            }

            id = R.id.becomeACoordinatorBody;
            TextView becomeACoordinatorBody = ViewBindings.findChildViewById(rootView, id);
            if (becomeACoordinatorBody == null) {
                break missingId;
            }

            id = R.id.becomeACoordinatorButton;
            // findChildViewById returns whatever type the variable declares. If the view under
            // this ID is not a MaterialButton, this assignment throws a ClassCastException instead
            // of taking the missing-view path.
            MaterialButton becomeACoordinatorButton = ViewBindings.findChildViewById(rootView, id);
            if (becomeACoordinatorButton == null) {
                break missingId;
            }

            id = R.id.becomeACoordinatorHeader;
            TextView becomeACoordinatorHeader = ViewBindings.findChildViewById(rootView, id);
            if (becomeACoordinatorHeader == null) {
                break missingId;
            }

            id = R.id.becomeACoordinatorScrollView;
            NestedScrollView becomeACoordinatorScrollView = ViewBindings.findChildViewById(rootView, id);
            if (becomeACoordinatorScrollView == null) {
                break missingId;
            }

            id = R.id.coordinatorSignupAppBar;
            AppBarLayout coordinatorSignupAppBar = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSignupAppBar == null) {
                break missingId;
            }

            id = R.id.coordinatorSignupCollapsingToolbar;
            CollapsingToolbarLayout coordinatorSignupCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSignupCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinatorSignupCurve;
            ImageView coordinatorSignupCurve = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSignupCurve == null) {
                break missingId;
            }

            id = R.id.coordinatorSignupLayout;
            // This CoordinatorLayout is looked up as a descendant, not as the root. Its presence
            // is required just like the leaf views.
            CoordinatorLayout coordinatorSignupLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSignupLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorSignupToolbar;
            Toolbar coordinatorSignupToolbar = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorSignupToolbar == null) {
                break missingId;
            }

            // Start of the first perk triple. The icon, row and text of each perk are fetched
            // together before the next perk begins.
            id = R.id.diamondIcon;
            ShapeableImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
            if (diamondIcon == null) {
                break missingId;
            }

            id = R.id.diamondRow;
            LinearLayout diamondRow = ViewBindings.findChildViewById(rootView, id);
            if (diamondRow == null) {
                break missingId;
            }

            id = R.id.diamondText;
            TextView diamondText = ViewBindings.findChildViewById(rootView, id);
            if (diamondText == null) {
                break missingId;
            }

            id = R.id.earnIcon;
            ShapeableImageView earnIcon = ViewBindings.findChildViewById(rootView, id);
            if (earnIcon == null) {
                break missingId;
            }

            id = R.id.earnRow;
            LinearLayout earnRow = ViewBindings.findChildViewById(rootView, id);
            if (earnRow == null) {
                break missingId;
            }

            id = R.id.earnText;
            TextView earnText = ViewBindings.findChildViewById(rootView, id);
            if (earnText == null) {
                break missingId;
            }

            // Placed between the earn and phone triples because the lookup order follows ID names,
            // not the layout's visual order.
            id = R.id.howCanIHelp;
            TextView howCanIHelp = ViewBindings.findChildViewById(rootView, id);
            if (howCanIHelp == null) {
                break missingId;
            }

            id = R.id.maskOnScroll;
            // As a plain View it cannot fail a type cast. Only a missing ID can stop the binding
            // here.
            View maskOnScroll = ViewBindings.findChildViewById(rootView, id);
            if (maskOnScroll == null) {
                break missingId;
            }

            id = R.id.phoneIcon;
            ShapeableImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.phoneRow;
            LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
            if (phoneRow == null) {
                break missingId;
            }

            id = R.id.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.rocketIcon;
            ShapeableImageView rocketIcon = ViewBindings.findChildViewById(rootView, id);
            if (rocketIcon == null) {
                break missingId;
            }

            id = R.id.rocketRow;
            LinearLayout rocketRow = ViewBindings.findChildViewById(rootView, id);
            if (rocketRow == null) {
                break missingId;
            }

            id = R.id.rocketText;
            TextView rocketText = ViewBindings.findChildViewById(rootView, id);
            if (rocketText == null) {
                break missingId;
            }

            id = R.id.starIcon;
            ShapeableImageView starIcon = ViewBindings.findChildViewById(rootView, id);
            if (starIcon == null) {
                break missingId;
            }

            id = R.id.starRow;
            LinearLayout starRow = ViewBindings.findChildViewById(rootView, id);
            if (starRow == null) {
                break missingId;
            }

            id = R.id.starText;
            TextView starText = ViewBindings.findChildViewById(rootView, id);
            if (starText == null) {
                break missingId;
            }

            id = R.id.unlockIcon;
            ShapeableImageView unlockIcon = ViewBindings.findChildViewById(rootView, id);
            if (unlockIcon == null) {
                break missingId;
            }

            id = R.id.unlockRow;
            LinearLayout unlockRow = ViewBindings.findChildViewById(rootView, id);
            if (unlockRow == null) {
                break missingId;
            }

            id = R.id.unlockText;
            TextView unlockText = ViewBindings.findChildViewById(rootView, id);
            if (unlockText == null) {
                break missingId;
            }

            id = R.id.wrenchIcon;
            ShapeableImageView wrenchIcon = ViewBindings.findChildViewById(rootView, id);
            if (wrenchIcon == null) {
                break missingId;
            }

            id = R.id.wrenchRow;
            LinearLayout wrenchRow = ViewBindings.findChildViewById(rootView, id);
            if (wrenchRow == null) {
                break missingId;
            }

            // Last lookup. Passing this check means all 33 children exist with the expected types.
            id = R.id.wrenchText;
            TextView wrenchText = ViewBindings.findChildViewById(rootView, id);
            if (wrenchText == null) {
                break missingId;
            }

            // Arguments follow constructor order exactly. The root cast to ConstraintLayout
            // happens only now, after all lookups, so a root of the wrong type fails last.
            return new FragmentCoordinatorSignupScreenBinding((ConstraintLayout) rootView, anyPerks,
                    becomeACoordinatorBody, becomeACoordinatorButton, becomeACoordinatorHeader,
                    becomeACoordinatorScrollView, coordinatorSignupAppBar, coordinatorSignupCollapsingToolbar,
                    coordinatorSignupCurve, coordinatorSignupLayout, coordinatorSignupToolbar,
                    diamondIcon, diamondRow, diamondText, earnIcon, earnRow, earnText,
                    howCanIHelp, maskOnScroll, phoneIcon, phoneRow, phoneText, rocketIcon,
                    rocketRow, rocketText, starIcon, starRow, starText, unlockIcon, unlockRow,
                    unlockText, wrenchIcon, wrenchRow, wrenchText);
        }
        // Example: if diamondRow were absent, the ten earlier IDs and diamondIcon would resolve,
        // id would still be R.id.diamondRow when the break happens, and the message would end with
        // that ID's package:id/diamondRow name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCoordinatorSignupScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the fragment root itself. Passing parent still lets its
        // layout params be applied to that root.
        View root = inflater.inflate(R.layout.fragment_coordinator_signup_screen, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
