/*
 * Binds the scan menu bottom sheet, a ConstraintLayout root containing a title, a type text, a
 * divider and two receipt options, digital and paper, each made of a ConstraintLayout, an icon and
 * a text. inflate creates the root, attaches it to parent only on request, and passes it to bind.
 * bind searches below the root for nine views by id in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names it. Otherwise it returns a binding holding all
 * nine.
 */
package com.tornedex.btfe.databinding;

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

import com.tornedex.btfe.R;

public final class ScanMenuBottomSheetBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a ConstraintLayout, so the lookup in bind casts whatever view has this id to
     * that type, and only ConstraintLayout and View methods are available on it.
     */
    @NonNull
    public final ConstraintLayout scanMenuDigitalReceiptButton;

    @NonNull
    public final ImageView scanMenuDigitalReceiptIcon;

    @NonNull
    public final TextView scanMenuDigitalReceiptText;

    /**
     * Typed as plain View, so a view of any class with this id satisfies bind.
     */
    @NonNull
    public final View scanMenuDivider;

    @NonNull
    public final ConstraintLayout scanMenuPaperReceiptButton;

    @NonNull
    public final ImageView scanMenuPaperReceiptIcon;

    @NonNull
    public final TextView scanMenuPaperReceiptText;

    @NonNull
    public final TextView scanMenuTitle;

    @NonNull
    public final TextView scanMenuTypeText;

    public ScanMenuBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout scanMenuDigitalReceiptButton, @NonNull ImageView scanMenuDigitalReceiptIcon,
            @NonNull TextView scanMenuDigitalReceiptText, @NonNull View scanMenuDivider,
            @NonNull ConstraintLayout scanMenuPaperReceiptButton, @NonNull ImageView scanMenuPaperReceiptIcon,
            @NonNull TextView scanMenuPaperReceiptText, @NonNull TextView scanMenuTitle,
            @NonNull TextView scanMenuTypeText) {
        this.rootView = rootView;
        this.scanMenuDigitalReceiptButton = scanMenuDigitalReceiptButton;
        this.scanMenuDigitalReceiptIcon = scanMenuDigitalReceiptIcon;
        this.scanMenuDigitalReceiptText = scanMenuDigitalReceiptText;
        this.scanMenuDivider = scanMenuDivider;
        this.scanMenuPaperReceiptButton = scanMenuPaperReceiptButton;
        this.scanMenuPaperReceiptIcon = scanMenuPaperReceiptIcon;
        this.scanMenuPaperReceiptText = scanMenuPaperReceiptText;
        this.scanMenuTitle = scanMenuTitle;
        this.scanMenuTypeText = scanMenuTypeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the ConstraintLayout root that bind expects
        // instead of parent. parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_scan_menu_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanMenuBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in this order: the digital receipt button, icon and text, then the divider,
        // then the paper receipt button, icon and text, then the title and the type text. Each id
        // is set before its search, so the break reports the right one.
        missingId: {
            id = R.id.scanMenuDigitalReceiptButton;
            // The result is cast to ConstraintLayout here, so a view of another type with this id
            // throws ClassCastException instead of the missing-view exception.
            ConstraintLayout scanMenuDigitalReceiptButton = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuDigitalReceiptButton == null) {
                break missingId;
            }

            id = R.id.scanMenuDigitalReceiptIcon;
            ImageView scanMenuDigitalReceiptIcon = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuDigitalReceiptIcon == null) {
                break missingId;
            }

            id = R.id.scanMenuDigitalReceiptText;
            TextView scanMenuDigitalReceiptText = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuDigitalReceiptText == null) {
                break missingId;
            }

            id = R.id.scanMenuDivider;
            View scanMenuDivider = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuDivider == null) {
                break missingId;
            }

            id = R.id.scanMenuPaperReceiptButton;
            ConstraintLayout scanMenuPaperReceiptButton = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuPaperReceiptButton == null) {
                break missingId;
            }

            id = R.id.scanMenuPaperReceiptIcon;
            ImageView scanMenuPaperReceiptIcon = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuPaperReceiptIcon == null) {
                break missingId;
            }

            id = R.id.scanMenuPaperReceiptText;
            TextView scanMenuPaperReceiptText = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuPaperReceiptText == null) {
                break missingId;
            }

            id = R.id.scanMenuTitle;
            TextView scanMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuTitle == null) {
                break missingId;
            }

            id = R.id.scanMenuTypeText;
            TextView scanMenuTypeText = ViewBindings.findChildViewById(rootView, id);
            if (scanMenuTypeText == null) {
                break missingId;
            }

            // Runs only when all nine views were found. The root is cast to ConstraintLayout only
            // at this step.
            return new ScanMenuBottomSheetBinding((ConstraintLayout) rootView,
                    scanMenuDigitalReceiptButton, scanMenuDigitalReceiptIcon, scanMenuDigitalReceiptText,
                    scanMenuDivider, scanMenuPaperReceiptButton, scanMenuPaperReceiptIcon, scanMenuPaperReceiptText,
                    scanMenuTitle, scanMenuTypeText);
        }
        // Example: if the layout lacks scanMenuTypeText, the eight earlier lookups succeed and the
        // last one breaks with id equal to R.id.scanMenuTypeText. The message then ends with
        // "com.tornedex.btfe:id/scanMenuTypeText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
