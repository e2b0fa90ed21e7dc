/*
 * Binds a Lottie guidance animation and its caption text. inflate adds the layout's views into
 * parent and binds parent, so rootView is the caller's container and both children are found
 * inside it. If both children are absent, bind throws naming the animation ID.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.scan.R;

public final class ScanGuidanceAnimationBinding implements ViewBinding {
  public final View rootView;

  /**
   * Held as a LottieAnimationView, so callers can control playback through it directly once bound.
   */
  public final LottieAnimationView guidanceAnimation;

  public final TextView guidanceText;

  public ScanGuidanceAnimationBinding(View rootView, LottieAnimationView guidanceAnimation,
      TextView guidanceText) {
    this.rootView = rootView;
    this.guidanceAnimation = guidanceAnimation;
    this.guidanceText = guidanceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanGuidanceAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches to parent; the returned view equals parent and is not needed.
    inflater.inflate(R.layout.view_scan_guidance_animation, parent);
    return bind(parent);
  }

  @NonNull
  public static ScanGuidanceAnimationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.guidanceAnimation;
      LottieAnimationView guidanceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guidanceAnimation == null) {
        break missingId;
      }

      id = R.id.guidanceText;
      TextView guidanceText = ViewBindings.findChildViewById(rootView, id);
      if (guidanceText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type containing both children is accepted.
      return new ScanGuidanceAnimationBinding(rootView, guidanceAnimation, guidanceText);
    }
    // id is the last ID tried, so a missing caption with a present animation yields
    // R.id.guidanceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
