/*
 * Binds a layout made of a single TextView used as a button. bind casts the root and stores it as
 * both rootView and button. inflate creates the view, using parent for layout parameters,
 * optionally adds it to parent, then binds it.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;

public final class EarningsButtonBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView button;

    public EarningsButtonBinding(@NonNull TextView rootView, @NonNull TextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningsButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_earnings_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningsButtonBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the cast, since casting null succeeds, and the
        // result would be a binding holding nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a TextView. button and rootView
        // are the same object.
        TextView button = (TextView) rootView;

        return new EarningsButtonBinding((TextView) rootView, button);
    }
}
