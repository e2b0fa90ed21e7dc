/*
 * Wraps a tooltip layout that has a single required TextView. inflate places the layout's views
 * into the given parent and binds to that parent, so root is the parent. bind fails with the
 * tooltipText resource name if the text view is absent.
 */
package com.tornedex.btfe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.R;

import java.util.Objects;

public final class TooltipBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView tooltipText;

  public TooltipBinding(@NonNull View rootView, @NonNull TextView tooltipText) {
    this.root = rootView;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      return new TooltipBinding(rootView, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_tooltip, parent);
    return bind(parent);
  }
}
