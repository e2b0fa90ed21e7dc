/*
 * Inflates the sweepstakes layout straight into a caller-supplied parent and binds against that
 * parent. The binding's root is therefore the container itself, not a new view. Seven child views
 * are found by id below that container, from body through sweepstakesResultText. If any is absent,
 * bind throws a NullPointerException built by missing before a binding exists. Unlike the
 * unattached bindings, there is no overload that inflates without a parent.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.tornedex.btfe.home.R;

/** Binds view_no_earnings_found_sweepstakes by merging its children into a parent. */
public final class NoEarningsFoundSweepstakesBinding implements ViewBinding {
    /**
     * Holds the view given to bind, which after inflate is the parent container; it is typed View
     * because no cast is applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView disclosure;

    @NonNull
    public final MaterialButton enterSweepstakesButton;

    @NonNull
    public final CardView nbaCard;

    @NonNull
    public final ProgressBar sweepstakesProcessingSpinner;

    @NonNull
    public final ImageView sweepstakesResultImage;

    @NonNull
    public final TextView sweepstakesResultText;

    /**
     * Only bind calls this, after all seven lookups have returned non-null views.
     */
    private NoEarningsFoundSweepstakesBinding(@NonNull View rootView, @NonNull TextView body, @NonNull TextView disclosure, @NonNull MaterialButton enterSweepstakesButton, @NonNull CardView nbaCard, @NonNull ProgressBar sweepstakesProcessingSpinner, @NonNull ImageView sweepstakesResultImage, @NonNull TextView sweepstakesResultText) {
        this.rootView = rootView;
        this.body = body;
        this.disclosure = disclosure;
        this.enterSweepstakesButton = enterSweepstakesButton;
        this.nbaCard = nbaCard;
        this.sweepstakesProcessingSpinner = sweepstakesProcessingSpinner;
        this.sweepstakesResultImage = sweepstakesResultImage;
        this.sweepstakesResultText = sweepstakesResultText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoEarningsFoundSweepstakesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not checked at runtime, so this explicit test rejects a null parent with a
        // NullPointerException named "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches into the non-null parent. Its return value is not
        // needed, because the new children are found afterwards by searching the parent.
        inflater.inflate(R.layout.view_no_earnings_found_sweepstakes, parent);
        return bind(parent);
    }

    @NonNull
    public static NoEarningsFoundSweepstakesBinding bind(@NonNull View rootView) {
        // The id variable is reused for each lookup so a failure reports the id just tried;
        // lookups stop at the first missing view.
        int id;
        id = R.id.body;
        // findChildViewById searches the descendants of rootView, so the children added to the
        // parent by inflate are found here.
        TextView body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            throw missing(rootView, id);
        }
        id = R.id.disclosure;
        TextView disclosure = ViewBindings.findChildViewById(rootView, id);
        if (disclosure == null) {
            throw missing(rootView, id);
        }
        id = R.id.enterSweepstakesButton;
        MaterialButton enterSweepstakesButton = ViewBindings.findChildViewById(rootView, id);
        if (enterSweepstakesButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.nbaCard;
        CardView nbaCard = ViewBindings.findChildViewById(rootView, id);
        if (nbaCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.sweepstakesProcessingSpinner;
        ProgressBar sweepstakesProcessingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (sweepstakesProcessingSpinner == null) {
            throw missing(rootView, id);
        }
        id = R.id.sweepstakesResultImage;
        ImageView sweepstakesResultImage = ViewBindings.findChildViewById(rootView, id);
        if (sweepstakesResultImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.sweepstakesResultText;
        TextView sweepstakesResultText = ViewBindings.findChildViewById(rootView, id);
        if (sweepstakesResultText == null) {
            throw missing(rootView, id);
        }
        // No cast is applied, so any View holding these children can serve as the root, including
        // a parent that contains other views too.
        return new NoEarningsFoundSweepstakesBinding(rootView, body, disclosure, enterSweepstakesButton, nbaCard, sweepstakesProcessingSpinner, sweepstakesResultImage, sweepstakesResultText);
    }

    /**
     * The message carries the resource's package:type/entry name from getResourceName, which
     * identifies the absent child.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
