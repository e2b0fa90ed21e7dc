/*
 * Holds typed references to a share row layout: three image buttons (email, text, share), each
 * inside its own LinearLayout container, a label, two dividers, a ConstraintLayout Group and a
 * SkeletonView. bind checks all eleven children by id in alphabetical id order and throws naming
 * the first one it cannot find. inflate builds the tree from a layout whose name differs from this
 * class's, adds it to the parent only on request, and hands the root to bind.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;

/**
 * View binding for the {@code view_holder_invite_share} layout.
 */
public final class InviteShareBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	/**
	 * Each button is a separate field from its container, so a caller can hide or space the
	 * container without touching the button's click handling.
	 */
	@NonNull
	public final ImageButton emailButton;

	@NonNull
	public final LinearLayout emailButtonContainer;

	@NonNull
	public final View endDivider;

	@NonNull
	public final ImageButton shareButton;

	@NonNull
	public final LinearLayout shareButtonContainer;

	/**
	 * A Group draws nothing; setting its visibility applies to every view it references, so one
	 * call can show or hide a set of share views together.
	 */
	@NonNull
	public final Group shareOptionsGroup;

	@NonNull
	public final TextView shareOptionsLabel;

	/**
	 * Typed to the project's SkeletonView; the lookup fails with ClassCastException if the layout
	 * puts another class under shareSkeleton.
	 */
	@NonNull
	public final SkeletonView shareSkeleton;

	@NonNull
	public final View startDivider;

	@NonNull
	public final ImageButton textButton;

	@NonNull
	public final LinearLayout textButtonContainer;

	/**
	 * Stores the references unchecked; only bind guarantees each was found among the root's
	 * descendants.
	 */
	public InviteShareBinding(@NonNull ConstraintLayout root, @NonNull ImageButton emailButton, @NonNull LinearLayout emailButtonContainer, @NonNull View endDivider, @NonNull ImageButton shareButton, @NonNull LinearLayout shareButtonContainer, @NonNull Group shareOptionsGroup, @NonNull TextView shareOptionsLabel, @NonNull SkeletonView shareSkeleton, @NonNull View startDivider, @NonNull ImageButton textButton, @NonNull LinearLayout textButtonContainer) {
		this.root = root;
		this.emailButton = emailButton;
		this.emailButtonContainer = emailButtonContainer;
		this.endDivider = endDivider;
		this.shareButton = shareButton;
		this.shareButtonContainer = shareButtonContainer;
		this.shareOptionsGroup = shareOptionsGroup;
		this.shareOptionsLabel = shareOptionsLabel;
		this.shareSkeleton = shareSkeleton;
		this.startDivider = startDivider;
		this.textButton = textButton;
		this.textButtonContainer = textButtonContainer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static InviteShareBinding bind(@NonNull View rootView) {
		int id;
		// The first null found breaks here to the throw, with id left at the missing view's id.
		// Example: if emailButtonContainer and textButton are both absent, only
		// emailButtonContainer is reported because it is looked up first.
		missingId: {
			id = R.id.emailButton;
			ImageButton emailButton = ViewBindings.findChildViewById(rootView, id);
			if (emailButton == null) {
				break missingId;
			}

			id = R.id.emailButtonContainer;
			LinearLayout emailButtonContainer = ViewBindings.findChildViewById(rootView, id);
			if (emailButtonContainer == null) {
				break missingId;
			}

			id = R.id.endDivider;
			View endDivider = ViewBindings.findChildViewById(rootView, id);
			if (endDivider == null) {
				break missingId;
			}

			id = R.id.shareButton;
			ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
			if (shareButton == null) {
				break missingId;
			}

			id = R.id.shareButtonContainer;
			LinearLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
			if (shareButtonContainer == null) {
				break missingId;
			}

			id = R.id.shareOptionsGroup;
			// Group is a ConstraintLayout helper view, so it is found by id like any child. A
			// Group outside a ConstraintLayout parent would still be found but would not control
			// visibility.
			Group shareOptionsGroup = ViewBindings.findChildViewById(rootView, id);
			if (shareOptionsGroup == null) {
				break missingId;
			}

			id = R.id.shareOptionsLabel;
			TextView shareOptionsLabel = ViewBindings.findChildViewById(rootView, id);
			if (shareOptionsLabel == null) {
				break missingId;
			}

			id = R.id.shareSkeleton;
			SkeletonView shareSkeleton = ViewBindings.findChildViewById(rootView, id);
			if (shareSkeleton == null) {
				break missingId;
			}

			id = R.id.startDivider;
			View startDivider = ViewBindings.findChildViewById(rootView, id);
			if (startDivider == null) {
				break missingId;
			}

			id = R.id.textButton;
			ImageButton textButton = ViewBindings.findChildViewById(rootView, id);
			if (textButton == null) {
				break missingId;
			}

			id = R.id.textButtonContainer;
			LinearLayout textButtonContainer = ViewBindings.findChildViewById(rootView, id);
			if (textButtonContainer == null) {
				break missingId;
			}

			// Reached only after all eleven lookups succeed. The cast requires the layout's top
			// view to be a ConstraintLayout.
			return new InviteShareBinding((ConstraintLayout) rootView, emailButton, emailButtonContainer, endDivider, shareButton, shareButtonContainer, shareOptionsGroup, shareOptionsLabel, shareSkeleton, startDivider, textButton, textButtonContainer);
		}

		// getResourceName gives the full package:type/entry form of the id, so the message
		// identifies the missing view by name rather than by number.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static InviteShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout resource is view_holder_invite_share. Inflating with attach false returns the
		// new root, not the parent, so bind gets the right view.
		@NonNull View root = inflater.inflate(R.layout.view_holder_invite_share, parent, false);
		// attachToParent true needs a non-null parent, or addView throws NullPointerException.
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
