/*
 * Binds a layout whose root is a single TextView that also serves as the row header. bind needs no
 * id lookups and stores that one view in both fields. inflate creates the view, adds it to parent
 * on request, and hands it to bind.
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

public final class EarningDetailRowHeaderBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView rowHeader;

    public EarningDetailRowHeaderBinding(@NonNull TextView rootView, @NonNull TextView rowHeader) {
        this.rootView = rootView;
        this.rowHeader = rowHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningDetailRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the TextView itself. With true, the inflater would
        // return parent, which the TextView cast in bind would reject.
        View root = inflater.inflate(R.layout.view_earning_detail_row_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningDetailRowHeaderBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView". Casting null succeeds in Java, so
        // without this check a null root would pass the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView rowHeader = (TextView) rootView;

        return new EarningDetailRowHeaderBinding((TextView) rootView, rowHeader);
    }
}
