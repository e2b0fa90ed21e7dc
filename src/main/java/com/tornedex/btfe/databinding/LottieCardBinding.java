/*
 * Wraps a layout whose only required view is a LottieAnimationView. inflate adds the layout's
 * views into the given parent and binds against that parent, so root is the parent. bind throws
 * naming the ID if lottieView cannot be found under the root.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.R;

import java.util.Objects;

public final class LottieCardBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LottieAnimationView lottieView;

  public LottieCardBinding(@NonNull View rootView, @NonNull LottieAnimationView lottieView) {
    this.root = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LottieCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LottieCardBinding(rootView, lottieView);
    }
    // Reached only when the lookup above broke out; getResourceName turns the ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LottieCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_lottie_card, parent);
    return bind(parent);
  }
}
