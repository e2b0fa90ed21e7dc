/*
 * Binds the connected-account detail screen: a CoordinatorLayout root with a partner card, an
 * issue card, dividers, a disconnect button, and four value texts each paired with a SkeletonView.
 * inflate loads the layout, optionally attaches it to the parent, then calls bind. bind resolves
 * all eighteen children by ID in the order the fields are declared and throws on the first one
 * absent. Every resolved view is kept in a public final field for callers to update; the binding
 * holds no other state.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;

public final class ConnectedAccountDetailFragmentBinding implements ViewBinding {
    public final CardView accountIssueCard;
    /**
     * dateDivider and earningDivider are plain Views, so bind checks only that they exist, not
     * their type.
     */
    public final View dateDivider;
    /**
     * disconnectButton is typed MaterialButton, so the layout must use that class or a subclass
     * for the cast in bind to hold.
     */
    public final MaterialButton disconnectButton;
    public final View earningDivider;
    public final ImageView errorIcon;
    public final TextView issueMessage;
    public final TextView issueTitle;
    /**
     * Each value TextView and its SkeletonView are separate fields, and bind requires both. A
     * layout that keeps only one of a pair fails bind.
     */
    public final TextView lifeTimeTotal;
    public final SkeletonView lifeTimeTotalSkeleton;
    public final TextView lifetimeStartDate;
    public final SkeletonView lifetimeStartDateSkeleton;
    /**
     * logoImage is an ImageView, the same type as errorIcon, so the two are told apart only by ID.
     */
    public final ImageView logoImage;
    /**
     * partnerCard and accountIssueCard are both CardViews, and bind requires both to be present in
     * the layout.
     */
    public final CardView partnerCard;
    public final TextView partnerName;
    public final TextView schoolYearDurationDate;
    public final SkeletonView schoolYearDurationDateSkeleton;
    public final TextView schoolYearTotal;
    public final SkeletonView schoolYearTotalSkeleton;
    /**
     * root is the view passed to bind, cast to CoordinatorLayout, and is what getRoot returns.
     */
    public final CoordinatorLayout root;

    /**
     * Stores each argument unchanged and validates none. Constructing directly with nulls bypasses
     * the checks that bind performs.
     */
    public ConnectedAccountDetailFragmentBinding(CoordinatorLayout root, CardView accountIssueCard, View dateDivider, MaterialButton disconnectButton, View earningDivider, ImageView errorIcon, TextView issueMessage, TextView issueTitle, TextView lifeTimeTotal, SkeletonView lifeTimeTotalSkeleton, TextView lifetimeStartDate, SkeletonView lifetimeStartDateSkeleton, ImageView logoImage, CardView partnerCard, TextView partnerName, TextView schoolYearDurationDate, SkeletonView schoolYearDurationDateSkeleton, TextView schoolYearTotal, SkeletonView schoolYearTotalSkeleton) {
        this.root = root;
        this.accountIssueCard = accountIssueCard;
        this.dateDivider = dateDivider;
        this.disconnectButton = disconnectButton;
        this.earningDivider = earningDivider;
        this.errorIcon = errorIcon;
        this.issueMessage = issueMessage;
        this.issueTitle = issueTitle;
        this.lifeTimeTotal = lifeTimeTotal;
        this.lifeTimeTotalSkeleton = lifeTimeTotalSkeleton;
        this.lifetimeStartDate = lifetimeStartDate;
        this.lifetimeStartDateSkeleton = lifetimeStartDateSkeleton;
        this.logoImage = logoImage;
        this.partnerCard = partnerCard;
        this.partnerName = partnerName;
        this.schoolYearDurationDate = schoolYearDurationDate;
        this.schoolYearDurationDateSkeleton = schoolYearDurationDateSkeleton;
        this.schoolYearTotal = schoolYearTotal;
        this.schoolYearTotalSkeleton = schoolYearTotalSkeleton;
    }

    public static ConnectedAccountDetailFragmentBinding bind(View view) {
        // Starting id at the first lookup means a missing accountIssueCard, the first check, is
        // reported by its own name. Every later step reassigns id before its lookup, so the throw
        // names whichever view returned null.
        int id = R.id.accountIssueCard;
        // findChildViewById looks only beneath the given view, so none of these IDs may sit on the
        // root itself.
        CardView accountIssueCard = (CardView) ViewBindings.findChildViewById(view, id);
        // Each success nests one level deeper, so the constructor call at the bottom runs only
        // when all eighteen views are non-null.
        if (accountIssueCard != null) {
            id = R.id.dateDivider;
            View dateDivider = ViewBindings.findChildViewById(view, id);
            if (dateDivider != null) {
                id = R.id.disconnectButton;
                MaterialButton disconnectButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (disconnectButton != null) {
                    id = R.id.earningDivider;
                    View earningDivider = ViewBindings.findChildViewById(view, id);
                    if (earningDivider != null) {
                        id = R.id.errorIcon;
                        ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (errorIcon != null) {
                            id = R.id.issueMessage;
                            TextView issueMessage = (TextView) ViewBindings.findChildViewById(view, id);
                            if (issueMessage != null) {
                                id = R.id.issueTitle;
                                TextView issueTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (issueTitle != null) {
                                    id = R.id.lifeTimeTotal;
                                    TextView lifeTimeTotal = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (lifeTimeTotal != null) {
                                        id = R.id.lifeTimeTotalSkeleton;
                                        // A view with this ID of a class other than SkeletonView
                                        // fails with ClassCastException, not with the missing-view
                                        // message.
                                        SkeletonView lifeTimeTotalSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                        if (lifeTimeTotalSkeleton != null) {
                                            id = R.id.lifetimeStartDate;
                                            TextView lifetimeStartDate = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (lifetimeStartDate != null) {
                                                id = R.id.lifetimeStartDateSkeleton;
                                                SkeletonView lifetimeStartDateSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                                if (lifetimeStartDateSkeleton != null) {
                                                    id = R.id.logoImage;
                                                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (logoImage != null) {
                                                        id = R.id.partnerCard;
                                                        CardView partnerCard = (CardView) ViewBindings.findChildViewById(view, id);
                                                        if (partnerCard != null) {
                                                            id = R.id.partnerName;
                                                            TextView partnerName = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (partnerName != null) {
                                                                id = R.id.schoolYearDurationDate;
                                                                TextView schoolYearDurationDate = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (schoolYearDurationDate != null) {
                                                                    id = R.id.schoolYearDurationDateSkeleton;
                                                                    SkeletonView schoolYearDurationDateSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                                                    if (schoolYearDurationDateSkeleton != null) {
                                                                        id = R.id.schoolYearTotal;
                                                                        TextView schoolYearTotal = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (schoolYearTotal != null) {
                                                                            id = R.id.schoolYearTotalSkeleton;
                                                                            SkeletonView schoolYearTotalSkeleton = (SkeletonView) ViewBindings.findChildViewById(view, id);
                                                                            if (schoolYearTotalSkeleton != null) {
                                                                                // Argument order must match the constructor's
                                                                                // parameter list exactly. Several arguments share a
                                                                                // type (View, TextView, SkeletonView, CardView), so
                                                                                // a swapped pair would compile yet bind the wrong
                                                                                // views.
                                                                                return new ConnectedAccountDetailFragmentBinding((CoordinatorLayout) view, accountIssueCard, dateDivider, disconnectButton, earningDivider, errorIcon, issueMessage, issueTitle, lifeTimeTotal, lifeTimeTotalSkeleton, lifetimeStartDate, lifetimeStartDateSkeleton, logoImage, partnerCard, partnerName, schoolYearDurationDate, schoolYearDurationDateSkeleton, schoolYearTotal, schoolYearTotalSkeleton);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached through any null lookup. For example, a layout lacking schoolYearTotalSkeleton
        // passes seventeen checks, leaves id at R.id.schoolYearTotalSkeleton, and the message ends
        // with id/schoolYearTotalSkeleton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ConnectedAccountDetailFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false lets viewGroup supply layout params for the root while deferring the attach to the
        // explicit addView below.
        View root = layoutInflater.inflate(R.layout.fragment_connected_account_detail, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup when attachToParent is true; otherwise
            // NullPointerException is thrown here.
            viewGroup.addView(root);
        }
        // bind runs the same way on a detached or just-attached root, since it searches only
        // within that root.
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
