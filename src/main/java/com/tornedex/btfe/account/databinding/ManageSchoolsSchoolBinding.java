/*
 * Binds one school row, whose top view is a ConstraintLayout. It holds the name and address texts,
 * a LinearLayout of badges with a coordinator badge and an in-need badge, a checkmark image, a
 * delete text, a progress bar, a Barrier and an inner ConstraintLayout named schoolRoot. inflate
 * creates a fresh unattached row and passes it to bind. bind looks up all ten children by id and
 * throws on the first that is missing, so every field of a built binding is non-null.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class ManageSchoolsSchoolBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView currentCoordinatorBadge;
    public final TextView schoolAddress;
    public final LinearLayout schoolBadges;
    /**
     * A Barrier is a ConstraintLayout helper that positions other views and draws nothing itself.
     * It is bound here because it has an id, and bind still fails if it is absent.
     */
    public final Barrier schoolBarrier;
    public final ImageView schoolCheckmark;
    public final TextView schoolDeleteText;
    public final TextView schoolInNeedBadge;
    public final TextView schoolName;
    public final ProgressBar schoolProgressbar;
    /**
     * A child ConstraintLayout found by id, separate from root, which is the inflated top view
     * itself.
     */
    public final ConstraintLayout schoolRoot;

    public ManageSchoolsSchoolBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, LinearLayout linearLayout, Barrier barrier, ImageView imageView, TextView textView3, TextView textView4, TextView textView5, ProgressBar progressBar, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.currentCoordinatorBadge = textView;
        this.schoolAddress = textView2;
        this.schoolBadges = linearLayout;
        this.schoolBarrier = barrier;
        this.schoolCheckmark = imageView;
        this.schoolDeleteText = textView3;
        this.schoolInNeedBadge = textView4;
        this.schoolName = textView5;
        this.schoolProgressbar = progressBar;
        this.schoolRoot = constraintLayout2;
    }

    @NonNull
    public static ManageSchoolsSchoolBinding bind(@NonNull View view) {
        // The ten lookups run in this fixed order, and the first null ends the chain with id set
        // to that view. For example, if schoolName is missing after the first seven are found, id
        // holds R.id.schoolName and the message names it.
        int id = R.id.currentCoordinatorBadge;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.schoolAddress;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.schoolBadges;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.schoolBarrier;
                    Barrier barrier = ViewBindings.findChildViewById(view, id);
                    if (barrier != null) {
                        id = R.id.schoolCheckmark;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.schoolDeleteText;
                            TextView textView3 = ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.schoolInNeedBadge;
                                TextView textView4 = ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.schoolName;
                                    TextView textView5 = ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        id = R.id.schoolProgressbar;
                                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.schoolRoot;
                                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                                            if (constraintLayout != null) {
                                                // view is cast to ConstraintLayout for root, while
                                                // the last lookup result becomes schoolRoot; these
                                                // are two different views of the same type.
                                                return new ManageSchoolsSchoolBinding((ConstraintLayout) view, textView, textView2, linearLayout, barrier, imageView, textView3, textView4, textView5, progressBar, constraintLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ManageSchoolsSchoolBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. The row is added to
        // the parent only when attachToParent is true, and that needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.view_manage_schools_school, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
