/*
 * Binds the fragment_new_school_year_bottom_sheet layout, whose root is a NestedScrollView holding
 * a title, a description, an image, a line view and a scan MaterialButton. inflate builds the
 * layout detached, adds it to a parent if asked, and returns bind's result. bind resolves the five
 * children by ID in a fixed order and throws naming the first missing one. Every field is final
 * and set only in the constructor.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.google.android.material.button.MaterialButton;

public final class NewSchoolYearBottomSheetBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView; it is reached by casting the view given to bind, not by an
     * ID lookup.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView newSchoolYearDesc;

    @NonNull
    public final ImageView newSchoolYearImage;

    /**
     * newSchoolYearLine is held as a plain View, so any widget type with that ID satisfies bind.
     */
    @NonNull
    public final View newSchoolYearLine;

    /**
     * The scan action is a MaterialButton; bind exposes it but attaches no listener.
     */
    @NonNull
    public final MaterialButton newSchoolYearScanButton;

    @NonNull
    public final TextView newSchoolYearTitleText;

    public NewSchoolYearBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView newSchoolYearDesc, @NonNull ImageView newSchoolYearImage,
            @NonNull View newSchoolYearLine,
            @NonNull MaterialButton newSchoolYearScanButton,
            @NonNull TextView newSchoolYearTitleText) {
        this.rootView = rootView;
        this.newSchoolYearDesc = newSchoolYearDesc;
        this.newSchoolYearImage = newSchoolYearImage;
        this.newSchoolYearLine = newSchoolYearLine;
        this.newSchoolYearScanButton = newSchoolYearScanButton;
        this.newSchoolYearTitleText = newSchoolYearTitleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSchoolYearBottomSheetBinding bind(@NonNull View view) {
        // id is reassigned before each of the five lookups; if newSchoolYearScanButton is missing,
        // id holds that ID when the throw runs, and newSchoolYearTitleText is never looked up.
        int id = R.id.newSchoolYearDesc;
        TextView newSchoolYearDesc = (TextView) ViewBindings.findChildViewById(view, id);
        if (newSchoolYearDesc != null) {
            id = R.id.newSchoolYearImage;
            ImageView newSchoolYearImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (newSchoolYearImage != null) {
                id = R.id.newSchoolYearLine;
                // No cast here, since the field type is View.
                View newSchoolYearLine = ViewBindings.findChildViewById(view, id);
                if (newSchoolYearLine != null) {
                    id = R.id.newSchoolYearScanButton;
                    MaterialButton newSchoolYearScanButton =
                            (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (newSchoolYearScanButton != null) {
                        id = R.id.newSchoolYearTitleText;
                        TextView newSchoolYearTitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (newSchoolYearTitleText != null) {
                            // Casting to NestedScrollView requires that exact root type; any other
                            // root throws ClassCastException after all five children have been
                            // found.
                            return new NewSchoolYearBottomSheetBinding((NestedScrollView) view,
                                    newSchoolYearDesc, newSchoolYearImage, newSchoolYearLine,
                                    newSchoolYearScanButton, newSchoolYearTitleText);
                        }
                    }
                }
            }
        }
        // The message gives the resource name of the first required child that could not be found.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewSchoolYearBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the scroll view itself, ready for bind.
        View view = inflater.inflate(R.layout.fragment_new_school_year_bottom_sheet, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
