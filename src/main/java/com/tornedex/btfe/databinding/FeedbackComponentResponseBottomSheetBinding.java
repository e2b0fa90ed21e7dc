/*
 * Binds the feedback response bottom sheet, a NestedScrollView root containing a title, an
 * AppCompatEditText for the response, a character count TextView and a submit MaterialButton.
 * inflate creates the root, attaches it to parent only on request, and hands it to bind. bind
 * looks up the four views beneath the root in a fixed order and throws a NullPointerException for
 * the first one absent. A caller therefore never receives a binding with a missing view.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class FeedbackComponentResponseBottomSheetBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView responseCharacterCount;

    @NonNull
    public final AppCompatEditText responseEditText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final TextView title;

    public FeedbackComponentResponseBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView responseCharacterCount, @NonNull AppCompatEditText responseEditText,
            @NonNull MaterialButton submitButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.responseCharacterCount = responseCharacterCount;
        this.responseEditText = responseEditText;
        this.submitButton = submitButton;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackComponentResponseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is false here, the inflater returns the NestedScrollView itself.
        // parent, which may be null, then serves only for layout parameters.
        View root = inflater.inflate(R.layout.fragment_feedback_component_response_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackComponentResponseBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Checks run in the order responseCharacterCount, responseEditText, submitButton, title.
        // The id assigned just before each search is the one reported if that search fails.
        missingId: {
            id = R.id.responseCharacterCount;
            TextView responseCharacterCount = ViewBindings.findChildViewById(rootView, id);
            if (responseCharacterCount == null) {
                break missingId;
            }

            id = R.id.responseEditText;
            // The view with this id must be an AppCompatEditText or a subclass. A view of another
            // type fails at this assignment with ClassCastException, not with the missing-view
            // message.
            AppCompatEditText responseEditText = ViewBindings.findChildViewById(rootView, id);
            if (responseEditText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after all four lookups succeed.
            return new FeedbackComponentResponseBottomSheetBinding((NestedScrollView) rootView,
                    responseCharacterCount, responseEditText, submitButton, title);
        }
        // getResourceName gives the full name, for example "com.tornedex.btfe:id/title", so
        // the message names the exact view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
