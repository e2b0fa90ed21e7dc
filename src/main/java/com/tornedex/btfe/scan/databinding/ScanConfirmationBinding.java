/*
 * Binds the views of the fragment_scan_confirmation layout to typed, final fields. inflate creates
 * the tree and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * checks every required child id in a fixed sequence and throws a NullPointerException naming the
 * first absent one, so a returned binding never holds a view that bind failed to find. The root
 * must be a ScrollView, and getRoot returns it.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are public and final and set once by the constructor, so an instance is tied to one
 * inflated tree. Unlike the retailer form binding, no field here duplicates the root.
 */
public final class ScanConfirmationBinding implements ViewBinding {
  /**
   * The outer ScrollView. bind gets it by casting its argument, so a root of any other class makes
   * bind throw ClassCastException once all lookups have passed.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView creditButton;

  @NonNull
  public final TextView creditEmptyHint;

  @NonNull
  public final TextView creditLabel;

  @NonNull
  public final TextView creditName;

  @NonNull
  public final TextView creditNote;

  @NonNull
  public final ConstraintLayout creditRoot;

  @NonNull
  public final SkeletonView creditSkeleton;

  /**
   * This view and newLeaderboardBadgeWrapped are separate views with separate ids, and bind
   * requires both to exist.
   */
  @NonNull
  public final TextView newLeaderboardBadge;

  @NonNull
  public final TextView newLeaderboardBadgeWrapped;

  @NonNull
  public final Group schoolDisplayGroup;

  @NonNull
  public final TextView schoolInNeedBadge;

  @NonNull
  public final TextView schoolLabel;

  @NonNull
  public final TextView schoolLocation;

  @NonNull
  public final SkeletonView schoolLocationSkeleton;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final SkeletonView schoolNameSkeleton;

  @NonNull
  public final ConstraintLayout schoolRoot;

  @NonNull
  public final Group schoolSkeletonGroup;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final View sheetDivider;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView switchSchoolButton;

  /**
   * Stores its arguments without checking them. bind is the path that ensures each one was found.
   */
  public ScanConfirmationBinding(@NonNull ScrollView rootView, @NonNull TextView creditButton,
      @NonNull TextView creditEmptyHint, @NonNull TextView creditLabel,
      @NonNull TextView creditName, @NonNull TextView creditNote,
      @NonNull ConstraintLayout creditRoot, @NonNull SkeletonView creditSkeleton,
      @NonNull TextView newLeaderboardBadge, @NonNull TextView newLeaderboardBadgeWrapped,
      @NonNull Group schoolDisplayGroup, @NonNull TextView schoolInNeedBadge,
      @NonNull TextView schoolLabel, @NonNull TextView schoolLocation,
      @NonNull SkeletonView schoolLocationSkeleton, @NonNull TextView schoolName,
      @NonNull SkeletonView schoolNameSkeleton, @NonNull ConstraintLayout schoolRoot,
      @NonNull Group schoolSkeletonGroup, @NonNull TextView sheetDescription,
      @NonNull View sheetDivider, @NonNull TextView sheetTitle,
      @NonNull MaterialButton submitButton, @NonNull TextView switchSchoolButton) {
    this.rootView = rootView;
    this.creditButton = creditButton;
    this.creditEmptyHint = creditEmptyHint;
    this.creditLabel = creditLabel;
    this.creditName = creditName;
    this.creditNote = creditNote;
    this.creditRoot = creditRoot;
    this.creditSkeleton = creditSkeleton;
    this.newLeaderboardBadge = newLeaderboardBadge;
    this.newLeaderboardBadgeWrapped = newLeaderboardBadgeWrapped;
    this.schoolDisplayGroup = schoolDisplayGroup;
    this.schoolInNeedBadge = schoolInNeedBadge;
    this.schoolLabel = schoolLabel;
    this.schoolLocation = schoolLocation;
    this.schoolLocationSkeleton = schoolLocationSkeleton;
    this.schoolName = schoolName;
    this.schoolNameSkeleton = schoolNameSkeleton;
    this.schoolRoot = schoolRoot;
    this.schoolSkeletonGroup = schoolSkeletonGroup;
    this.sheetDescription = sheetDescription;
    this.sheetDivider = sheetDivider;
    this.sheetTitle = sheetTitle;
    this.submitButton = submitButton;
    this.switchSchoolButton = switchSchoolButton;
  }

