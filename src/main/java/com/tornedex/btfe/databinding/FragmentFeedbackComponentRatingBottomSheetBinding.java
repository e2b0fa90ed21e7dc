/*
 * Binds the rating bottom sheet layout, whose NestedScrollView root holds a prompt TextView, a
 * RatingBar, a MaterialButton and a title TextView. inflate() inflates unattached, adds the root
 * to parent only when asked, and hands it to bind(). bind() finds the four views by id in declared
 * order and throws a NullPointerException naming the first one absent. When all four exist, it
 * returns a binding that exposes them as final fields.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFeedbackComponentRatingBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView title;

  public FragmentFeedbackComponentRatingBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView prompt, @NonNull RatingBar ratingBar,
      @NonNull MaterialButton submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.prompt = prompt;
    this.ratingBar = ratingBar;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackComponentRatingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attaching stays under attachToParent's control; a
    // null parent combined with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_feedback_component_rating_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackComponentRatingBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, with prompt, ratingBar and submitButton present but title absent, the first
    // three lookups pass, id becomes R.id.title, and the break skips the return.
    missingId: {
      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      // The root is cast only here, so a root that is not a NestedScrollView throws
      // ClassCastException after all four lookups succeed.
      return new FragmentFeedbackComponentRatingBottomSheetBinding((NestedScrollView) rootView,
          prompt, ratingBar, submitButton, title);
    }
    // Example message: "Missing required view with ID: com.tornedex.btfe:id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
