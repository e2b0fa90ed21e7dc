/*
 * Binds the credit-option row, a LinearLayout holding a check-box image and a name text. bind
 * requires both children, and inflate creates the view_give_credit_option layout and then
 * delegates to bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;

public final class GiveCreditOptionBinding implements ViewBinding {
  /**
   * Not a separate child: bind fills it with the root view itself, so container and root are the
   * same LinearLayout.
   */
  public final LinearLayout container;

  public final ImageView creditOptionCheckBox;

  public final TextView creditOptionName;

  public final LinearLayout root;

  public GiveCreditOptionBinding(final LinearLayout root, final ImageView creditOptionCheckBox,
      final TextView creditOptionName, final LinearLayout container) {
    this.root = root;
    this.creditOptionCheckBox = creditOptionCheckBox;
    this.creditOptionName = creditOptionName;
    this.container = container;
  }

  /**
   * Only the two children are searched. A root that is not a LinearLayout fails at the casts with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public static GiveCreditOptionBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.creditOptionCheckBox;
      ImageView creditOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (creditOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.creditOptionName;
      TextView creditOptionName = ViewBindings.findChildViewById(rootView, id);
      if (creditOptionName == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new GiveCreditOptionBinding((LinearLayout) rootView, creditOptionCheckBox,
          creditOptionName, container);
    }
    // Converts the failing id to its resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is used only for layout params during inflation, and the row is added to it only when
   * attachToParent is true.
   */
  @NonNull
  public static GiveCreditOptionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_give_credit_option, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
