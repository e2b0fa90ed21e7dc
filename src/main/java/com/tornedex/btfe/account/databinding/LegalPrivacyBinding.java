/*
 * Binds a ConstraintLayout-rooted screen to one MaterialButton and four SettingsRow views, all of
 * them required. inflate builds the tree and passes it to bind. bind looks up the five IDs in
 * order, returning the binding when all exist and otherwise throwing a NullPointerException that
 * names the first missing ID.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.tornedex.btfe.account.ui.view.SettingsRow;
import com.google.android.material.button.MaterialButton;

public final class LegalPrivacyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton ccpaRightsButton;

  /**
   * A view found under this ID that is not a SettingsRow throws ClassCastException in bind rather
   * than the missing-view error.
   */
  public final SettingsRow manageCookiesRow;

  public final SettingsRow privacyPolicyRow;

  public final SettingsRow termsOfUseRow;

  public final SettingsRow yourPrivacyChoicesRow;

  /**
   * Holds references only; the four SettingsRow parameters share a type, so their order must match
   * this signature exactly.
   */
  public LegalPrivacyBinding(ConstraintLayout rootView, MaterialButton ccpaRightsButton,
      SettingsRow manageCookiesRow, SettingsRow privacyPolicyRow, SettingsRow termsOfUseRow,
      SettingsRow yourPrivacyChoicesRow) {
    this.rootView = rootView;
    this.ccpaRightsButton = ccpaRightsButton;
    this.manageCookiesRow = manageCookiesRow;
    this.privacyPolicyRow = privacyPolicyRow;
    this.termsOfUseRow = termsOfUseRow;
    this.yourPrivacyChoicesRow = yourPrivacyChoicesRow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LegalPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout parameters while the layout
    // root is what gets returned.
    View root = inflater.inflate(R.layout.fragment_legal_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LegalPrivacyBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ccpaRightsButton;
      MaterialButton ccpaRightsButton = ViewBindings.findChildViewById(rootView, id);
      if (ccpaRightsButton == null) {
        break missingId;
      }

      // Runs only if ccpaRightsButton was found; a missing manageCookiesRow stops the lookups here
      // and skips the three later rows.
      id = R.id.manageCookiesRow;
      SettingsRow manageCookiesRow = ViewBindings.findChildViewById(rootView, id);
      if (manageCookiesRow == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRow;
      SettingsRow privacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRow == null) {
        break missingId;
      }

      id = R.id.termsOfUseRow;
      SettingsRow termsOfUseRow = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseRow == null) {
        break missingId;
      }

      id = R.id.yourPrivacyChoicesRow;
      SettingsRow yourPrivacyChoicesRow = ViewBindings.findChildViewById(rootView, id);
      if (yourPrivacyChoicesRow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with ClassCastException
      // here.
      return new LegalPrivacyBinding((ConstraintLayout) rootView, ccpaRightsButton, manageCookiesRow,
          privacyPolicyRow, termsOfUseRow, yourPrivacyChoicesRow);
    }
    // id holds the ID of the failed lookup, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
