/*
 * Holds typed references to the views of a scrolling form layout: a logo image, instruction, error
 * and learn-more texts, a FormField input and a connect button. bind checks all six children by id
 * in a fixed order and stops at the first absent one with an exception, so callers get either a
 * complete object or none. inflate creates the tree unattached, adds it to the parent when asked,
 * and then defers to bind.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the {@code fragment_account_number_link} layout.
 */
public final class FragmentAccountNumberLinkBinding implements ViewBinding {
	@NonNull
	public final NestedScrollView root;

	@NonNull
	public final MaterialButton connectButton;

	@NonNull
	public final TextView errorText;

	@NonNull
	public final FormField inputField;

	@NonNull
	public final TextView instructionText;

	@NonNull
	public final TextView learnMoreText;

	@NonNull
	public final ImageView logoImage;

	/**
	 * Stores the references without checking them; only bind ensures each one was found among the
	 * root's descendants.
	 */
	public FragmentAccountNumberLinkBinding(@NonNull NestedScrollView root, @NonNull MaterialButton connectButton, @NonNull TextView errorText, @NonNull FormField inputField, @NonNull TextView instructionText, @NonNull TextView learnMoreText, @NonNull ImageView logoImage) {
		this.root = root;
		this.connectButton = connectButton;
		this.errorText = errorText;
		this.inputField = inputField;
		this.instructionText = instructionText;
		this.learnMoreText = learnMoreText;
		this.logoImage = logoImage;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return root;
	}

	@NonNull
	public static FragmentAccountNumberLinkBinding bind(@NonNull View rootView) {
		int id;
		// Lookups stop at the first null and id changes only just before each lookup. If both
		// connectButton and errorText are absent, only connectButton is reported.
		missingId: {
			id = R.id.connectButton;
			MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
			if (connectButton == null) {
				break missingId;
			}

			id = R.id.errorText;
			TextView errorText = ViewBindings.findChildViewById(rootView, id);
			if (errorText == null) {
				break missingId;
			}

			id = R.id.inputField;
			// The lookup is generic, so a view of another class under inputField fails here with
			// ClassCastException rather than at the null check.
			FormField inputField = ViewBindings.findChildViewById(rootView, id);
			if (inputField == null) {
				break missingId;
			}

			id = R.id.instructionText;
			TextView instructionText = ViewBindings.findChildViewById(rootView, id);
			if (instructionText == null) {
				break missingId;
			}

			id = R.id.learnMoreText;
			TextView learnMoreText = ViewBindings.findChildViewById(rootView, id);
			if (learnMoreText == null) {
				break missingId;
			}

			id = R.id.logoImage;
			ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
			if (logoImage == null) {
				break missingId;
			}

			// The cast assumes the layout's top view is a NestedScrollView; any other root type
			// throws ClassCastException instead of returning.
			return new FragmentAccountNumberLinkBinding((NestedScrollView) rootView, connectButton, errorText, inputField, instructionText, learnMoreText, logoImage);
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static FragmentAccountNumberLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false returns the new root rather than the parent, so bind
		// receives the right view; addView then needs a non-null parent when attachToParent is
		// true.
		@NonNull View root = inflater.inflate(R.layout.fragment_account_number_link, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
