/*
 * Wraps the school-choice layout, a ConstraintLayout root holding one RecyclerView, and gives
 * typed access to both. inflate loads the layout and hands the root to bind, which looks the list
 * up by ID and throws when it is absent.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ChooseASchoolFragmentBinding implements ViewBinding {
    public final RecyclerView chooseSchoolsRecyclerview;
    public final ConstraintLayout root;

    public ChooseASchoolFragmentBinding(ConstraintLayout root, RecyclerView chooseSchoolsRecyclerview) {
        this.root = root;
        this.chooseSchoolsRecyclerview = chooseSchoolsRecyclerview;
    }

    public static ChooseASchoolFragmentBinding bind(View view) {
        // findChildViewById searches only below the given view, so the list must be a descendant
        // of the root, not the root itself.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.chooseSchoolsRecyclerview);
        if (recyclerView != null) {
            return new ChooseASchoolFragmentBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chooseSchoolsRecyclerview)));
    }

    public static ChooseASchoolFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets viewGroup supply layout params for the root without attaching it.
        // Attaching, if asked, happens next, before binding.
        View root = layoutInflater.inflate(R.layout.fragment_choose_a_school, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
