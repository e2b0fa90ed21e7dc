/*
 * Gives typed access to the 28 named child views of a settings layout. They cover a toolbar and
 * divider, a scroll view, header, body and illustration texts, four category rows with their body
 * texts, a website preference row, two guidelines, and an error view with title, subtitle and
 * refresh button. bind looks up every child by id in a fixed order and throws with the resource
 * name of the first one missing. Only when all are found does it cast the root and build the
 * object. inflate creates the tree unattached, optionally adds it to the parent, and passes its
 * root to bind.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.BtfeToolbar;
import com.tornedex.btfe.account.ui.view.SettingsRow;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the {@code fragment_privacy_settings} layout.
 */
public final class FragmentPrivacySettingsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	/**
	 * Typed only as View, so any view class under R.id.divider is accepted and callers get no
	 * widget-specific API.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final View dividerToolbar;

	@NonNull
	public final TextView errorSubtitle;

	@NonNull
	public final TextView errorTitle;

	/**
	 * Guideline views draw nothing and only position constrained siblings, so these two references
	 * matter only for adjusting layout from code.
	 */
	@NonNull
	public final Guideline guidelineEnd;

	@NonNull
	public final Guideline guidelineStart;

	@NonNull
	public final TextView analyticsTechBody;

	/**
	 * Field names drop the privacySetting prefix carried by the ids they are looked up under, for
	 * example privacySettingAnalyticsTechToggle becomes analyticsTechToggle.
	 */
	@NonNull
	public final SettingsRow analyticsTechToggle;

	@NonNull
	public final TextView functionalTechBody;

	@NonNull
	public final SettingsRow functionalTechToggle;

	@NonNull
	public final TextView strictlyNecessaryTechBody;

	/**
	 * Unlike the analytics, functional and targeting categories, this row is a plain
	 * ConstraintLayout with its own title and subtitle texts rather than a SettingsRow.
	 */
	@NonNull
	public final ConstraintLayout strictlyNecessaryTechRow;

	@NonNull
	public final TextView strictlyNecessaryTechSubtitle;

	@NonNull
	public final TextView strictlyNecessaryTechTitle;

	@NonNull
	public final TextView targetingTechBody;

	@NonNull
	public final SettingsRow targetingTechToggle;

	@NonNull
	public final ConstraintLayout websitePrefRow;

	@NonNull
	public final TextView websitePreference;

	@NonNull
	public final TextView settingsBody;

	@NonNull
	public final ConstraintLayout settingsContainer;

	@NonNull
	public final TextView settingsHeader;

	@NonNull
	public final ImageView settingsIllustration;

	@NonNull
	public final TextView settingsMainBody;

	@NonNull
	public final TextView settingsMainHeader;

	/**
	 * Looked up under an id with the privateSettings prefix, not privacySettings, as are
	 * scrollView and toolbar; renaming ids must keep bind in step with the layout.
	 */
	@NonNull
	public final ConstraintLayout errorView;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final BtfeToolbar toolbar;

	@NonNull
	public final MaterialButton refreshButton;

	/**
	 * Parameter order matches the field order and the constructor call in bind. Many parameters
	 * share the TextView or ConstraintLayout type, so a swapped pair would still compile and
	 * silently bind the wrong views; keep all three in step.
	 */
	public FragmentPrivacySettingsBinding(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull View dividerToolbar, @NonNull TextView errorSubtitle, @NonNull TextView errorTitle, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull TextView analyticsTechBody, @NonNull SettingsRow analyticsTechToggle, @NonNull TextView functionalTechBody, @NonNull SettingsRow functionalTechToggle, @NonNull TextView strictlyNecessaryTechBody, @NonNull ConstraintLayout strictlyNecessaryTechRow, @NonNull TextView strictlyNecessaryTechSubtitle, @NonNull TextView strictlyNecessaryTechTitle, @NonNull TextView targetingTechBody, @NonNull SettingsRow targetingTechToggle, @NonNull ConstraintLayout websitePrefRow, @NonNull TextView websitePreference, @NonNull TextView settingsBody, @NonNull ConstraintLayout settingsContainer, @NonNull TextView settingsHeader, @NonNull ImageView settingsIllustration, @NonNull TextView settingsMainBody, @NonNull TextView settingsMainHeader, @NonNull ConstraintLayout errorView, @NonNull ScrollView scrollView, @NonNull BtfeToolbar toolbar, @NonNull MaterialButton refreshButton) {
		this.root = root;
		this.divider = divider;
		this.dividerToolbar = dividerToolbar;
		this.errorSubtitle = errorSubtitle;
		this.errorTitle = errorTitle;
		this.guidelineEnd = guidelineEnd;
		this.guidelineStart = guidelineStart;
		this.analyticsTechBody = analyticsTechBody;
		this.analyticsTechToggle = analyticsTechToggle;
		this.functionalTechBody = functionalTechBody;
		this.functionalTechToggle = functionalTechToggle;
		this.strictlyNecessaryTechBody = strictlyNecessaryTechBody;
		this.strictlyNecessaryTechRow = strictlyNecessaryTechRow;
		this.strictlyNecessaryTechSubtitle = strictlyNecessaryTechSubtitle;
		this.strictlyNecessaryTechTitle = strictlyNecessaryTechTitle;
		this.targetingTechBody = targetingTechBody;
		this.targetingTechToggle = targetingTechToggle;
		this.websitePrefRow = websitePrefRow;
		this.websitePreference = websitePreference;
		this.settingsBody = settingsBody;
		this.settingsContainer = settingsContainer;
		this.settingsHeader = settingsHeader;
		this.settingsIllustration = settingsIllustration;
		this.settingsMainBody = settingsMainBody;
		this.settingsMainHeader = settingsMainHeader;
		this.errorView = errorView;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
		this.refreshButton = refreshButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentPrivacySettingsBinding bind(@NonNull View rootView) {
		int id;
		// Every lookup below follows one pattern: set id, search the root's descendants, and break
		// to the throw on null. Whichever view fails first in this order is the one reported, even
		// when several are missing.
		missingId: {
			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			// This id is written divider_toolbar with an underscore, while the field is
			// camel-cased, so a search for the field name will not find it.
			id = R.id.divider_toolbar;
			View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
			if (dividerToolbar == null) {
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

			id = R.id.guidelineEnd;
			// findChildViewById is generic, so a view of another class under this id fails with
			// ClassCastException at this assignment, not at the null check.
			Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
			if (guidelineEnd == null) {
				break missingId;
			}

			id = R.id.guidelineStart;
			Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
			if (guidelineStart == null) {
				break missingId;
			}

			// From here on, ids carry the privacySetting or privacySettings prefix. The local and
			// field names drop that prefix.
			id = R.id.privacySettingAnalyticsTechBody;
			TextView analyticsTechBody = ViewBindings.findChildViewById(rootView, id);
			if (analyticsTechBody == null) {
				break missingId;
			}

			id = R.id.privacySettingAnalyticsTechToggle;
			SettingsRow analyticsTechToggle = ViewBindings.findChildViewById(rootView, id);
			if (analyticsTechToggle == null) {
				break missingId;
			}

			id = R.id.privacySettingFunctionalTechBody;
			TextView functionalTechBody = ViewBindings.findChildViewById(rootView, id);
			if (functionalTechBody == null) {
				break missingId;
			}

			id = R.id.privacySettingFunctionalTechToggle;
			SettingsRow functionalTechToggle = ViewBindings.findChildViewById(rootView, id);
			if (functionalTechToggle == null) {
				break missingId;
			}

			id = R.id.privacySettingStrictlyNecessaryTechBody;
			TextView strictlyNecessaryTechBody = ViewBindings.findChildViewById(rootView, id);
			if (strictlyNecessaryTechBody == null) {
				break missingId;
			}

			// The expected type here is ConstraintLayout. A SettingsRow or other class placed
			// under this id would break the cast unless it extends ConstraintLayout.
			id = R.id.privacySettingStrictlyNecessaryTechRow;
			ConstraintLayout strictlyNecessaryTechRow = ViewBindings.findChildViewById(rootView, id);
			if (strictlyNecessaryTechRow == null) {
				break missingId;
			}

			id = R.id.privacySettingStrictlyNecessaryTechSubtitle;
			TextView strictlyNecessaryTechSubtitle = ViewBindings.findChildViewById(rootView, id);
			if (strictlyNecessaryTechSubtitle == null) {
				break missingId;
			}

			id = R.id.privacySettingStrictlyNecessaryTechTitle;
			TextView strictlyNecessaryTechTitle = ViewBindings.findChildViewById(rootView, id);
			if (strictlyNecessaryTechTitle == null) {
				break missingId;
			}

			id = R.id.privacySettingTargetingTechBody;
			TextView targetingTechBody = ViewBindings.findChildViewById(rootView, id);
			if (targetingTechBody == null) {
				break missingId;
			}

			id = R.id.privacySettingTargetingTechToggle;
			SettingsRow targetingTechToggle = ViewBindings.findChildViewById(rootView, id);
			if (targetingTechToggle == null) {
				break missingId;
			}

			id = R.id.privacySettingWebsitePrefRow;
			ConstraintLayout websitePrefRow = ViewBindings.findChildViewById(rootView, id);
			if (websitePrefRow == null) {
				break missingId;
			}

			id = R.id.privacySettingWebsitePreference;
			TextView websitePreference = ViewBindings.findChildViewById(rootView, id);
			if (websitePreference == null) {
				break missingId;
			}

			// The plural privacySettings prefix starts here and marks the page-level header, body,
			// illustration and container rather than the per-category rows.
			id = R.id.privacySettingsBody;
			TextView settingsBody = ViewBindings.findChildViewById(rootView, id);
			if (settingsBody == null) {
				break missingId;
			}

			id = R.id.privacySettingsContainer;
			ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
			if (settingsContainer == null) {
				break missingId;
			}

			id = R.id.privacySettingsHeader;
			TextView settingsHeader = ViewBindings.findChildViewById(rootView, id);
			if (settingsHeader == null) {
				break missingId;
			}

			id = R.id.privacySettingsIllustration;
			ImageView settingsIllustration = ViewBindings.findChildViewById(rootView, id);
			if (settingsIllustration == null) {
				break missingId;
			}

			id = R.id.privacySettingsMainBody;
			TextView settingsMainBody = ViewBindings.findChildViewById(rootView, id);
			if (settingsMainBody == null) {
				break missingId;
			}

			id = R.id.privacySettingsMainHeader;
			TextView settingsMainHeader = ViewBindings.findChildViewById(rootView, id);
			if (settingsMainHeader == null) {
				break missingId;
			}

			// The last three prefixed ids switch to privateSettings. Matching them to
			// privacySettings names in the layout would make bind throw here.
			id = R.id.privateSettingsErrorView;
			ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
			if (errorView == null) {
				break missingId;
			}

			id = R.id.privateSettingsScrollView;
			ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = R.id.privateSettingsToolbar;
			BtfeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// refreshButton is the final lookup, so it is reported only when every earlier view
			// was found.
			id = R.id.refreshButton;
			MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
			if (refreshButton == null) {
				break missingId;
			}

			// The root cast runs only after all 28 lookups succeed. It assumes the layout's top
			// view is a ConstraintLayout and throws ClassCastException otherwise.
			return new FragmentPrivacySettingsBinding((ConstraintLayout) rootView, divider, dividerToolbar, errorSubtitle, errorTitle, guidelineEnd, guidelineStart, analyticsTechBody, analyticsTechToggle, functionalTechBody, functionalTechToggle, strictlyNecessaryTechBody, strictlyNecessaryTechRow, strictlyNecessaryTechSubtitle, strictlyNecessaryTechTitle, targetingTechBody, targetingTechToggle, websitePrefRow, websitePreference, settingsBody, settingsContainer, settingsHeader, settingsIllustration, settingsMainBody, settingsMainHeader, errorView, scrollView, toolbar, refreshButton);
		}

		// getResourceName turns the int id into its full package:type/entry name, so the message
		// names the view. It throws Resources.NotFoundException instead if the id is unknown to
		// these resources.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false still lets parent supply layout params, and returns the new
		// root rather than the parent, which bind needs.
		@NonNull View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
		// attachToParent true requires a non-null parent, despite the Nullable annotation, or
		// addView throws NullPointerException.
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
