/*
 * Binds a single disclaimer text view inside a ConstraintLayout root; inflate creates the view and
 * can add it to parent, and bind checks that the text view exists.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;

public final class MonthlyChallengesDisclaimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  public MonthlyChallengesDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyChallengesDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new view; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.view_holder_monthly_challenges_details_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyChallengesDisclaimerBinding bind(@NonNull View rootView) {
    // With one lookup the error path is inline instead of a labeled block; the message names
    // monthlyChallengesDisclaimer.
    int id = R.id.monthlyChallengesDisclaimer;
    TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
    if (disclaimer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws.
    return new MonthlyChallengesDisclaimerBinding((ConstraintLayout) rootView, disclaimer);
  }
}
