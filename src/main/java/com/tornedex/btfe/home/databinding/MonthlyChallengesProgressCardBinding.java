/*
 * Gives typed access to a ConstraintLayout-rooted card and seven child views. These are a
 * CardView, a Lottie animation view, a custom progress bar view, three TextViews and a
 * FrameLayout. Inflation always goes through bind, which finds each child by id and checks them in
 * field order before calling the private constructor. If any child is absent, no binding is
 * created; missing builds a NullPointerException that names the first absent id.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.MonthlyChallengesProgressBarView;

/** Binds view_holder_monthly_challenges_details_progress_card. */
public final class MonthlyChallengesProgressCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView monthlyChallengesCard;

    @NonNull
    public final LottieAnimationView monthlyChallengesDetailsConfettiBurst;

    @NonNull
    public final MonthlyChallengesProgressBarView monthlyChallengesProgressBar;

    @NonNull
    public final TextView monthlyChallengesProgressCurrentText;

    @NonNull
    public final TextView monthlyChallengesProgressMessage;

    @NonNull
    public final TextView monthlyChallengesProgressText;

    @NonNull
    public final FrameLayout progressStart;

    private MonthlyChallengesProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView monthlyChallengesCard, @NonNull LottieAnimationView monthlyChallengesDetailsConfettiBurst, @NonNull MonthlyChallengesProgressBarView monthlyChallengesProgressBar, @NonNull TextView monthlyChallengesProgressCurrentText, @NonNull TextView monthlyChallengesProgressMessage, @NonNull TextView monthlyChallengesProgressText, @NonNull FrameLayout progressStart) {
        this.rootView = rootView;
        this.monthlyChallengesCard = monthlyChallengesCard;
        this.monthlyChallengesDetailsConfettiBurst = monthlyChallengesDetailsConfettiBurst;
        this.monthlyChallengesProgressBar = monthlyChallengesProgressBar;
        this.monthlyChallengesProgressCurrentText = monthlyChallengesProgressCurrentText;
        this.monthlyChallengesProgressMessage = monthlyChallengesProgressMessage;
        this.monthlyChallengesProgressText = monthlyChallengesProgressText;
        this.progressStart = progressStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthlyChallengesProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root carries no parent-derived layout params; a
        // caller that adds it to a container supplies them there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MonthlyChallengesProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout params because attachToRoot is false. The
        // returned view is therefore the layout root that bind expects, and addView does the
        // attaching.
        View root = inflater.inflate(R.layout.view_holder_monthly_challenges_details_progress_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthlyChallengesProgressCardBinding bind(@NonNull View rootView) {
        // The single id variable is reassigned before each lookup, so every failure branch reports
        // the id that was just searched for.
        int id;
        id = R.id.monthlyChallengesCard;
        // findChildViewById searches the descendants of rootView and returns null when no view has
        // the id. A view with the id but of another type fails at the assignment with
        // ClassCastException.
        CardView monthlyChallengesCard = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.monthlyChallengesDetailsConfettiBurst;
        LottieAnimationView monthlyChallengesDetailsConfettiBurst = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesDetailsConfettiBurst == null) {
            throw missing(rootView, id);
        }
        id = R.id.monthlyChallengesProgressBar;
        MonthlyChallengesProgressBarView monthlyChallengesProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesProgressBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.monthlyChallengesProgressCurrentText;
        TextView monthlyChallengesProgressCurrentText = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesProgressCurrentText == null) {
            throw missing(rootView, id);
        }
        id = R.id.monthlyChallengesProgressMessage;
        TextView monthlyChallengesProgressMessage = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesProgressMessage == null) {
            throw missing(rootView, id);
        }
        id = R.id.monthlyChallengesProgressText;
        TextView monthlyChallengesProgressText = ViewBindings.findChildViewById(rootView, id);
        if (monthlyChallengesProgressText == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressStart;
        FrameLayout progressStart = ViewBindings.findChildViewById(rootView, id);
        if (progressStart == null) {
            throw missing(rootView, id);
        }
        // The root itself must be a ConstraintLayout or this cast throws; the children have
        // already been found by then.
        return new MonthlyChallengesProgressCardBinding((ConstraintLayout) rootView, monthlyChallengesCard, monthlyChallengesDetailsConfettiBurst, monthlyChallengesProgressBar, monthlyChallengesProgressCurrentText, monthlyChallengesProgressMessage, monthlyChallengesProgressText, progressStart);
    }

    /**
     * getResourceName turns the int id into its full package:type/entry name, so the message names
     * the view rather than a bare number.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
