/*
 * Binds the gate sheet layout to eight typed child views under a ConstraintLayout root, one of
 * them a ParticleView from com.tornedex.btfe.ui.confetti. Both entry points meet in bind. inflate
 * creates the tree from view_gate_sheet and optionally attaches it, while bind checks each id in
 * turn and builds the binding only when none is missing. The binding keeps no state beyond its
 * final view references.
 */
package com.tornedex.btfe.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.onboarding.R;
import com.tornedex.btfe.ui.confetti.ParticleView;
import com.google.android.material.button.MaterialButton;

public final class ViewGateSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  @NonNull
  public final TextView changeSchoolButton;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final MaterialButton letsGoButton;

  /**
   * findChildViewById returns a generic type inferred as ParticleView. If an element with this id
   * belongs to another class, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ParticleView particleView;

  @NonNull
  public final TextView subheading;

  /**
   * Copies the references without checks. bind calls it only after all eight lookups have returned
   * views.
   */
  public ViewGateSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheetContainer, @NonNull TextView changeSchoolButton,
      @NonNull TextView disclaimer, @NonNull TextView heading, @NonNull ImageView illustration,
      @NonNull MaterialButton letsGoButton, @NonNull ParticleView particleView,
      @NonNull TextView subheading) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.changeSchoolButton = changeSchoolButton;
    this.disclaimer = disclaimer;
    this.heading = heading;
    this.illustration = illustration;
    this.letsGoButton = letsGoButton;
    this.particleView = particleView;
    this.subheading = subheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Passing attachToParent true together with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.view_gate_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGateSheetBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with the id of the first missing view.
    int id;
    // Checks run in the order below and stop at the first null. A layout missing both
    // bottomSheetContainer and heading reports only bottomSheetContainer, because it is checked
    // first.
    missingId: {
      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.changeSchoolButton;
      TextView changeSchoolButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSchoolButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.letsGoButton;
      MaterialButton letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      id = R.id.particleView;
      ParticleView particleView = ViewBindings.findChildViewById(rootView, id);
      if (particleView == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast to ConstraintLayout happens last,
      // after every child is known to exist.
      return new ViewGateSheetBinding((ConstraintLayout) rootView, bottomSheetContainer,
          changeSchoolButton, disclaimer, heading, illustration, letsGoButton, particleView,
          subheading);
    }
    // id still holds the value from the failing step, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
