/*
 * Holds typed references to the views of the credit-note layout under its ConstraintLayout root.
 * Callers get an instance from inflate, which builds the view_give_credit_note layout and hands
 * its root to bind, or by calling bind on a view they already have. bind looks up every child by
 * id in a fixed order and throws on the first one it cannot find. Because of that, a returned
 * instance never holds a null field.
 */
package com.tornedex.btfe.earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.earnings.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class GiveCreditNoteBinding implements ViewBinding {
  public final TextView addNoteLabel;

  public final SwitchMaterial addNoteSwitch;

  public final LinearLayout clickableRoot;

  public final ImageView closeIcon;

  public final CardView closeIconRoot;

  public final TextView noteCharacterCount;

  public final EditText noteField;

  /**
   * A ConstraintLayout Group draws nothing itself, and setting its visibility changes the
   * visibility of every view it references, so those views can be shown or hidden as a unit.
   */
  public final Group noteFieldGroup;

  public final LinearLayout noteRoot;

  public final ConstraintLayout root;

  /**
   * Only assigns; it does no lookups or null checks, so bind is the path that makes sure each
   * reference is present.
   */
  public GiveCreditNoteBinding(final ConstraintLayout root, final TextView addNoteLabel,
      final SwitchMaterial addNoteSwitch, final LinearLayout clickableRoot,
      final ImageView closeIcon, final CardView closeIconRoot, final TextView noteCharacterCount,
      final EditText noteField, final Group noteFieldGroup, final LinearLayout noteRoot) {
    this.root = root;
    this.addNoteLabel = addNoteLabel;
    this.addNoteSwitch = addNoteSwitch;
    this.clickableRoot = clickableRoot;
    this.closeIcon = closeIcon;
    this.closeIconRoot = closeIconRoot;
    this.noteCharacterCount = noteCharacterCount;
    this.noteField = noteField;
    this.noteFieldGroup = noteFieldGroup;
    this.noteRoot = noteRoot;
  }

  /**
   * The ids are tried in declaration order, and id always holds the one just tried, so after a
   * break it names the view that was not found. A root that is not a ConstraintLayout gets past
   * the lookups and then fails at the cast with ClassCastException.
   */
  @NonNull
  public static GiveCreditNoteBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.addNoteLabel;
      TextView addNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (addNoteLabel == null) {
        break missingId;
      }

      id = R.id.addNoteSwitch;
      SwitchMaterial addNoteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (addNoteSwitch == null) {
        break missingId;
      }

      id = R.id.clickableRoot;
      LinearLayout clickableRoot = ViewBindings.findChildViewById(rootView, id);
      if (clickableRoot == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.closeIconRoot;
      CardView closeIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (closeIconRoot == null) {
        break missingId;
      }

      id = R.id.noteCharacterCount;
      TextView noteCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (noteCharacterCount == null) {
        break missingId;
      }

      id = R.id.noteField;
      EditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = R.id.noteFieldGroup;
      Group noteFieldGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteFieldGroup == null) {
        break missingId;
      }

      id = R.id.noteRoot;
      LinearLayout noteRoot = ViewBindings.findChildViewById(rootView, id);
      if (noteRoot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new GiveCreditNoteBinding((ConstraintLayout) rootView, addNoteLabel, addNoteSwitch,
          clickableRoot, closeIcon, closeIconRoot, noteCharacterCount, noteField, noteFieldGroup,
          noteRoot);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message ends
    // in something like id/noteField rather than a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout params. The view is
   * added afterward only when attachToParent is true, and bind then runs on the new root either
   * way.
   */
  @NonNull
  public static GiveCreditNoteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_give_credit_note, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
