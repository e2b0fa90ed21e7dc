/*
 * Binds the upload bottom sheet: a title, a divider, and two TextViews for files and images
 * upload, under a ConstraintLayout root. inflate creates the sheet detached, optionally appends it
 * to parent and binds the new root. bind checks divider, filesUpload, imagesUpload and title in
 * that order, and throws naming the first absent one.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.scan.R;

public final class UploadBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView filesUpload;

  @NonNull
  public final TextView imagesUpload;

  @NonNull
  public final TextView title;

  public UploadBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView filesUpload, @NonNull TextView imagesUpload, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.filesUpload = filesUpload;
    this.imagesUpload = imagesUpload;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the sheet's own root because attachToRoot is false; parent may be null when not
    // attaching.
    View root = inflater.inflate(R.layout.fragment_upload_bottom_sheet, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, since parent is dereferenced only on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID falls through to the exception below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filesUpload;
      TextView filesUpload = ViewBindings.findChildViewById(rootView, id);
      if (filesUpload == null) {
        break missingId;
      }

      id = R.id.imagesUpload;
      TextView imagesUpload = ViewBindings.findChildViewById(rootView, id);
      if (imagesUpload == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children are found.
      return new UploadBottomSheetBinding((ConstraintLayout) rootView, divider, filesUpload,
          imagesUpload, title);
    }
    // For example, a layout with divider and filesUpload but no imagesUpload or title reports
    // R.id.imagesUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
