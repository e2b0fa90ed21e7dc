/*
 * Holds typed references to the views of the activity_feed_settings layout, so calling code can
 * reach them without looking up ids itself. inflate creates the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id, casts it to its declared
 * type and passes them all to the constructor. The root must be a FrameLayout and every listed
 * child must be present, otherwise bind throws instead of returning a partial binding. Once built,
 * the binding only stores these references and keeps no other state.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.home.R;
import com.tornedex.btfe.ui.common.view.FormField;
import com.google.android.material.button.MaterialButton;

/**
 * The constructor accepts any values; only bind checks that none of the child views is null.
 */
public final class ActivityFeedSettingsBinding implements ViewBinding {
   /**
    * The layout's top-level view, returned by getRoot; the other fields are views found beneath it
    * by id.
    */
   public final FrameLayout rootView;
   public final ConstraintLayout container;
   public final View divider;
   public final RecyclerView feedSettings;
   public final ProgressBar findingLocationSpinner;
   public final ConstraintLayout fragmentContainer;
   public final TextView header;
   public final ImageView locationButton;
   public final TextView noResultBody;
   public final Group noResultGroup;
   public final TextView noResultHeader;
   public final ImageView noResultIcon;
   public final ProgressBar processingSpinner;
   public final FormField rangeFormField;
   public final MaterialButton saveButton;
   public final NestedScrollView scrollView;
   public final FormField zipFormField;

   public ActivityFeedSettingsBinding(FrameLayout rootView, ConstraintLayout container, View divider, RecyclerView feedSettings, ProgressBar findingLocationSpinner, ConstraintLayout fragmentContainer, TextView header, ImageView locationButton, TextView noResultBody, Group noResultGroup, TextView noResultHeader, ImageView noResultIcon, ProgressBar processingSpinner, FormField rangeFormField, MaterialButton saveButton, NestedScrollView scrollView, FormField zipFormField) {
      this.rootView = rootView;
      this.container = container;
      this.divider = divider;
      this.feedSettings = feedSettings;
      this.findingLocationSpinner = findingLocationSpinner;
      this.fragmentContainer = fragmentContainer;
      this.header = header;
      this.locationButton = locationButton;
      this.noResultBody = noResultBody;
      this.noResultGroup = noResultGroup;
      this.noResultHeader = noResultHeader;
      this.noResultIcon = noResultIcon;
      this.processingSpinner = processingSpinner;
      this.rangeFormField = rangeFormField;
      this.saveButton = saveButton;
      this.scrollView = scrollView;
      this.zipFormField = zipFormField;
   }

   /**
    * Callers attach this root, for example through setContentView, to display the bound layout.
    */
   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    */
   public static ActivityFeedSettingsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ActivityFeedSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attachToRoot false so the inflater can build layout params from
      // it without adding the view. Attaching is done separately below, so bind always receives
      // the layout's own root rather than the parent.
      View root = inflater.inflate(R.layout.activity_feed_settings, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Works on any already-inflated view whose tree matches the layout, not only on views coming
    * from inflate.
    */
   public static ActivityFeedSettingsBinding bind(View rootView) {
      // id is reassigned before each lookup. When a lookup fails it still holds the id that was
      // not found, so the code after the nested checks can report it.
      int id = R.id.container;
      // Each lookup is nested inside the previous success, so the first null result skips all
      // remaining lookups. A cast throws ClassCastException if a view with the right id has a
      // different type.
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
         id = R.id.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider != null) {
            id = R.id.feedSettings;
            RecyclerView feedSettings = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (feedSettings != null) {
               id = R.id.findingLocationSpinner;
               ProgressBar findingLocationSpinner = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
               if (findingLocationSpinner != null) {
                  id = R.id.fragmentContainer;
                  ConstraintLayout fragmentContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                  if (fragmentContainer != null) {
                     id = R.id.header;
                     TextView header = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (header != null) {
                        id = R.id.locationButton;
                        ImageView locationButton = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (locationButton != null) {
                           id = R.id.noResultBody;
                           TextView noResultBody = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (noResultBody != null) {
                              id = R.id.noResultGroup;
                              Group noResultGroup = (Group)ViewBindings.findChildViewById(rootView, id);
                              if (noResultGroup != null) {
                                 id = R.id.noResultHeader;
                                 TextView noResultHeader = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (noResultHeader != null) {
                                    id = R.id.noResultIcon;
                                    ImageView noResultIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (noResultIcon != null) {
                                       id = R.id.processingSpinner;
                                       ProgressBar processingSpinner = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                       if (processingSpinner != null) {
                                          id = R.id.rangeFormField;
                                          FormField rangeFormField = (FormField)ViewBindings.findChildViewById(rootView, id);
                                          if (rangeFormField != null) {
                                             id = R.id.saveButton;
                                             MaterialButton saveButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                                             if (saveButton != null) {
                                                id = R.id.scrollView;
                                                NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                   id = R.id.zipFormField;
                                                   FormField zipFormField = (FormField)ViewBindings.findChildViewById(rootView, id);
                                                   if (zipFormField != null) {
                                                      // Reached only when all sixteen lookups succeeded.
                                                      // The root cast requires the layout's top element to
                                                      // be a FrameLayout.
                                                      return new ActivityFeedSettingsBinding((FrameLayout)rootView, container, divider, feedSettings, findingLocationSpinner, fragmentContainer, header, locationButton, noResultBody, noResultGroup, noResultHeader, noResultIcon, processingSpinner, rangeFormField, saveButton, scrollView, zipFormField);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if container and divider are found but feedSettings is missing, id still equals
      // R.id.feedSettings. getResourceName then returns its full name in the
      // package:id/feedSettings form, and the message names that view.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null means a layout that no longer matches this binding
      // fails on the first bind.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
