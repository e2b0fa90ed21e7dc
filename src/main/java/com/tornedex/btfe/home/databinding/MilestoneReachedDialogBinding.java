/*
 * Binds the fragment_milestone_reached_dialog layout, whose ConstraintLayout root holds an image,
 * a barrier, a divider, a particle view and six text views for goal, receipt and supporter
 * details. inflate creates the layout detached, optionally attaches it, and calls bind. bind looks
 * up children by IDs that carry a milestoneReachedDialog prefix, even though the field names drop
 * it. The root is stored twice, as rootView and as rootContainer. Lookups run in a fixed order,
 * and bind throws naming the first ID that cannot be found.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.confetti.ParticleView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MilestoneReachedDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier labelBottomBarrier;

    /**
     * The field is milestoneReachedDialogImage, but the lookup uses
     * R.id.milestoneReachedDialogImageView; the names do not match one-to-one.
     */
    @NonNull
    public final ShapeableImageView milestoneReachedDialogImage;

    /**
     * Refers to the same object as rootView; bind passes the cast root to both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final View reachedDivider;

    @NonNull
    public final TextView reachedGoalDesc;

    @NonNull
    public final TextView reachedGoalTitle;

    @NonNull
    public final TextView reachedReceipt;

    /**
     * ParticleView is a custom view; its cast needs the layout element to be that exact class or a
     * subclass.
     */
    @NonNull
    public final ParticleView reachedReceiptParticleView;

    @NonNull
    public final TextView reachedReceiptText;

    @NonNull
    public final TextView reachedSupporters;

    @NonNull
    public final TextView reachedSupportersText;

    /**
     * Both ConstraintLayout parameters receive the same instance when built through bind; a
     * hand-made binding could pass different ones, since nothing here checks them.
     */
    public MilestoneReachedDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier labelBottomBarrier,
            @NonNull ShapeableImageView milestoneReachedDialogImage,
            @NonNull ConstraintLayout rootContainer, @NonNull View reachedDivider,
            @NonNull TextView reachedGoalDesc, @NonNull TextView reachedGoalTitle,
            @NonNull TextView reachedReceipt,
            @NonNull ParticleView reachedReceiptParticleView,
            @NonNull TextView reachedReceiptText, @NonNull TextView reachedSupporters,
            @NonNull TextView reachedSupportersText) {
        this.rootView = rootView;
        this.labelBottomBarrier = labelBottomBarrier;
        this.milestoneReachedDialogImage = milestoneReachedDialogImage;
        this.rootContainer = rootContainer;
        this.reachedDivider = reachedDivider;
        this.reachedGoalDesc = reachedGoalDesc;
        this.reachedGoalTitle = reachedGoalTitle;
        this.reachedReceipt = reachedReceipt;
        this.reachedReceiptParticleView = reachedReceiptParticleView;
        this.reachedReceiptText = reachedReceiptText;
        this.reachedSupporters = reachedSupporters;
        this.reachedSupportersText = reachedSupportersText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MilestoneReachedDialogBinding bind(@NonNull View view) {
        // Only labelBottomBarrier and milestoneReachedDialogImage use IDs without the
        // milestoneReachedDialog field-style mapping; every later ID adds that prefix to the field
        // name.
        int id = R.id.labelBottomBarrier;
        Barrier labelBottomBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (labelBottomBarrier != null) {
            // If the resource is renamed, this lookup must change, because the field name alone
            // would suggest R.id.milestoneReachedDialogImage.
            id = R.id.milestoneReachedDialogImageView;
            ShapeableImageView milestoneReachedDialogImage =
                    (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (milestoneReachedDialogImage != null) {
                // The root layout is bound both as the root and as rootContainer.
                ConstraintLayout rootContainer = (ConstraintLayout) view;
                // This comes after the root cast, so a root that is not a ConstraintLayout throws
                // ClassCastException after just two lookups, before the divider or any text view
                // is checked.
                id = R.id.milestoneReachedDialogReachedDivider;
                // The divider is kept as a plain View, so no cast is needed and any view type is
                // accepted.
                View reachedDivider = ViewBindings.findChildViewById(view, id);
                if (reachedDivider != null) {
                    id = R.id.milestoneReachedDialogReachedGoalDesc;
                    TextView reachedGoalDesc = (TextView) ViewBindings.findChildViewById(view, id);
                    if (reachedGoalDesc != null) {
                        id = R.id.milestoneReachedDialogReachedGoalTitle;
                        TextView reachedGoalTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (reachedGoalTitle != null) {
                            id = R.id.milestoneReachedDialogReachedReceipt;
                            TextView reachedReceipt = (TextView) ViewBindings.findChildViewById(view, id);
                            if (reachedReceipt != null) {
                                // For example, if the particle view is missing, the four earlier
                                // lookups and the cast succeed, id becomes the particle view's ID,
                                // and the chain stops here, so the message names it.
                                id = R.id.milestoneReachedDialogReachedReceiptParticleView;
                                ParticleView reachedReceiptParticleView =
                                        (ParticleView) ViewBindings.findChildViewById(view, id);
                                if (reachedReceiptParticleView != null) {
                                    id = R.id.milestoneReachedDialogReachedReceiptText;
                                    TextView reachedReceiptText =
                                            (TextView) ViewBindings.findChildViewById(view, id);
                                    if (reachedReceiptText != null) {
                                        id = R.id.milestoneReachedDialogReachedSupporters;
                                        TextView reachedSupporters =
                                                (TextView) ViewBindings.findChildViewById(view, id);
                                        if (reachedSupporters != null) {
                                            id = R.id.milestoneReachedDialogReachedSupportersText;
                                            TextView reachedSupportersText =
                                                    (TextView) ViewBindings.findChildViewById(view, id);
                                            if (reachedSupportersText != null) {
                                                // rootContainer appears twice in the call: first as
                                                // the root returned by getRoot, and again for the
                                                // rootContainer field.
                                                return new MilestoneReachedDialogBinding(rootContainer,
                                                        labelBottomBarrier, milestoneReachedDialogImage,
                                                        rootContainer, reachedDivider, reachedGoalDesc,
                                                        reachedGoalTitle, reachedReceipt,
                                                        reachedReceiptParticleView, reachedReceiptText,
                                                        reachedSupporters, reachedSupportersText);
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
        // Reached when any of the ten lookups returns null; getResourceName gives the full
        // prefixed ID in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MilestoneReachedDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the layout's ConstraintLayout the view that bind receives,
        // which the root cast requires.
        View view = inflater.inflate(R.layout.fragment_milestone_reached_dialog, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
