/*
 * Binds one dashboard row layout: a card, a description, an image and a title under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, which resolves
 * the four children by ID. bind throws with the first missing ID's name, so a returned object has
 * all four views.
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

public final class ViewHolderCoordinatorDashboardRowBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to this type after the lookups succeed, so the
     * layout root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final CardView rowCard;

    public final TextView rowDesc;

    /**
     * The ID names rowImg and rowTitle are the same constants the checklist binding looks up, so
     * the two layouts share them.
     */
    public final ImageView rowImg;

    public final TextView rowTitle;

    public ViewHolderCoordinatorDashboardRowBinding(ConstraintLayout rootView, CardView rowCard,
            TextView rowDesc, ImageView rowImg, TextView rowTitle) {
        this.rootView = rootView;
        this.rowCard = rowCard;
        this.rowDesc = rowDesc;
        this.rowImg = rowImg;
        this.rowTitle = rowTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewHolderCoordinatorDashboardRowBinding bind(View rootView) {
        int id;
        // Checked in the order rowCard, rowDesc, rowImg, rowTitle. A null stops the search and
        // leaves id pointing at the missing view.
        missingId: {
            id = R.id.rowCard;
            CardView rowCard = ViewBindings.findChildViewById(rootView, id);
            if (rowCard == null) {
                break missingId;
            }

            id = R.id.rowDesc;
            TextView rowDesc = ViewBindings.findChildViewById(rootView, id);
            if (rowDesc == null) {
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

            return new ViewHolderCoordinatorDashboardRowBinding((ConstraintLayout) rootView,
                    rowCard, rowDesc, rowImg, rowTitle);
        }
        // Example: with rowDesc missing, rowCard resolves, the second lookup breaks out, and the
        // message carries rowDesc's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewHolderCoordinatorDashboardRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row root itself, which is what bind receives; parent only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.view_holder_coordinator_dashboard_row, parent, false);
        // When attaching, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
