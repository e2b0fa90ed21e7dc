/*
 * Binds the earnings credit layout: a LinearLayout root containing a header, a top line and a
 * bottom line, each a MaterialTextView. inflate produces the root, attaches it to parent only when
 * asked, and passes it to bind. bind finds the three text views below the root by id, checking the
 * bottom line, then the header, then the top line. It either returns a binding holding all three
 * or throws for the first one that is absent.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.textview.MaterialTextView;

public final class EarningsCreditBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView earningsCreditBottomLine;

    @NonNull
    public final MaterialTextView earningsCreditHeader;

    @NonNull
    public final MaterialTextView earningsCreditTopLine;

    public EarningsCreditBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView earningsCreditBottomLine, @NonNull MaterialTextView earningsCreditHeader,
            @NonNull MaterialTextView earningsCreditTopLine) {
        this.rootView = rootView;
        this.earningsCreditBottomLine = earningsCreditBottomLine;
        this.earningsCreditHeader = earningsCreditHeader;
        this.earningsCreditTopLine = earningsCreditTopLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningsCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the LinearLayout itself rather than parent, and the
        // explicit addView keeps attaching under the caller's control.
        View root = inflater.inflate(R.layout.view_earnings_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningsCreditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Order matters for reporting: if both the top line and the header are absent, the header
        // is named because it is checked first.
        missingId: {
            id = R.id.earningsCreditBottomLine;
            MaterialTextView earningsCreditBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (earningsCreditBottomLine == null) {
                break missingId;
            }

            id = R.id.earningsCreditHeader;
            MaterialTextView earningsCreditHeader = ViewBindings.findChildViewById(rootView, id);
            if (earningsCreditHeader == null) {
                break missingId;
            }

            id = R.id.earningsCreditTopLine;
            MaterialTextView earningsCreditTopLine = ViewBindings.findChildViewById(rootView, id);
            if (earningsCreditTopLine == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all three views are found, so a root of
            // another type throws ClassCastException at this step.
            return new EarningsCreditBinding((LinearLayout) rootView, earningsCreditBottomLine,
                    earningsCreditHeader, earningsCreditTopLine);
        }
        // For example, a missing header gives "Missing required view with ID:
        // com.tornedex.btfe:id/earningsCreditHeader".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
