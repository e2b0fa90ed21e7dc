/*
 * Binds the coordinator-account layout. The layout has a ConstraintLayout root, a RecyclerView,
 * two text views, a nested ConstraintLayout, a progress bar and a plain View. inflate builds the
 * tree and delegates to bind, which searches each id in a fixed order and throws a
 * NullPointerException naming the first one not found. The constructor receives the root twice, as
 * rootView and rootLayout.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;

public final class FragmentCoordinatorAccountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView coordinatorAccountRecyclerView;

  /**
   * Same object as rootView, since bind passes the one cast root for both.
   */
  public final ConstraintLayout rootLayout;

  public final TextView leaveCoordinatorProgramLabel;

  public final TextView leaveCoordinatorProgramLink;

  /**
   * A ConstraintLayout found below the root, separate from rootView and rootLayout.
   */
  public final ConstraintLayout leaveProgramBlock;

  public final ProgressBar leftCoordinatorProgramSpinner;

  /**
   * Typed only as View, so a view of any class carrying this id satisfies the lookup.
   */
  public final View manageSchoolsLearnAboutGradient;

  public FragmentCoordinatorAccountBinding(ConstraintLayout rootView,
      RecyclerView coordinatorAccountRecyclerView, ConstraintLayout rootLayout,
      TextView leaveCoordinatorProgramLabel, TextView leaveCoordinatorProgramLink,
      ConstraintLayout leaveProgramBlock, ProgressBar leftCoordinatorProgramSpinner,
      View manageSchoolsLearnAboutGradient) {
    this.rootView = rootView;
    this.coordinatorAccountRecyclerView = coordinatorAccountRecyclerView;
    this.rootLayout = rootLayout;
    this.leaveCoordinatorProgramLabel = leaveCoordinatorProgramLabel;
    this.leaveCoordinatorProgramLink = leaveCoordinatorProgramLink;
    this.leaveProgramBlock = leaveProgramBlock;
    this.leftCoordinatorProgramSpinner = leftCoordinatorProgramSpinner;
    this.manageSchoolsLearnAboutGradient = manageSchoolsLearnAboutGradient;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCoordinatorAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coordinator_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCoordinatorAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // This first lookup runs before the root is cast, so a missing RecyclerView is reported
      // before a wrong root type can raise ClassCastException.
      id = R.id.coordinatorAccountRecyclerView;
      RecyclerView coordinatorAccountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorAccountRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.leaveCoordinatorProgramLabel;
      TextView leaveCoordinatorProgramLabel = ViewBindings.findChildViewById(rootView, id);
      if (leaveCoordinatorProgramLabel == null) {
        break missingId;
      }

      id = R.id.leaveCoordinatorProgramLink;
      TextView leaveCoordinatorProgramLink = ViewBindings.findChildViewById(rootView, id);
      if (leaveCoordinatorProgramLink == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; the lookup depends only on the
      // layout's id, not the field name.
      id = R.id.leave_program_block;
      ConstraintLayout leaveProgramBlock = ViewBindings.findChildViewById(rootView, id);
      if (leaveProgramBlock == null) {
        break missingId;
      }

      id = R.id.leftCoordinatorProgramSpinner;
      ProgressBar leftCoordinatorProgramSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leftCoordinatorProgramSpinner == null) {
        break missingId;
      }

      id = R.id.manageSchoolsLearnAboutGradient;
      View manageSchoolsLearnAboutGradient = ViewBindings.findChildViewById(rootView, id);
      if (manageSchoolsLearnAboutGradient == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, so getRoot and rootLayout
      // return one object.
      return new FragmentCoordinatorAccountBinding(rootLayout,
          coordinatorAccountRecyclerView, rootLayout, leaveCoordinatorProgramLabel,
          leaveCoordinatorProgramLink, leaveProgramBlock, leftCoordinatorProgramSpinner,
          manageSchoolsLearnAboutGradient);
    }
    // For example, with the label found but the link absent, id is
    // R.id.leaveCoordinatorProgramLink here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
