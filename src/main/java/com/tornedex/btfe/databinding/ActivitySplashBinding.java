/*
 * Binds the splash layout, whose FrameLayout root holds an ImageView, a LottieAnimationView and a
 * TextView found by id. inflate() builds the layout and passes the root to bind(). bind() looks up
 * the three views in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. The resulting object exposes the views as final fields.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView versionName;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.logo = logo;
    this.lottieAnimationView = lottieAnimationView;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view.
    // For example, if logo and lottieAnimationView exist but versionName does not, id equals
    // R.id.versionName when the block exits and no binding is created.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a FrameLayout throws ClassCastException even
      // when all three views were found.
      return new ActivitySplashBinding((FrameLayout) rootView, logo, lottieAnimationView,
          versionName);
    }
    // Turns the numeric id into its resource name, so the message reads "Missing required view
    // with ID: com.tornedex.btfe:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
