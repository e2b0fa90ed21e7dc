/*
 * Binds the view_feed_settings_header layout: a FrameLayout root with one required TextView,
 * sectionHeader. inflate creates it detached, attaches it if asked, and calls bind. bind fails if
 * sectionHeader is absent.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class FeedSettingsHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView sectionHeader;

    /**
     * Stores the root and header as given; no checks are made here, so bind is the path that
     * guarantees both are real.
     */
    public FeedSettingsHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView sectionHeader) {
        this.rootView = rootView;
        this.sectionHeader = sectionHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedSettingsHeaderBinding bind(@NonNull View view) {
        // This is the only lookup, so when the throw runs its message always names sectionHeader.
        int id = R.id.sectionHeader;
        TextView sectionHeader = (TextView) ViewBindings.findChildViewById(view, id);
        if (sectionHeader != null) {
            // The root must be a FrameLayout; other types throw ClassCastException.
            return new FeedSettingsHeaderBinding((FrameLayout) view, sectionHeader);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FeedSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the FrameLayout root itself.
        View view = inflater.inflate(R.layout.view_feed_settings_header, parent, false);
        // If this is true with a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
