/*
 * Binds the views of the fragment_retailer_native_form layout to typed, final fields so callers
 * reach them without repeated lookups. Callers either use inflate, which creates the view tree and
 * always ends in bind, or call bind on a tree inflated elsewhere. bind looks up each required
 * child id in a fixed sequence, stops at the first one that is absent, and throws a
 * NullPointerException naming that id, so a binding is returned only when every view was found.
 * When built by bind, rootView and retailerNativeFormRoot refer to the same ConstraintLayout.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;
import com.tornedex.btfe.ui.common.SkeletonView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds no logic beyond lookup and storage. Every field is assigned once in the constructor and
 * never changes, so a binding stays tied to the view tree it was built from, and a re-inflated
 * layout needs a new instance.
 */
public final class RetailerNativeFormBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot. bind obtains it by casting the view it was
   * given, so that view must itself be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView doneIcon1;

  @NonNull
  public final ImageView doneIcon2;

  @NonNull
  public final ImageView doneIcon3;

  @NonNull
  public final ImageView doneIcon4;

  @NonNull
  public final TextView notesError;

  @NonNull
  public final TextInputLayout notesLayout;

  /**
   * Bound by its own id, separately from notesLayout, so bind requires both ids to exist in the
   * tree.
   */
  @NonNull
  public final TextInputEditText notesLayoutText;

  @NonNull
  public final TextView receiptUploadButton;

  @NonNull
  public final TextView receiptUploadFileName;

  @NonNull
  public final TextView receiptUploadLabel;

  @NonNull
  public final TextView requirementsLabel1;

  @NonNull
  public final TextView requirementsLabel2;

  @NonNull
  public final TextView requirementsLabel3;

  @NonNull
  public final TextView requirementsLabel4;

  @NonNull
  public final ConstraintLayout requirementsLayout;

  @NonNull
  public final TextView requirementsTitle;

  @NonNull
  public final ConstraintLayout retailerNativeFormBody;

  @NonNull
  public final TextView retailerNativeFormDigitalReceiptLabel;

  @NonNull
  public final View retailerNativeFormDivider;

  @NonNull
  public final View retailerNativeFormDivider2;

  @NonNull
  public final View retailerNativeFormGradient;

  @NonNull
  public final TextView retailerNativeFormInstruction1;

  @NonNull
  public final ImageView retailerNativeFormLogo;

  /**
   * When built by bind this is the same object as rootView. bind takes it from the root by a cast
   * instead of a lookup, because ViewBindings.findChildViewById searches only the root's
   * descendants and never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout retailerNativeFormRoot;

  @NonNull
  public final TextView retailerNativeFormNotesLabel;

  @NonNull
  public final TextView retailerNativeFormRetailerName;

  @NonNull
  public final TextView retailerNativeFormSchoolLabel;

  @NonNull
  public final NestedScrollView retailerNativeFormScrollView;

  @NonNull
  public final MaterialButton retailerNativeFormSubmitButton;

  @NonNull
  public final ProgressBar retailerNativeFormSubmitSpinner;

  @NonNull
  public final Toolbar retailerNativeFormToolbar;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references as a
   * unit. It and schoolSkeletonGroup have separate ids, and bind requires both.
   */
  @NonNull
  public final Group schoolDisplayGroup;

  @NonNull
  public final TextView schoolInNeedBadge;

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
  public final View statusBarBackground;

  @NonNull
  public final TextView switchSchoolButton;

  public RetailerNativeFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doneIcon1, @NonNull ImageView doneIcon2, @NonNull ImageView doneIcon3,
      @NonNull ImageView doneIcon4, @NonNull TextView notesError,
      @NonNull TextInputLayout notesLayout, @NonNull TextInputEditText notesLayoutText,
      @NonNull TextView receiptUploadButton, @NonNull TextView receiptUploadFileName,
      @NonNull TextView receiptUploadLabel, @NonNull TextView requirementsLabel1,
      @NonNull TextView requirementsLabel2, @NonNull TextView requirementsLabel3,
      @NonNull TextView requirementsLabel4, @NonNull ConstraintLayout requirementsLayout,
      @NonNull TextView requirementsTitle, @NonNull ConstraintLayout retailerNativeFormBody,
      @NonNull TextView retailerNativeFormDigitalReceiptLabel, @NonNull View retailerNativeFormDivider,
      @NonNull View retailerNativeFormDivider2, @NonNull View retailerNativeFormGradient,
      @NonNull TextView retailerNativeFormInstruction1, @NonNull ImageView retailerNativeFormLogo,
      @NonNull ConstraintLayout retailerNativeFormRoot, @NonNull TextView retailerNativeFormNotesLabel,
      @NonNull TextView retailerNativeFormRetailerName,
      @NonNull TextView retailerNativeFormSchoolLabel,
      @NonNull NestedScrollView retailerNativeFormScrollView,
      @NonNull MaterialButton retailerNativeFormSubmitButton,
      @NonNull ProgressBar retailerNativeFormSubmitSpinner,
      @NonNull Toolbar retailerNativeFormToolbar, @NonNull Group schoolDisplayGroup,
      @NonNull TextView schoolInNeedBadge, @NonNull TextView schoolLocation,
      @NonNull SkeletonView schoolLocationSkeleton, @NonNull TextView schoolName,
      @NonNull SkeletonView schoolNameSkeleton, @NonNull ConstraintLayout schoolRoot,
      @NonNull Group schoolSkeletonGroup, @NonNull View statusBarBackground,
      @NonNull TextView switchSchoolButton) {
    this.rootView = rootView;
    this.doneIcon1 = doneIcon1;
    this.doneIcon2 = doneIcon2;
    this.doneIcon3 = doneIcon3;
    this.doneIcon4 = doneIcon4;
    this.notesError = notesError;
    this.notesLayout = notesLayout;
    this.notesLayoutText = notesLayoutText;
    this.receiptUploadButton = receiptUploadButton;
    this.receiptUploadFileName = receiptUploadFileName;
    this.receiptUploadLabel = receiptUploadLabel;
    this.requirementsLabel1 = requirementsLabel1;
    this.requirementsLabel2 = requirementsLabel2;
    this.requirementsLabel3 = requirementsLabel3;
    this.requirementsLabel4 = requirementsLabel4;
    this.requirementsLayout = requirementsLayout;
    this.requirementsTitle = requirementsTitle;
    this.retailerNativeFormBody = retailerNativeFormBody;
    this.retailerNativeFormDigitalReceiptLabel = retailerNativeFormDigitalReceiptLabel;
    this.retailerNativeFormDivider = retailerNativeFormDivider;
    this.retailerNativeFormDivider2 = retailerNativeFormDivider2;
    this.retailerNativeFormGradient = retailerNativeFormGradient;
    this.retailerNativeFormInstruction1 = retailerNativeFormInstruction1;
    this.retailerNativeFormLogo = retailerNativeFormLogo;
    this.retailerNativeFormRoot = retailerNativeFormRoot;
    this.retailerNativeFormNotesLabel = retailerNativeFormNotesLabel;
    this.retailerNativeFormRetailerName = retailerNativeFormRetailerName;
    this.retailerNativeFormSchoolLabel = retailerNativeFormSchoolLabel;
    this.retailerNativeFormScrollView = retailerNativeFormScrollView;
    this.retailerNativeFormSubmitButton = retailerNativeFormSubmitButton;
    this.retailerNativeFormSubmitSpinner = retailerNativeFormSubmitSpinner;
    this.retailerNativeFormToolbar = retailerNativeFormToolbar;
    this.schoolDisplayGroup = schoolDisplayGroup;
    this.schoolInNeedBadge = schoolInNeedBadge;
    this.schoolLocation = schoolLocation;
    this.schoolLocationSkeleton = schoolLocationSkeleton;
    this.schoolName = schoolName;
    this.schoolNameSkeleton = schoolNameSkeleton;
    this.schoolRoot = schoolRoot;
    this.schoolSkeletonGroup = schoolSkeletonGroup;
    this.statusBarBackground = statusBarBackground;
    this.switchSchoolButton = switchSchoolButton;
  }

  /**
   * Returns the outermost view of the bound tree, which is the view a host places on screen. It is
   * the view passed to bind, never a parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static RetailerNativeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. attachToRoot is
    // false so the inflater returns the inflated root rather than the parent, which is the view
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_retailer_native_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout and returns a binding only when all required
   * descendants exist and the root is a ConstraintLayout. Example: if doneIcon1 through doneIcon4
   * are found but notesError is not, id holds R.id.notesError at the break, and the message reads
   * "Missing required view with ID: " followed by a resource name of the form
   * package:id/notesError.
   */
  @NonNull
  public static RetailerNativeFormBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    // The labeled block stands in for nested ifs. The return at its end is the only success exit,
    // so any code after the block runs only for a missing view.
    missingId: {
      // id is set before each lookup rather than after, so at any break it already holds the id
      // that was being searched for.
      id = R.id.doneIcon1;
      // findChildViewById is generic, so the assignment casts its result to the declared type. A
      // view with this id but of another class throws ClassCastException here instead of being
      // treated as missing.
      ImageView doneIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon1 == null) {
        break missingId;
      }

      id = R.id.doneIcon2;
      ImageView doneIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon2 == null) {
        break missingId;
      }

      id = R.id.doneIcon3;
      ImageView doneIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon3 == null) {
        break missingId;
      }

      id = R.id.doneIcon4;
      ImageView doneIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon4 == null) {
        break missingId;
      }

      id = R.id.notesError;
      TextView notesError = ViewBindings.findChildViewById(rootView, id);
      if (notesError == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.notesLayoutText;
      TextInputEditText notesLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (notesLayoutText == null) {
        break missingId;
      }

      id = R.id.receiptUploadButton;
      TextView receiptUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadButton == null) {
        break missingId;
      }

      id = R.id.receiptUploadFileName;
      TextView receiptUploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadFileName == null) {
        break missingId;
      }

      id = R.id.receiptUploadLabel;
      TextView receiptUploadLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptUploadLabel == null) {
        break missingId;
      }

      id = R.id.requirementsLabel1;
      TextView requirementsLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel1 == null) {
        break missingId;
      }

      id = R.id.requirementsLabel2;
      TextView requirementsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel2 == null) {
        break missingId;
      }

      id = R.id.requirementsLabel3;
      TextView requirementsLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel3 == null) {
        break missingId;
      }

      id = R.id.requirementsLabel4;
      TextView requirementsLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLabel4 == null) {
        break missingId;
      }

      id = R.id.requirementsLayout;
      ConstraintLayout requirementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (requirementsLayout == null) {
        break missingId;
      }

      id = R.id.requirementsTitle;
      TextView requirementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requirementsTitle == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormBody;
      ConstraintLayout retailerNativeFormBody = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormBody == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormDigitalReceiptLabel;
      TextView retailerNativeFormDigitalReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormDigitalReceiptLabel == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormDivider;
      View retailerNativeFormDivider = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormDivider == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormDivider2;
      View retailerNativeFormDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormDivider2 == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormGradient;
      View retailerNativeFormGradient = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormGradient == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormInstruction1;
      TextView retailerNativeFormInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormInstruction1 == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormLogo;
      ImageView retailerNativeFormLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormLogo == null) {
        break missingId;
      }

      // No lookup is done here because the wanted view is the root itself. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, and it happens before the
      // remaining lookups.
      ConstraintLayout retailerNativeFormRoot = (ConstraintLayout) rootView;

      id = R.id.retailerNativeFormNotesLabel;
      TextView retailerNativeFormNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormNotesLabel == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormRetailerName;
      TextView retailerNativeFormRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormRetailerName == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormSchoolLabel;
      TextView retailerNativeFormSchoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormSchoolLabel == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormScrollView;
      NestedScrollView retailerNativeFormScrollView = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormScrollView == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormSubmitButton;
      MaterialButton retailerNativeFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormSubmitButton == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormSubmitSpinner;
      ProgressBar retailerNativeFormSubmitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormSubmitSpinner == null) {
        break missingId;
      }

      id = R.id.retailerNativeFormToolbar;
      Toolbar retailerNativeFormToolbar = ViewBindings.findChildViewById(rootView, id);
      if (retailerNativeFormToolbar == null) {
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

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.switchSchoolButton;
      TextView switchSchoolButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the rootView field,
      // so both root fields hold the same object.
      return new RetailerNativeFormBinding((ConstraintLayout) rootView, doneIcon1, doneIcon2,
          doneIcon3, doneIcon4, notesError, notesLayout, notesLayoutText, receiptUploadButton,
          receiptUploadFileName, receiptUploadLabel, requirementsLabel1, requirementsLabel2,
          requirementsLabel3, requirementsLabel4, requirementsLayout, requirementsTitle,
          retailerNativeFormBody, retailerNativeFormDigitalReceiptLabel, retailerNativeFormDivider,
          retailerNativeFormDivider2, retailerNativeFormGradient, retailerNativeFormInstruction1,
          retailerNativeFormLogo, retailerNativeFormRoot, retailerNativeFormNotesLabel,
          retailerNativeFormRetailerName, retailerNativeFormSchoolLabel,
          retailerNativeFormScrollView, retailerNativeFormSubmitButton,
          retailerNativeFormSubmitSpinner, retailerNativeFormToolbar, schoolDisplayGroup,
          schoolInNeedBadge, schoolLocation, schoolLocationSkeleton, schoolName, schoolNameSkeleton,
          schoolRoot, schoolSkeletonGroup, statusBarBackground, switchSchoolButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message. This line runs only after a break, so id is always one of the ids assigned inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field. The message carries
    // the resource name, so the failing id can be identified without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
