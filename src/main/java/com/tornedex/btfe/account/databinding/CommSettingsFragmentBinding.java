/*
 * Binds the communication-settings screen: a ScrollView root whose descendants include six
 * SettingsRow toggles, a reminders row with title and state texts, two section headers, a
 * container and a divider. inflate loads the layout, optionally attaches it, and passes the root
 * to bind. bind resolves each of the thirteen children by ID in a fixed order and builds the
 * binding only when every one exists. Callers then read the public final fields. Nothing is looked
 * up again, so the fields keep pointing at the views found at bind time.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.SettingsRow;

public final class CommSettingsFragmentBinding implements ViewBinding {
    public final SettingsRow accountUpdateEmailToggle;
    public final SettingsRow accountUpdateNotificationToggle;
    public final View bottomDivider;
    /**
     * container is a ConstraintLayout found by ID beneath the ScrollView root, and is distinct
     * from the root field.
     */
    public final ConstraintLayout container;
    public final TextView emailPreferencesHeader;
    /**
     * myRemindersRow is a plain ConstraintLayout, not a SettingsRow. The reminders title and state
     * TextViews are bound as separate fields.
     */
    public final ConstraintLayout myRemindersRow;
    public final TextView myRemindersState;
    public final TextView myRemindersTitle;
    public final SettingsRow newsEmailToggle;
    public final SettingsRow newsNotificationToggle;
    public final TextView notificationsHeader;
    public final SettingsRow pushNotificationToggle;
    public final SettingsRow scanRemindersNotificationToggle;
    /**
     * root is the view passed to bind, cast to ScrollView; getRoot returns it.
     */
    public final ScrollView root;

    /**
     * The constructor only stores references and checks nothing, so it accepts null views. Only
     * bind guarantees that every field is non-null.
     */
    public CommSettingsFragmentBinding(ScrollView root, SettingsRow accountUpdateEmailToggle, SettingsRow accountUpdateNotificationToggle, View bottomDivider, ConstraintLayout container, TextView emailPreferencesHeader, ConstraintLayout myRemindersRow, TextView myRemindersState, TextView myRemindersTitle, SettingsRow newsEmailToggle, SettingsRow newsNotificationToggle, TextView notificationsHeader, SettingsRow pushNotificationToggle, SettingsRow scanRemindersNotificationToggle) {
        this.root = root;
        this.accountUpdateEmailToggle = accountUpdateEmailToggle;
        this.accountUpdateNotificationToggle = accountUpdateNotificationToggle;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.emailPreferencesHeader = emailPreferencesHeader;
        this.myRemindersRow = myRemindersRow;
        this.myRemindersState = myRemindersState;
        this.myRemindersTitle = myRemindersTitle;
        this.newsEmailToggle = newsEmailToggle;
        this.newsNotificationToggle = newsNotificationToggle;
        this.notificationsHeader = notificationsHeader;
        this.pushNotificationToggle = pushNotificationToggle;
        this.scanRemindersNotificationToggle = scanRemindersNotificationToggle;
    }

    public static CommSettingsFragmentBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null the throw below names
        // exactly that view. Lookups stop at the first miss. For example, if
        // emailPreferencesHeader is absent, id holds R.id.emailPreferencesHeader and the eight
        // lookups after it never run.
        int id = R.id.accountUpdateEmailToggle;
        // The cast trusts the layout: a view with this ID that is not a SettingsRow raises
        // ClassCastException rather than the missing-view error.
        SettingsRow accountUpdateEmailToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
        if (accountUpdateEmailToggle != null) {
            id = R.id.accountUpdateNotificationToggle;
            SettingsRow accountUpdateNotificationToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
            if (accountUpdateNotificationToggle != null) {
                id = R.id.bottomDivider;
                View bottomDivider = ViewBindings.findChildViewById(view, id);
                if (bottomDivider != null) {
                    id = R.id.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = R.id.emailPreferencesHeader;
                        TextView emailPreferencesHeader = (TextView) ViewBindings.findChildViewById(view, id);
                        if (emailPreferencesHeader != null) {
                            id = R.id.myRemindersRow;
                            ConstraintLayout myRemindersRow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (myRemindersRow != null) {
                                id = R.id.myRemindersState;
                                TextView myRemindersState = (TextView) ViewBindings.findChildViewById(view, id);
                                if (myRemindersState != null) {
                                    id = R.id.myRemindersTitle;
                                    TextView myRemindersTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (myRemindersTitle != null) {
                                        id = R.id.newsEmailToggle;
                                        SettingsRow newsEmailToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
                                        if (newsEmailToggle != null) {
                                            id = R.id.newsNotificationToggle;
                                            SettingsRow newsNotificationToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
                                            if (newsNotificationToggle != null) {
                                                id = R.id.notificationsHeader;
                                                TextView notificationsHeader = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (notificationsHeader != null) {
                                                    id = R.id.pushNotificationToggle;
                                                    SettingsRow pushNotificationToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
                                                    if (pushNotificationToggle != null) {
                                                        id = R.id.scanRemindersNotificationToggle;
                                                        SettingsRow scanRemindersNotificationToggle = (SettingsRow) ViewBindings.findChildViewById(view, id);
                                                        if (scanRemindersNotificationToggle != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The root cast throws ClassCastException if the
                                                            // layout's top view is any other type than
                                                            // ScrollView.
                                                            return new CommSettingsFragmentBinding((ScrollView) view, accountUpdateEmailToggle, accountUpdateNotificationToggle, bottomDivider, container, emailPreferencesHeader, myRemindersRow, myRemindersState, myRemindersTitle, newsEmailToggle, newsNotificationToggle, notificationsHeader, pushNotificationToggle, scanRemindersNotificationToggle);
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
        // Reached only through a null lookup. getResourceName turns the stored ID into a name of
        // the form package:id/entry, for example ending in id/emailPreferencesHeader.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CommSettingsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params; attachToParent decides separately whether
        // the root is added to it.
        View root = layoutInflater.inflate(R.layout.fragment_comm_settings, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, a null viewGroup fails here with NullPointerException
            // before any binding. With false, a null parent is allowed.
            viewGroup.addView(root);
        }
        // Binding runs after the optional attach, so a missing child still throws even when the
        // root has already been added to the parent.
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }
}
