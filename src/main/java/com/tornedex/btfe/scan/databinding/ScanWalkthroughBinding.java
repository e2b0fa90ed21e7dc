/*
 * Gives typed, non-null references to the views of the activity_scan_walkthrough layout, whose
 * root is a CoordinatorLayout. One inflate overload takes only an inflater, with no parent and no
 * attaching, and delegates to the three-argument form. That form builds the layout and passes the
 * root to bind. bind resolves eleven child ids in a fixed order and takes the root itself as
 * coordinatorLayout. It constructs the binding only when all eleven are present, otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.scan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScanWalkthroughBinding implements ViewBinding {

  /**
   * The root returned by getRoot; the same view is also stored in coordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root cast to CoordinatorLayout, so it equals
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton advanceWizardButton;

  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView dialog;

  /**
   * A ConstraintLayout guideline found by id like the other children and held so that callers can
   * read or move it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView messageView;

  /**
   * Bound from the id skip_text rather than an id spelled like this field, so searching the layout
   * for the field name will not find the view.
   */
  @NonNull
  public final MaterialButton skipText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * coordinatorLayout is the sixth parameter, after appBarLayout, not next to rootView, so
   * arguments must follow this list rather than the field order.
   */
  public ScanWalkthroughBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton advanceWizardButton,
      @NonNull ConstraintLayout animationContainer,
      @NonNull LottieAnimationView animationView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView dialog,
      @NonNull Guideline guideline, @NonNull TextView messageView,
      @NonNull MaterialButton skipText, @NonNull LinearLayout textContainer,
      @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.advanceWizardButton = advanceWizardButton;
    this.animationContainer = animationContainer;
    this.animationView = animationView;
    this.appBarLayout = appBarLayout;
    this.dialog = dialog;
    this.guideline = guideline;
    this.messageView = messageView;
    this.skipText = skipText;
    this.textContainer = textContainer;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout parameters from a parent;
    // this suits a view that is set as the whole content rather than added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, while a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_scan_walkthrough, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanWalkthroughBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup so that a break leaves the failed id in it. Example: with both
    // skip_text and toolbar missing, seven lookups succeed, the eighth fails on skip_text, and the
    // message names skip_text.
    missingId: {
      id = R.id.advanceWizardButton;
      // The lookup searches the views under rootView and returns null when none has the id.
      FloatingActionButton advanceWizardButton = ViewBindings.findChildViewById(rootView, id);
      if (advanceWizardButton == null) {
        break missingId;
      }

      id = R.id.animationContainer;
      ConstraintLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast runs after four lookups succeed; a root of another type fails here with
      // ClassCastException rather than a missing-id error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The id name uses an underscore while the local and field use skipText; the error message
      // would show skip_text.
      id = R.id.skip_text;
      MaterialButton skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again and also passed as coordinatorLayout, so both fields hold the same
      // view.
      return new ScanWalkthroughBinding((CoordinatorLayout) rootView, advanceWizardButton,
          animationContainer, animationView, appBarLayout, coordinatorLayout, dialog, guideline,
          messageView, skipText, textContainer, titleView, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception leaves bind and either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
