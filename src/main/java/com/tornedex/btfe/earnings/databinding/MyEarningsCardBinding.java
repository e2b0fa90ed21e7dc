/*
 * Binds the my-earnings card: a FrameLayout for animation, an error panel with a title, a subtitle
 * and a refresh button, and a MyEarningsHistoryChartCard, all within a CardView root. bind
 * resolves the six children by id in a fixed order and throws naming the first missing one. So
 * every field of a returned instance refers to a view found under the root. inflate builds
 * view_my_earnings_card, attaches it only on request, and delegates to bind.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.tornedex.btfe.earnings.ui.view.MyEarningsHistoryChartCard;
import com.google.android.material.button.MaterialButton;

public final class MyEarningsCardBinding implements ViewBinding {
  public final FrameLayout animationContainer;

  /**
   * It is looked up apart from the three error views. All four are searched from the card root, so
   * their nesting inside one another is not checked.
   */
  public final ConstraintLayout errorContainer;

  public final MaterialButton errorRefreshButton;

  public final TextView errorSubtitle;

  public final TextView errorTitle;

  /**
   * A custom view type. If a child with this id has another class, the lookup fails with
   * ClassCastException rather than with the missing-view exception.
   */
  public final MyEarningsHistoryChartCard historyChartCard;

  public final CardView root;

  public MyEarningsCardBinding(final CardView root, final FrameLayout animationContainer,
      final ConstraintLayout errorContainer, final MaterialButton errorRefreshButton,
      final TextView errorSubtitle, final TextView errorTitle,
      final MyEarningsHistoryChartCard historyChartCard) {
    this.root = root;
    this.animationContainer = animationContainer;
    this.errorContainer = errorContainer;
    this.errorRefreshButton = errorRefreshButton;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.historyChartCard = historyChartCard;
  }

  /**
   * The order is animation container, error container, refresh button, subtitle, title, chart
   * card. id is overwritten before each lookup, so on a break it names the view just searched.
   */
  @NonNull
  public static MyEarningsCardBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorRefreshButton;
      MaterialButton errorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshButton == null) {
        break missingId;
      }

      id = R.id.errorSubtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.historyChartCard;
      MyEarningsHistoryChartCard historyChartCard = ViewBindings.findChildViewById(rootView, id);
      if (historyChartCard == null) {
        break missingId;
      }

      return new MyEarningsCardBinding((CardView) rootView, animationContainer, errorContainer,
          errorRefreshButton, errorSubtitle, errorTitle, historyChartCard);
    }
    // The resource name of the missing view, for example ending in id/historyChartCard when only
    // the chart is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflation passes attachToRoot false, so the explicit addView below is the only place the card
   * gets attached.
   */
  @NonNull
  public static MyEarningsCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_my_earnings_card, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
