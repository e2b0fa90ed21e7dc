/*
 * Gives typed access to the views of the account screen, so callers avoid repeated findViewById
 * calls and casts. inflate builds fragment_main_account and hands the new root to bind. bind looks
 * up each child id in a fixed order and either passes every result to the constructor or throws,
 * naming the first id it could not find. After construction the fields only point into the view
 * tree under rootView, so they stay useful only as long as that tree is on screen.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.SettingsRow;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are immutable: every reference is final and set once in the constructor, so a new
 * inflated tree needs a new binding.
 */
public final class AccountFragmentBinding implements ViewBinding {

    /**
     * This is what getRoot returns. bind casts whatever view it receives to NestedScrollView, so a
     * root of any other type fails with ClassCastException instead of a missing-view error.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialButton accountAttributions;

    @NonNull
    public final TextView accountSettingsHeader;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final CardView becomeACoordinatorBanner;

    @NonNull
    public final SettingsRow bonusCodeRow;

    @NonNull
    public final SettingsRow communicationSettingsRow;

    @NonNull
    public final SettingsRow connectedAccountsRow;

    @NonNull
    public final SettingsRow contactUsRow;

    @NonNull
    public final TextView coordinatorBannerDesc;

    @NonNull
    public final TextView coordinatorBannerTitle;

    @NonNull
    public final ImageView coordinatorChevron;

    @NonNull
    public final ConstraintLayout coordinatorDashboardRow;

    @NonNull
    public final MaterialButton deleteAccount;

    @NonNull
    public final ConstraintLayout headerWrapper;

    @NonNull
    public final SettingsRow helpRow;

    @NonNull
    public final SettingsRow inviteFriendsRow;

    @NonNull
    public final SettingsRow languagePreferenceRow;

    @NonNull
    public final SettingsRow legalAndPrivacyRow;

    @NonNull
    public final SettingsRow manageSchoolsRow;

    @NonNull
    public final SettingsRow messageCenterRow;

    @NonNull
    public final SettingsRow officialRulesRow;

    @NonNull
    public final SettingsRow profileRow;

    /**
     * This is the same object as rootView. bind fills it by casting the root instead of looking it
     * up, because findChildViewById searches only the root's descendants and could never return
     * the root itself.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SettingsRow signOutRow;

    @NonNull
    public final TextView supportHeader;

    /**
     * Stores the arguments without any checks. Only bind guarantees that all of them were found
     * under the same root, so a caller using this constructor directly must keep that consistency
     * itself.
     */
    public AccountFragmentBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton accountAttributions, @NonNull TextView accountSettingsHeader, @NonNull ImageView bannerImage, @NonNull TextView bannerTitle, @NonNull CardView becomeACoordinatorBanner, @NonNull SettingsRow bonusCodeRow, @NonNull SettingsRow communicationSettingsRow, @NonNull SettingsRow connectedAccountsRow, @NonNull SettingsRow contactUsRow, @NonNull TextView coordinatorBannerDesc, @NonNull TextView coordinatorBannerTitle, @NonNull ImageView coordinatorChevron, @NonNull ConstraintLayout coordinatorDashboardRow, @NonNull MaterialButton deleteAccount, @NonNull ConstraintLayout headerWrapper, @NonNull SettingsRow helpRow, @NonNull SettingsRow inviteFriendsRow, @NonNull SettingsRow languagePreferenceRow, @NonNull SettingsRow legalAndPrivacyRow, @NonNull SettingsRow manageSchoolsRow, @NonNull SettingsRow messageCenterRow, @NonNull SettingsRow officialRulesRow, @NonNull SettingsRow profileRow, @NonNull NestedScrollView scrollView, @NonNull SettingsRow signOutRow, @NonNull TextView supportHeader) {
        this.rootView = rootView;
        this.accountAttributions = accountAttributions;
        this.accountSettingsHeader = accountSettingsHeader;
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
        this.becomeACoordinatorBanner = becomeACoordinatorBanner;
        this.bonusCodeRow = bonusCodeRow;
        this.communicationSettingsRow = communicationSettingsRow;
        this.connectedAccountsRow = connectedAccountsRow;
        this.contactUsRow = contactUsRow;
        this.coordinatorBannerDesc = coordinatorBannerDesc;
        this.coordinatorBannerTitle = coordinatorBannerTitle;
        this.coordinatorChevron = coordinatorChevron;
        this.coordinatorDashboardRow = coordinatorDashboardRow;
        this.deleteAccount = deleteAccount;
        this.headerWrapper = headerWrapper;
        this.helpRow = helpRow;
        this.inviteFriendsRow = inviteFriendsRow;
        this.languagePreferenceRow = languagePreferenceRow;
        this.legalAndPrivacyRow = legalAndPrivacyRow;
        this.manageSchoolsRow = manageSchoolsRow;
        this.messageCenterRow = messageCenterRow;
        this.officialRulesRow = officialRulesRow;
        this.profileRow = profileRow;
        this.scrollView = scrollView;
        this.signOutRow = signOutRow;
        this.supportHeader = supportHeader;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it with no
     * check.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root while still letting
        // parent shape its layout params. With true, LayoutInflater would return parent itself,
        // and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.fragment_main_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if every required id resolves under rootView, so a successful result never
     * holds a partial set of views.
     */
    @NonNull
    public static AccountFragmentBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block acts as a forward jump. Its body ends in return, so reaching the code
        // after the block always means some lookup returned null.
        missingId: {
            id = R.id.accountAttributions;
            // findChildViewById returns null when rootView is not a ViewGroup, so a root without
            // children fails at this first id. Its generic result is cast to the declared type, so
            // a view of another class under this id throws ClassCastException.
            MaterialButton accountAttributions = ViewBindings.findChildViewById(rootView, id);
            if (accountAttributions == null) {
                break missingId;
            }

            id = R.id.accountSettingsHeader;
            TextView accountSettingsHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountSettingsHeader == null) {
                break missingId;
            }

            id = R.id.bannerImage;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.bannerTitle;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.becomeACoordinatorBanner;
            CardView becomeACoordinatorBanner = ViewBindings.findChildViewById(rootView, id);
            if (becomeACoordinatorBanner == null) {
                break missingId;
            }

            id = R.id.bonusCodeRow;
            SettingsRow bonusCodeRow = ViewBindings.findChildViewById(rootView, id);
            if (bonusCodeRow == null) {
                break missingId;
            }

            id = R.id.communicationSettingsRow;
            SettingsRow communicationSettingsRow = ViewBindings.findChildViewById(rootView, id);
            if (communicationSettingsRow == null) {
                break missingId;
            }

            id = R.id.connectedAccountsRow;
            SettingsRow connectedAccountsRow = ViewBindings.findChildViewById(rootView, id);
            if (connectedAccountsRow == null) {
                break missingId;
            }

            id = R.id.contactUsRow;
            SettingsRow contactUsRow = ViewBindings.findChildViewById(rootView, id);
            if (contactUsRow == null) {
                break missingId;
            }

            id = R.id.coordinatorBannerDesc;
            TextView coordinatorBannerDesc = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorBannerDesc == null) {
                break missingId;
            }

            id = R.id.coordinatorBannerTitle;
            TextView coordinatorBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorBannerTitle == null) {
                break missingId;
            }

            id = R.id.coordinatorChevron;
            ImageView coordinatorChevron = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorChevron == null) {
                break missingId;
            }

            id = R.id.coordinatorDashboardRow;
            ConstraintLayout coordinatorDashboardRow = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorDashboardRow == null) {
                break missingId;
            }

            id = R.id.deleteAccount;
            MaterialButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.headerWrapper;
            ConstraintLayout headerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (headerWrapper == null) {
                break missingId;
            }

            id = R.id.helpRow;
            SettingsRow helpRow = ViewBindings.findChildViewById(rootView, id);
            if (helpRow == null) {
                break missingId;
            }

            id = R.id.inviteFriendsRow;
            SettingsRow inviteFriendsRow = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendsRow == null) {
                break missingId;
            }

            id = R.id.languagePreferenceRow;
            SettingsRow languagePreferenceRow = ViewBindings.findChildViewById(rootView, id);
            if (languagePreferenceRow == null) {
                break missingId;
            }

            id = R.id.legalAndPrivacyRow;
            SettingsRow legalAndPrivacyRow = ViewBindings.findChildViewById(rootView, id);
            if (legalAndPrivacyRow == null) {
                break missingId;
            }

            id = R.id.manageSchoolsRow;
            SettingsRow manageSchoolsRow = ViewBindings.findChildViewById(rootView, id);
            if (manageSchoolsRow == null) {
                break missingId;
            }

            id = R.id.messageCenterRow;
            SettingsRow messageCenterRow = ViewBindings.findChildViewById(rootView, id);
            if (messageCenterRow == null) {
                break missingId;
            }

            id = R.id.officialRulesRow;
            SettingsRow officialRulesRow = ViewBindings.findChildViewById(rootView, id);
            if (officialRulesRow == null) {
                break missingId;
            }

            id = R.id.profileRow;
            SettingsRow profileRow = ViewBindings.findChildViewById(rootView, id);
            if (profileRow == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a NestedScrollView therefore only
            // reaches this line, and fails here, when every earlier id was found.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.signOutRow;
            SettingsRow signOutRow = ViewBindings.findChildViewById(rootView, id);
            if (signOutRow == null) {
                break missingId;
            }

            id = R.id.supportHeader;
            TextView supportHeader = ViewBindings.findChildViewById(rootView, id);
            if (supportHeader == null) {
                break missingId;
            }

            // The root is cast a second time and is passed both as rootView and, through
            // scrollView, as a separate argument. The two fields end up referring to one view.
            return new AccountFragmentBinding((NestedScrollView) rootView, accountAttributions,
                    accountSettingsHeader, bannerImage, bannerTitle, becomeACoordinatorBanner,
                    bonusCodeRow, communicationSettingsRow, connectedAccountsRow, contactUsRow,
                    coordinatorBannerDesc, coordinatorBannerTitle, coordinatorChevron,
                    coordinatorDashboardRow, deleteAccount, headerWrapper, helpRow, inviteFriendsRow,
                    languagePreferenceRow, legalAndPrivacyRow, manageSchoolsRow, messageCenterRow,
                    officialRulesRow, profileRow, scrollView, signOutRow, supportHeader);
        }
        // Example: if bannerTitle is absent, id still holds R.id.bannerTitle when control leaves
        // the block. getResourceName turns it into its package:id/bannerTitle form, which is
        // appended to the message. An id unknown to the resources would make getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view surfaces as this NullPointerException, and no
        // binding object is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
