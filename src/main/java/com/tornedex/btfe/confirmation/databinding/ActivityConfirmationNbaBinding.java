/*
 * Gives typed, final references to 36 views of the activity_confirmation_nba layout plus its root,
 * built once by bind. inflate creates the hierarchy, optionally attaches it, and hands the root to
 * bind. bind searches 35 ids one after another and constructs the binding only when every one is
 * found. Otherwise it throws, naming the first missing id in search order, so no partly filled
 * binding is ever returned. The root also serves as rootContainer, so two fields point at one
 * view.
 */
package com.tornedex.btfe.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.confirmation.R;
import com.tornedex.btfe.confirmation.ui.opengl.ShaderTextureView;
import com.tornedex.btfe.ui.LottieCardView;
import com.tornedex.btfe.ui.confetti.ParticleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityConfirmationNbaBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object stored in
   * rootContainer.
   */
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind without a narrower type
   * check.
   */
  public final View actionButtonBackground;

  public final View actionButtonMask;

  public final LottieCardView backgroundLottieCardView;

  public final LottieCardView backgroundTopLottieCardView;

  public final View buttonGradient;

  public final ConstraintLayout collapsedAndImageRoot;

  public final ImageView collapsedArrow;

  /**
   * A ConstraintLayout Group is itself a view, so it is found by id and required to be non-null
   * exactly like the visible widgets.
   */
  public final Group collapsedGroup;

  public final ImageView collapsedImage;

  public final TextView collapsedMessage;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always refers to the
   * same object as rootView.
   */
  public final ConstraintLayout rootContainer;

  /**
   * A Guideline is a ConstraintLayout helper view; bind resolves it and requires it like any other
   * child.
   */
  public final Guideline earningsCenterLine;

  public final RecyclerView earningsRecyclerView;

  public final ConstraintLayout earningsRoot;

  public final MaterialButton expandDetailsButton;

  public final Group expandDetailsButtonGroup;

  public final MaterialButton expandedActionButton;

  public final Group expandedActionButtonGroup;

  public final ImageView expandedImage;

  public final TextView expandedMessage;

  public final LinearLayout expandedRoot;

  public final TextView expandedSubtext;

  public final TextView expandedSubtitle;

  public final TextView expandedTitle;

  public final LottieCardView foregroundLottieCardView;

  public final View maskGradient;

  public final ConstraintLayout nextBestActionRoot;

  public final ScrollView nextBestActionScrollView;

  public final MaterialCardView particleCardView;

  /**
   * The lookup's generic result is assigned to this project type, so a view of another class under
   * this id makes bind fail with ClassCastException rather than return null.
   */
  public final ParticleView particleView;

  public final ImageView retailerLogo;

  public final TextView retailerName;

  public final MaterialCardView shaderCardView;

  public final ShaderTextureView shaderTextureView;

  public final Toolbar toolbar;

  public final View toolbarShadow;

  /**
   * Stores its arguments without checks; only bind guarantees that none is null, so direct callers
   * must supply every view themselves.
   */
  public ActivityConfirmationNbaBinding(ConstraintLayout rootView, View actionButtonBackground,
      View actionButtonMask, LottieCardView backgroundLottieCardView,
      LottieCardView backgroundTopLottieCardView, View buttonGradient,
      ConstraintLayout collapsedAndImageRoot, ImageView collapsedArrow, Group collapsedGroup,
      ImageView collapsedImage, TextView collapsedMessage, ConstraintLayout rootContainer,
      Guideline earningsCenterLine, RecyclerView earningsRecyclerView,
      ConstraintLayout earningsRoot, MaterialButton expandDetailsButton,
      Group expandDetailsButtonGroup, MaterialButton expandedActionButton,
      Group expandedActionButtonGroup, ImageView expandedImage, TextView expandedMessage,
      LinearLayout expandedRoot, TextView expandedSubtext, TextView expandedSubtitle,
      TextView expandedTitle, LottieCardView foregroundLottieCardView, View maskGradient,
      ConstraintLayout nextBestActionRoot, ScrollView nextBestActionScrollView,
      MaterialCardView particleCardView, ParticleView particleView, ImageView retailerLogo,
      TextView retailerName, MaterialCardView shaderCardView, ShaderTextureView shaderTextureView,
      Toolbar toolbar, View toolbarShadow) {
    this.rootView = rootView;
    this.actionButtonBackground = actionButtonBackground;
    this.actionButtonMask = actionButtonMask;
    this.backgroundLottieCardView = backgroundLottieCardView;
    this.backgroundTopLottieCardView = backgroundTopLottieCardView;
    this.buttonGradient = buttonGradient;
    this.collapsedAndImageRoot = collapsedAndImageRoot;
    this.collapsedArrow = collapsedArrow;
    this.collapsedGroup = collapsedGroup;
    this.collapsedImage = collapsedImage;
    this.collapsedMessage = collapsedMessage;
    this.rootContainer = rootContainer;
    this.earningsCenterLine = earningsCenterLine;
    this.earningsRecyclerView = earningsRecyclerView;
    this.earningsRoot = earningsRoot;
    this.expandDetailsButton = expandDetailsButton;
    this.expandDetailsButtonGroup = expandDetailsButtonGroup;
    this.expandedActionButton = expandedActionButton;
    this.expandedActionButtonGroup = expandedActionButtonGroup;
    this.expandedImage = expandedImage;
    this.expandedMessage = expandedMessage;
    this.expandedRoot = expandedRoot;
    this.expandedSubtext = expandedSubtext;
    this.expandedSubtitle = expandedSubtitle;
    this.expandedTitle = expandedTitle;
    this.foregroundLottieCardView = foregroundLottieCardView;
    this.maskGradient = maskGradient;
    this.nextBestActionRoot = nextBestActionRoot;
    this.nextBestActionScrollView = nextBestActionScrollView;
    this.particleCardView = particleCardView;
    this.particleView = particleView;
    this.retailerLogo = retailerLogo;
    this.retailerName = retailerName;
    this.shaderCardView = shaderCardView;
    this.shaderTextureView = shaderTextureView;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * Returns the layout root to satisfy the ViewBinding contract, so generic code can attach or
   * display the hierarchy.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attachment, so the root receives no layout
   * parameters from a parent.
   */
  public static ActivityConfirmationNbaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConfirmationNbaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false even when attachToParent is true. This keeps the return value the
    // layout's own root (inflate would otherwise return the parent), while the parent can still
    // supply layout parameters.
    View root = inflater.inflate(R.layout.activity_confirmation_nba, parent, false);
    // The root is added only after inflation, so bind still receives the layout's root; a true
    // flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConfirmationNbaBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id left at that lookup and reaches
    // the shared throw below; only full success leaves by return.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several are
      // missing. For example, if both actionButtonMask and toolbar are absent, only
      // actionButtonMask is named.
      id = R.id.actionButtonBackground;
      // findChildViewById searches the views under the root for the id and gives null when none
      // matches; null here means the inflated layout lacks this view.
      View actionButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonBackground == null) {
        break missingId;
      }

      id = R.id.actionButtonMask;
      View actionButtonMask = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonMask == null) {
        break missingId;
      }

      id = R.id.backgroundLottieCardView;
      LottieCardView backgroundLottieCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLottieCardView == null) {
        break missingId;
      }

      id = R.id.backgroundTopLottieCardView;
      LottieCardView backgroundTopLottieCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTopLottieCardView == null) {
        break missingId;
      }

      id = R.id.buttonGradient;
      View buttonGradient = ViewBindings.findChildViewById(rootView, id);
      if (buttonGradient == null) {
        break missingId;
      }

      id = R.id.collapsedAndImageRoot;
      ConstraintLayout collapsedAndImageRoot = ViewBindings.findChildViewById(rootView, id);
      if (collapsedAndImageRoot == null) {
        break missingId;
      }

      id = R.id.collapsedArrow;
      ImageView collapsedArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapsedArrow == null) {
        break missingId;
      }

      id = R.id.collapsedGroup;
      Group collapsedGroup = ViewBindings.findChildViewById(rootView, id);
      if (collapsedGroup == null) {
        break missingId;
      }

      id = R.id.collapsedImage;
      ImageView collapsedImage = ViewBindings.findChildViewById(rootView, id);
      if (collapsedImage == null) {
        break missingId;
      }

      id = R.id.collapsedMessage;
      TextView collapsedMessage = ViewBindings.findChildViewById(rootView, id);
      if (collapsedMessage == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value; the root is cast directly, which throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.earningsCenterLine;
      Guideline earningsCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (earningsCenterLine == null) {
        break missingId;
      }

      id = R.id.earningsRecyclerView;
      RecyclerView earningsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earningsRecyclerView == null) {
        break missingId;
      }

      id = R.id.earningsRoot;
      ConstraintLayout earningsRoot = ViewBindings.findChildViewById(rootView, id);
      if (earningsRoot == null) {
        break missingId;
      }

      id = R.id.expandDetailsButton;
      MaterialButton expandDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (expandDetailsButton == null) {
        break missingId;
      }

      id = R.id.expandDetailsButtonGroup;
      Group expandDetailsButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (expandDetailsButtonGroup == null) {
        break missingId;
      }

      id = R.id.expandedActionButton;
      MaterialButton expandedActionButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedActionButton == null) {
        break missingId;
      }

      id = R.id.expandedActionButtonGroup;
      Group expandedActionButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (expandedActionButtonGroup == null) {
        break missingId;
      }

      id = R.id.expandedImage;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.expandedMessage;
      TextView expandedMessage = ViewBindings.findChildViewById(rootView, id);
      if (expandedMessage == null) {
        break missingId;
      }

      id = R.id.expandedRoot;
      LinearLayout expandedRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandedRoot == null) {
        break missingId;
      }

      id = R.id.expandedSubtext;
      TextView expandedSubtext = ViewBindings.findChildViewById(rootView, id);
      if (expandedSubtext == null) {
        break missingId;
      }

      id = R.id.expandedSubtitle;
      TextView expandedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedSubtitle == null) {
        break missingId;
      }

      id = R.id.expandedTitle;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.foregroundLottieCardView;
      LottieCardView foregroundLottieCardView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLottieCardView == null) {
        break missingId;
      }

      id = R.id.maskGradient;
      View maskGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskGradient == null) {
        break missingId;
      }

      id = R.id.nextBestActionRoot;
      ConstraintLayout nextBestActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (nextBestActionRoot == null) {
        break missingId;
      }

      id = R.id.nextBestActionScrollView;
      ScrollView nextBestActionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nextBestActionScrollView == null) {
        break missingId;
      }

      id = R.id.particleCardView;
      MaterialCardView particleCardView = ViewBindings.findChildViewById(rootView, id);
      if (particleCardView == null) {
        break missingId;
      }

      id = R.id.particleView;
      ParticleView particleView = ViewBindings.findChildViewById(rootView, id);
      if (particleView == null) {
        break missingId;
      }

      id = R.id.retailerLogo;
      ImageView retailerLogo = ViewBindings.findChildViewById(rootView, id);
      if (retailerLogo == null) {
        break missingId;
      }

      id = R.id.retailerName;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.shaderCardView;
      MaterialCardView shaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (shaderCardView == null) {
        break missingId;
      }

      id = R.id.shaderTextureView;
      ShaderTextureView shaderTextureView = ViewBindings.findChildViewById(rootView, id);
      if (shaderTextureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; rootView is cast again for the root
      // field, giving the same object as rootContainer.
      return new ActivityConfirmationNbaBinding((ConstraintLayout) rootView, actionButtonBackground,
          actionButtonMask, backgroundLottieCardView, backgroundTopLottieCardView, buttonGradient,
          collapsedAndImageRoot, collapsedArrow, collapsedGroup, collapsedImage, collapsedMessage,
          rootContainer, earningsCenterLine, earningsRecyclerView, earningsRoot, expandDetailsButton,
          expandDetailsButtonGroup, expandedActionButton, expandedActionButtonGroup, expandedImage,
          expandedMessage, expandedRoot, expandedSubtext, expandedSubtitle, expandedTitle,
          foregroundLottieCardView, maskGradient, nextBestActionRoot, nextBestActionScrollView,
          particleCardView, particleView, retailerLogo, retailerName, shaderCardView,
          shaderTextureView, toolbar, toolbarShadow);
    }
    // Turns the numeric id into its full resource name for a readable message. For example, a
    // missing collapsedArrow yields the fixed prefix followed by the resource name of
    // R.id.collapsedArrow.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view surfaces here at bind time instead of as a later null dereference
    // through a binding field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
