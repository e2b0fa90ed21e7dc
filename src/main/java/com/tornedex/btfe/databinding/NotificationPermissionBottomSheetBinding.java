/*
 * Binds the notification permission bottom sheet, whose NestedScrollView root has six required
 * views beneath it: a ConstraintLayout container, an ImageView, two TextViews and two
 * MaterialButtons. inflate creates the root, attaches it only when attachToParent is true, and
 * passes it to bind. bind finds the six views under the root by id, in field order, and returns a
 * binding only if all six exist. The first missing view ends the search and is named in a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class NotificationPermissionBottomSheetBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialButton askMeLaterButton;

    /**
     * A ConstraintLayout found by id below the scrolling root, so it is a separate object from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout bottomSheetContainer;

    @NonNull
    public final MaterialButton enableRemindersButton;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final TextView titleTextView;

    public NotificationPermissionBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton askMeLaterButton, @NonNull ConstraintLayout bottomSheetContainer,
            @NonNull MaterialButton enableRemindersButton, @NonNull ImageView iconImageView,
            @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.askMeLaterButton = askMeLaterButton;
        this.bottomSheetContainer = bottomSheetContainer;
        this.enableRemindersButton = enableRemindersButton;
        this.iconImageView = iconImageView;
        this.messageTextView = messageTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the NestedScrollView itself for bind. parent only provides layout
        // parameters until the optional addView below.
        View root = inflater.inflate(R.layout.notification_permission_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPermissionBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // The two buttons are checked first and second. If askMeLaterButton is absent, nothing
        // else is searched and it alone is reported.
        missingId: {
            id = R.id.askMeLaterButton;
            MaterialButton askMeLaterButton = ViewBindings.findChildViewById(rootView, id);
            if (askMeLaterButton == null) {
                break missingId;
            }

            id = R.id.bottomSheetContainer;
            // findChildViewById is generic, so its result is cast to ConstraintLayout at this
            // assignment. A view of another type with this id throws ClassCastException rather
            // than the missing-view exception.
            ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.enableRemindersButton;
            MaterialButton enableRemindersButton = ViewBindings.findChildViewById(rootView, id);
            if (enableRemindersButton == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. rootView is cast to NestedScrollView
            // here, so a root of a different type fails only at this point.
            return new NotificationPermissionBottomSheetBinding((NestedScrollView) rootView, askMeLaterButton,
                    bottomSheetContainer, enableRemindersButton, iconImageView, messageTextView, titleTextView);
        }
        // The resource name, such as "com.tornedex.btfe:id/titleTextView", is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
