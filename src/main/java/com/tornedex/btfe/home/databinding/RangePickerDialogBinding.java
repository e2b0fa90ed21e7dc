/*
 * Inflates the range picker dialog content directly into a given parent and binds against that
 * parent. The binding root is therefore the container, not a new view. bind then requires a cancel
 * button, an OK button and a NumberPicker among its descendants. It throws a NullPointerException
 * from missing at the first one absent.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.tornedex.btfe.home.R;

/** Binds dialog_range_picker by merging its children into a parent. */
public final class RangePickerDialogBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, which after inflate is the caller's container; it stays an
     * uncast View.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton okButton;

    @NonNull
    public final NumberPicker rangePicker;

    /**
     * Only bind calls this, and only after all three lookups succeed.
     */
    private RangePickerDialogBinding(@NonNull View rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton okButton, @NonNull NumberPicker rangePicker) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.rangePicker = rangePicker;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RangePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a "parent" message before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches into the non-null parent, so the children become the
        // parent's descendants and bind can find them there.
        inflater.inflate(R.layout.dialog_range_picker, parent);
        return bind(parent);
    }

    @NonNull
    public static RangePickerDialogBinding bind(@NonNull View rootView) {
        // Lookups run cancelButton, then okButton, then rangePicker, and the first missing id is
        // the one reported.
        int id;
        id = R.id.cancelButton;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.okButton;
        MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.rangePicker;
        NumberPicker rangePicker = ViewBindings.findChildViewById(rootView, id);
        if (rangePicker == null) {
            throw missing(rootView, id);
        }
        // No cast on the root, so any View containing the three children works.
        return new RangePickerDialogBinding(rootView, cancelButton, okButton, rangePicker);
    }

    /**
     * The message includes getResourceName's package:type/entry form of the missing id.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
