/*
 * Binds a scan result item made of a FrameLayout root and a result image. bind looks up only the
 * image. The container field is taken from the root, so resultContainer and rootView always refer
 * to the same FrameLayout.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class ScanResultHolderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView resultImage;

  /**
   * This is the same object as rootView, so changes made through either field affect one view.
   */
  public final FrameLayout resultContainer;

  public ScanResultHolderBinding(FrameLayout rootView, ImageView resultImage,
      FrameLayout resultContainer) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanResultHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root, while parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_holder_scan_result, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanResultHolderBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // The root view doubles as the result container.
      FrameLayout resultContainer = (FrameLayout) rootView;

      // A root that is not a FrameLayout has already thrown ClassCastException at the
      // resultContainer cast before this line.
      return new ScanResultHolderBinding((FrameLayout) rootView, resultImage, resultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
