/*
 * Binds a reward row laid out in a ConstraintLayout. It exposes two TextViews and an ImageView,
 * looked up by id. The inflate overloads hand the inflated root to bind, which checks the
 * description, the image and then the title. It stops at the first missing one with a
 * NullPointerException from missing, and otherwise builds the binding.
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

/** Binds view_holder_monthly_challenges_details_progressive_reward_item. */
public final class MonthlyChallengesProgressiveRewardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView rewardDescription;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView rewardTitle;

    /**
     * Reached only from bind once all three children are found, so the public fields are never
     * null.
     */
    private MonthlyChallengesProgressiveRewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rewardDescription, @NonNull ImageView rewardImage, @NonNull TextView rewardTitle) {
        this.rootView = rootView;
        this.rewardDescription = rewardDescription;
        this.rewardImage = rewardImage;
        this.rewardTitle = rewardTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthlyChallengesProgressiveRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the row is detached and its root has no parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MonthlyChallengesProgressiveRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the row root; the optional addView then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_holder_monthly_challenges_details_progressive_reward_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthlyChallengesProgressiveRewardItemBinding bind(@NonNull View rootView) {
        // Checks run in field order, so with several views missing only the first absent one,
        // rewardDescription before rewardImage before rewardTitle, is reported.
        int id;
        id = R.id.rewardDescription;
        TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
        if (rewardDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.rewardImage;
        ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
        if (rewardImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.rewardTitle;
        TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
        if (rewardTitle == null) {
            throw missing(rootView, id);
        }
        // The cast requires the row root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new MonthlyChallengesProgressiveRewardItemBinding((ConstraintLayout) rootView, rewardDescription, rewardImage, rewardTitle);
    }

    /**
     * Builds, but does not throw, the exception; the caller throws it so the failure points at
     * bind.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
