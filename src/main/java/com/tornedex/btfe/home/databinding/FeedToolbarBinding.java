/*
 * Binds the view_feed_toolbar layout into a required parent and exposes its seven children: a
 * Lottie avatar, an ImageView avatarTarget, a MaterialButton, two SkeletonView placeholders, a
 * title TextView and a ConstraintLayout Barrier. inflate attaches the layout's content to the
 * parent, then bind searches beneath the parent, so the parent becomes the root. bind checks the
 * children in a fixed order and throws naming the first one that is missing.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;

public final class FeedToolbarBinding implements ViewBinding {
    /**
     * The root is untyped View because it is the parent passed in through inflate, or whatever
     * view bind was called with.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LottieAnimationView avatar;

    @NonNull
    public final ImageView avatarTarget;

    @NonNull
    public final MaterialButton myEarningsButton;

    @NonNull
    public final SkeletonView subtitleSkeleton;

    @NonNull
    public final TextView title;

    /**
     * A Barrier is a ConstraintLayout helper, not a visible widget, but it is still a View with an
     * ID, so it is found and cast like the others.
     */
    @NonNull
    public final Barrier titleBarrier;

    /**
     * titleSkeleton and subtitleSkeleton are separate SkeletonView instances with their own IDs;
     * both must be present.
     */
    @NonNull
    public final SkeletonView titleSkeleton;

    public FeedToolbarBinding(@NonNull View rootView, @NonNull LottieAnimationView avatar,
            @NonNull ImageView avatarTarget, @NonNull MaterialButton myEarningsButton,
            @NonNull SkeletonView subtitleSkeleton, @NonNull TextView title,
            @NonNull Barrier titleBarrier, @NonNull SkeletonView titleSkeleton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarTarget = avatarTarget;
        this.myEarningsButton = myEarningsButton;
        this.subtitleSkeleton = subtitleSkeleton;
        this.title = title;
        this.titleBarrier = titleBarrier;
        this.titleSkeleton = titleSkeleton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedToolbarBinding bind(@NonNull View view) {
        // The seven lookups are nested so that any null stops the chain, and id always holds the
        // ID of the lookup being tried.
        int id = R.id.avatar;
        // The avatar is cast to LottieAnimationView; a different widget type with this ID throws
        // ClassCastException rather than the missing-view error.
        LottieAnimationView avatar = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.avatarTarget;
            ImageView avatarTarget = (ImageView) ViewBindings.findChildViewById(view, id);
            if (avatarTarget != null) {
                id = R.id.myEarningsButton;
                MaterialButton myEarningsButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (myEarningsButton != null) {
                    id = R.id.subtitleSkeleton;
                    SkeletonView subtitleSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                    if (subtitleSkeleton != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            id = R.id.titleBarrier;
                            // For example, if the layout lacked titleBarrier, the first five
                            // lookups succeed, this one returns null, and the message names
                            // titleBarrier, so titleSkeleton is never looked up.
                            Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                            if (titleBarrier != null) {
                                id = R.id.titleSkeleton;
                                SkeletonView titleSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                if (titleSkeleton != null) {
                                    // view is passed uncast as the root, so only the children are
                                    // type-checked.
                                    return new FeedToolbarBinding(view, avatar, avatarTarget,
                                            myEarningsButton, subtitleSkeleton, title, titleBarrier,
                                            titleSkeleton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup among the seven children.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeedToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards the non-null contract at runtime; a null parent gives a NullPointerException with
        // the message parent.
        if (parent != null) {
            // With a non-null root, this inflate overload attaches the content to parent, which
            // bind then searches.
            inflater.inflate(R.layout.view_feed_toolbar, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
