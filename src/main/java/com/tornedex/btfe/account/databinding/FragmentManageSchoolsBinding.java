/*
 * Binds the manage-schools screen. inflate builds fragment_manage_schools and passes its root to
 * bind. bind resolves three child views by id and returns them together with the ConstraintLayout
 * root, or throws with the name of the first id it did not find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class FragmentManageSchoolsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class placed under this id binds without a cast failure.
     */
    @NonNull
    public final View manageSchoolsLearnAboutGradient;

    @NonNull
    public final TextView manageSchoolsLearnAboutTextView;

    @NonNull
    public final RecyclerView manageSchoolsRecyclerView;

    public FragmentManageSchoolsBinding(@NonNull ConstraintLayout rootView, @NonNull View manageSchoolsLearnAboutGradient, @NonNull TextView manageSchoolsLearnAboutTextView, @NonNull RecyclerView manageSchoolsRecyclerView) {
        this.rootView = rootView;
        this.manageSchoolsLearnAboutGradient = manageSchoolsLearnAboutGradient;
        this.manageSchoolsLearnAboutTextView = manageSchoolsLearnAboutTextView;
        this.manageSchoolsRecyclerView = manageSchoolsRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static FragmentManageSchoolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the inflated layout's top view rather than parent, which is what
        // bind expects to search.
        View root = inflater.inflate(R.layout.fragment_manage_schools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageSchoolsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.manageSchoolsLearnAboutGradient;
            View manageSchoolsLearnAboutGradient = ViewBindings.findChildViewById(rootView, id);
            if (manageSchoolsLearnAboutGradient == null) {
                break missingId;
            }

            id = R.id.manageSchoolsLearnAboutTextView;
            TextView manageSchoolsLearnAboutTextView = ViewBindings.findChildViewById(rootView, id);
            if (manageSchoolsLearnAboutTextView == null) {
                break missingId;
            }

            // The id constant is manageSchoolsRecyclerview, with a lower-case v, while the field
            // is manageSchoolsRecyclerView. Renaming the id in the layout means changing this
            // line, not the field.
            id = R.id.manageSchoolsRecyclerview;
            RecyclerView manageSchoolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (manageSchoolsRecyclerView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have passed.
            return new FragmentManageSchoolsBinding((ConstraintLayout) rootView,
                    manageSchoolsLearnAboutGradient, manageSchoolsLearnAboutTextView,
                    manageSchoolsRecyclerView);
        }
        // Example: with the RecyclerView absent, id holds R.id.manageSchoolsRecyclerview, and the
        // message ends with that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