  /**
   * Returns the ScrollView that was given to bind, which is the view a host places on screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ScanConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated ScrollView rather than parent, which
    // is the view bind must receive. parent is still passed so the layout params match it.
    View root = inflater.inflate(R.layout.fragment_scan_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id here is looked up among rootView's descendants, and none is taken from the root
   * itself. Example: if every view through schoolSkeletonGroup is present but sheetDescription is
   * absent, the block is left with id equal to R.id.sheetDescription, and the message ends with
   * that id's resource name.
   */
  @NonNull
  public static ScanConfirmationBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // Leaving this block by break is the only way to reach the throw below. The return inside it
    // is the only success exit.
    missingId: {
      // Each id is assigned before its lookup, so a break always leaves id set to the lookup that
      // failed.
      id = R.id.creditButton;
      TextView creditButton = ViewBindings.findChildViewById(rootView, id);
      if (creditButton == null) {
        break missingId;
      }

      id = R.id.creditEmptyHint;
      TextView creditEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (creditEmptyHint == null) {
        break missingId;
      }

      id = R.id.creditLabel;
      TextView creditLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditLabel == null) {
        break missingId;
      }

      id = R.id.creditName;
      TextView creditName = ViewBindings.findChildViewById(rootView, id);
      if (creditName == null) {
        break missingId;
      }

      id = R.id.creditNote;
      TextView creditNote = ViewBindings.findChildViewById(rootView, id);
      if (creditNote == null) {
        break missingId;
      }

      id = R.id.creditRoot;
      ConstraintLayout creditRoot = ViewBindings.findChildViewById(rootView, id);
      if (creditRoot == null) {
        break missingId;
      }

      id = R.id.creditSkeleton;
      SkeletonView creditSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (creditSkeleton == null) {
        break missingId;
      }

      id = R.id.newLeaderboardBadge;
      TextView newLeaderboardBadge = ViewBindings.findChildViewById(rootView, id);
      if (newLeaderboardBadge == null) {
        break missingId;
      }

      id = R.id.newLeaderboardBadgeWrapped;
      TextView newLeaderboardBadgeWrapped = ViewBindings.findChildViewById(rootView, id);
      if (newLeaderboardBadgeWrapped == null) {
        break missingId;
      }

      id = R.id.schoolDisplayGroup;
      Group schoolDisplayGroup = ViewBindings.findChildViewById(rootView, id);
      if (schoolDisplayGroup == null) {
        break missingId;
      }

      id = R.id.schoolInNeedBadge;
      TextView schoolInNeedBadge = ViewBindings.findChildViewById(rootView, id);
      if (schoolInNeedBadge == null) {
        break missingId;
      }

      id = R.id.schoolLabel;
      TextView schoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (schoolLabel == null) {
        break missingId;
      }

      id = R.id.schoolLocation;
      TextView schoolLocation = ViewBindings.findChildViewById(rootView, id);
      if (schoolLocation == null) {
        break missingId;
      }

      id = R.id.schoolLocationSkeleton;
      SkeletonView schoolLocationSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolLocationSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.schoolNameSkeleton;
      SkeletonView schoolNameSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameSkeleton == null) {
        break missingId;
      }

      id = R.id.schoolRoot;
      ConstraintLayout schoolRoot = ViewBindings.findChildViewById(rootView, id);
      if (schoolRoot == null) {
        break missingId;
      }

      id = R.id.schoolSkeletonGroup;
      Group schoolSkeletonGroup = ViewBindings.findChildViewById(rootView, id);
      if (schoolSkeletonGroup == null) {
        break missingId;
      }

      id = R.id.sheetDescription;
      TextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheetDivider;
      View sheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (sheetDivider == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.switchSchoolButton;
      TextView switchSchoolButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolButton == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups. A missing child is therefore
      // reported before a wrong root class is.
      return new ScanConfirmationBinding((ScrollView) rootView, creditButton, creditEmptyHint,
          creditLabel, creditName, creditNote, creditRoot, creditSkeleton, newLeaderboardBadge,
          newLeaderboardBadgeWrapped, schoolDisplayGroup, schoolInNeedBadge, schoolLabel,
          schoolLocation, schoolLocationSkeleton, schoolName, schoolNameSkeleton, schoolRoot,
          schoolSkeletonGroup, sheetDescription, sheetDivider, sheetTitle, submitButton,
          switchSchoolButton);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
