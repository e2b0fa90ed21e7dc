/*
 * Binds a layout whose only view is a MaterialButton, so the root and the button are one object
 * and bind needs no child lookup, just a cast.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the {@code view_manage_schools_add_school} layout, whose root is the button itself.
 */
public final class ManageSchoolsAddSchoolBinding implements ViewBinding {
	@NonNull
	public final MaterialButton root;

	@NonNull
	public final MaterialButton button;

	public ManageSchoolsAddSchoolBinding(@NonNull MaterialButton root, @NonNull MaterialButton button) {
		this.root = root;
		this.button = button;
	}

	@Override
	@NonNull
	public MaterialButton getRoot() {
		return root;
	}

	@NonNull
	public static ManageSchoolsAddSchoolBinding bind(@NonNull View rootView) {
		// Explicit check, since no child lookup runs here to fail first on a null root.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any other class throws ClassCastException here.
		@NonNull MaterialButton button = (MaterialButton) rootView;
		// Both fields get the same instance, so a change through button or through getRoot affects
		// one view.
		return new ManageSchoolsAddSchoolBinding(button, button);
	}

	@NonNull
	public static ManageSchoolsAddSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		@NonNull View root = inflater.inflate(R.layout.view_manage_schools_add_school, parent, false);
		// attachToParent true requires a non-null parent, or addView throws NullPointerException.
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
