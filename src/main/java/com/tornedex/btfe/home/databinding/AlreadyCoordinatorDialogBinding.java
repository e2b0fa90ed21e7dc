/*
 * Collects typed references to the root and seven named children of the
 * fragment_already_coordinator_dialog layout: a title, description, school label and value, a
 * visitDashboard text, an image and a divider view. inflate creates the layout without attaching
 * it, optionally adds it to a parent, and then calls bind. bind resolves the children one by one
 * in a fixed order and stops at the first one that is absent. The constructor copies its arguments
 * into final fields without checking them, so callers that build a binding by hand must pass real
 * views.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class AlreadyCoordinatorDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final View gettingStartedDivider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView school;

    @NonNull
    public final TextView schoolLabel;

    @NonNull
    public final TextView title;

    /**
     * visitDashboard is bound as a plain TextView; any click handling is set by the caller, not
     * here.
     */
    @NonNull
    public final TextView visitDashboard;

    public AlreadyCoordinatorDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull View gettingStartedDivider,
            @NonNull ImageView image, @NonNull TextView school, @NonNull TextView schoolLabel,
            @NonNull TextView title, @NonNull TextView visitDashboard) {
        this.rootView = rootView;
        this.description = description;
        this.gettingStartedDivider = gettingStartedDivider;
        this.image = image;
        this.school = school;
        this.schoolLabel = schoolLabel;
        this.title = title;
        this.visitDashboard = visitDashboard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlreadyCoordinatorDialogBinding bind(@NonNull View view) {
        // Lookups are nested so each check runs only if the previous view was found, and id is
        // reassigned before every lookup to track the one currently being resolved.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, id);
        if (description != null) {
            id = R.id.gettingStartedDivider;
            // gettingStartedDivider is taken as a plain View, so no cast is applied and any widget
            // type with that ID is accepted.
            View gettingStartedDivider = ViewBindings.findChildViewById(view, id);
            if (gettingStartedDivider != null) {
                id = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = R.id.school;
                    TextView school = (TextView) ViewBindings.findChildViewById(view, id);
                    if (school != null) {
                        id = R.id.schoolLabel;
                        TextView schoolLabel = (TextView) ViewBindings.findChildViewById(view, id);
                        if (schoolLabel != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                id = R.id.visitDashboard;
                                TextView visitDashboard = (TextView) ViewBindings.findChildViewById(view, id);
                                if (visitDashboard != null) {
                                    // Only the root is cast without a lookup; it must be a
                                    // ConstraintLayout, and a mismatch raises ClassCastException
                                    // rather than the missing-view NullPointerException.
                                    return new AlreadyCoordinatorDialogBinding(
                                            (ConstraintLayout) view, description, gettingStartedDivider,
                                            image, school, schoolLabel, title, visitDashboard);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any one of the seven lookups fails. Because id still holds the failed ID, a
        // missing schoolLabel, for example, produces a message naming schoolLabel, not
        // visitDashboard.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AlreadyCoordinatorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; parent, which may be null, only informs layout params
        // here.
        View view = inflater.inflate(R.layout.fragment_already_coordinator_dialog, parent, false);
        // parent.addView needs a non-null parent, so callers must not pass null together with
        // true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
