/*
 * Wraps a layout whose root is itself a RecyclerView, so rootView and recyclerView are the same
 * object and there are no children to look up; bind only checks for null and casts.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornedex.btfe.account.R;

public final class LegacyInviteFriendsBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  public LegacyInviteFriendsBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static LegacyInviteFriendsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legacy_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LegacyInviteFriendsBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding holding
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LegacyInviteFriendsBinding((RecyclerView) rootView, recyclerView);
  }
}
