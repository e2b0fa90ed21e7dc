/*
 * Binds one checklist entry layout: a card, a link button, an image and a title under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, which resolves
 * the four children by ID. bind throws with the name of the first ID it cannot find, so a returned
 * object never has a missing child.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class ViewHolderCoordinatorChecklistBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is set by casting the view given to bind, so the layout's top
     * element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final CardView checklistCard;

    public final MaterialButton linkButton;

    public final ImageView rowImg;

    /**
     * Uses the ID name rowTitle, which the dashboard row binding also uses, so both layouts share
     * that R.id constant.
     */
    public final TextView rowTitle;

    public ViewHolderCoordinatorChecklistBinding(ConstraintLayout rootView,
            CardView checklistCard, MaterialButton linkButton, ImageView rowImg, TextView rowTitle
    ) {
        this.rootView = rootView;
        this.checklistCard = checklistCard;
        this.linkButton = linkButton;
        this.rowImg = rowImg;
        this.rowTitle = rowTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewHolderCoordinatorChecklistBinding bind(View rootView) {
        int id;
        // Checked in the order checklistCard, linkButton, rowImg, rowTitle. The first null breaks
        // out with id still set to that view's ID.
        missingId: {
            id = R.id.checklistCard;
            CardView checklistCard = ViewBindings.findChildViewById(rootView, id);
            if (checklistCard == null) {
                break missingId;
            }

            id = R.id.linkButton;
            MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = R.id.rowImg;
            ImageView rowImg = ViewBindings.findChildViewById(rootView, id);
            if (rowImg == null) {
                break missingId;
            }

            id = R.id.rowTitle;
            TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
            if (rowTitle == null) {
                break missingId;
            }

            return new ViewHolderCoordinatorChecklistBinding((ConstraintLayout) rootView,
                    checklistCard, linkButton, rowImg, rowTitle);
        }
        // Example: if only rowImg is absent, the first two lookups succeed and the message names
        // rowImg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewHolderCoordinatorChecklistBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates the layout view_holder_coordinator_checklist_temp without attaching it, so the
        // root view is what bind receives.
        View root = inflater.inflate(R.layout.view_holder_coordinator_checklist_temp, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
