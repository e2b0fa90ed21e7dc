/*
 * Binds the description section of the monthly challenge details, rooted in a NestedScrollView,
 * exposing the end date icon and text and a long description. inflate creates the view and can add
 * it to parent; bind verifies the three children and stores them, throwing on the first absent
 * one.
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

public final class MonthlyChallengesDetailsDescriptionBinding implements ViewBinding {
  /**
   * Scroll container; the cast in bind requires the inflated root to be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView endDateIcon;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView longDescription;

  public MonthlyChallengesDetailsDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView endDateIcon, @NonNull TextView endDateText,
      @NonNull TextView longDescription) {
    this.rootView = rootView;
    this.endDateIcon = endDateIcon;
    this.endDateText = endDateText;
    this.longDescription = longDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyChallengesDetailsDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.view_holder_monthly_challenges_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyChallengesDetailsDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go icon, end date text, long description; break keeps id on the failed one, e.g. a
    // missing end date text reports monthlyChallengesEndDateText even if the long description is
    // also absent.
    missingId: {
      id = R.id.monthlyChallengesEndDateIcon;
      ImageView endDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (endDateIcon == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesEndDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.monthlyChallengesLongDescription;
      TextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      return new MonthlyChallengesDetailsDescriptionBinding((NestedScrollView) rootView,
          endDateIcon, endDateText, longDescription);
    }
    // The resource name turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
