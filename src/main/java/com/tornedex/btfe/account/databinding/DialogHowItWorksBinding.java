/*
 * Holds typed references to a dialog layout's message text, title text and OK button, so callers
 * look them up once instead of by id each time. inflate builds the view tree and passes its root
 * to bind. bind finds each child by id in a fixed order and returns a fully filled object, or
 * throws naming the first child it could not find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the {@code dialog_how_it_works} layout.
 */
public final class DialogHowItWorksBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView message;

	@NonNull
	public final MaterialButton okButton;

	@NonNull
	public final TextView title;

	public DialogHowItWorksBinding(@NonNull ConstraintLayout root, @NonNull TextView message, @NonNull MaterialButton okButton, @NonNull TextView title) {
		this.root = root;
		this.message = message;
		this.okButton = okButton;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogHowItWorksBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this labeled block with id still set to the id just
		// tried, so the throw below names exactly that view; success returns from inside the
		// block.
		missingId: {
			id = R.id.message;
			TextView message = ViewBindings.findChildViewById(rootView, id);
			if (message == null) {
				break missingId;
			}

			id = R.id.okButton;
			MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
			if (okButton == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new DialogHowItWorksBinding((ConstraintLayout) rootView, message, okButton, title);
		}

		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static DialogHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attach false lets it supply layout params, and returns the new root
		// itself, which bind needs; attachToParent true requires a non-null parent.
		@NonNull View root = inflater.inflate(R.layout.dialog_how_it_works, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
