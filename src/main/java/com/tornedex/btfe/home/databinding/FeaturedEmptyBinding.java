/*
 * Binds the empty-feed layout, whose root is a single FeedErrorView, so bind performs no child
 * lookups.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.FeedErrorView;

public final class FeaturedEmptyBinding implements ViewBinding {
  @NonNull
  public final FeedErrorView rootView;

  /**
   * The same object as rootView, exposed under its own name as other bindings expose their
   * children.
   */
  @NonNull
  public final FeedErrorView feedErrorView;

  public FeaturedEmptyBinding(@NonNull FeedErrorView rootView,
      @NonNull FeedErrorView feedErrorView) {
    this.rootView = rootView;
    this.feedErrorView = feedErrorView;
  }

  @Override
  @NonNull
  public FeedErrorView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FeaturedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_featured_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedEmptyBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the error view
    FeedErrorView feedErrorView = (FeedErrorView) rootView;
    // The cast above throws ClassCastException if the root is not a FeedErrorView. Past it, both
    // fields receive the same instance.
    return new FeaturedEmptyBinding(feedErrorView, feedErrorView);
  }
}
