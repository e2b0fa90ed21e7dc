/*
 * Holds typed references to the views of the connected-account network-response bottom sheet,
 * whose root is a NestedScrollView. inflate builds the view tree and passes it to bind. bind can
 * also be called on an existing tree. bind looks up each required child by id and throws on the
 * first one missing, so an instance it returns has every field set.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentConnectedAccountNetworkResponseBottomSheetBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to NestedScrollView by a cast; getRoot returns it.
   */
  public final NestedScrollView rootView;

  public final TextView disclaimer;

  public final MaterialButton goToWalletButton;

  public final ImageView illustration;

  public final ImageView illustrationCheckmark;

  public final FrameLayout illustrationFrameLayout;

  public final TextView legalText;

  public final TextView messageOne;

  public final TextView messageTwo;

  public final TextView title;

  /**
   * Stores the views as given without null checks; only instances built through bind are known to
   * have every lookup succeed.
   */
  public FragmentConnectedAccountNetworkResponseBottomSheetBinding(NestedScrollView rootView,
      TextView disclaimer, MaterialButton goToWalletButton, ImageView illustration,
      ImageView illustrationCheckmark, FrameLayout illustrationFrameLayout, TextView legalText,
      TextView messageOne, TextView messageTwo, TextView title) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.goToWalletButton = goToWalletButton;
    this.illustration = illustration;
    this.illustrationCheckmark = illustrationCheckmark;
    this.illustrationFrameLayout = illustrationFrameLayout;
    this.legalText = legalText;
    this.messageOne = messageOne;
    this.messageTwo = messageTwo;
    this.title = title;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentConnectedAccountNetworkResponseBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_connected_account_network_response_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConnectedAccountNetworkResponseBottomSheetBinding bind(View rootView) {
    // id always holds the last resource id searched, so after a break it names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block to the error path; the block itself can
    // only end by returning.
    missingId: {
      id = R.id.disclaimer;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // view has this id.
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.goToWalletButton;
      MaterialButton goToWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (goToWalletButton == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.illustrationCheckmark;
      ImageView illustrationCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (illustrationCheckmark == null) {
        break missingId;
      }

      id = R.id.illustrationFrameLayout;
      FrameLayout illustrationFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrameLayout == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.messageOne;
      TextView messageOne = ViewBindings.findChildViewById(rootView, id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.messageTwo;
      TextView messageTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentConnectedAccountNetworkResponseBottomSheetBinding((NestedScrollView) rootView,
          disclaimer, goToWalletButton, illustration, illustrationCheckmark,
          illustrationFrameLayout, legalText, messageOne, messageTwo, title);
    }
    // Reached only after a break; for example, if disclaimer is found but goToWalletButton is not,
    // id still equals R.id.goToWalletButton and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
