/*
 * Holds typed references to the views of the fragment_school_search layout, so callers need no id
 * lookups of their own. inflate builds the view tree from that layout and hands its root to bind.
 * bind finds thirty-nine descendants by id, one after another, and passes them with the root to
 * the constructor, and getRoot then returns that root. bind throws an exception naming the first
 * id it cannot find, so a binding built through bind holds every view, and its final fields keep
 * pointing at the tree it was built from.
 */
package com.tornedex.btfe.changeschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.changeschool.R;
import com.tornedex.btfe.changeschool.ui.map.SuspendingMapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field besides
 * rootView is a descendant of that root found by id, and none is the root itself, because the
 * lookup searches only below it.
 */
public final class FragmentSchoolSearchBinding implements ViewBinding {
  /**
   * Set from the first descendant with id backButton in child order. When bind succeeds, this
   * field and all the others below are non-null, because bind throws before it calls the
   * constructor if any lookup returns null.
   */
  public final ImageView backButton;

  public final Space bottomSystemBarsSpace;

  public final FrameLayout bottomSystemBarsSpaceContainer;

  /**
   * The field is typed as Space, but the lookup in bind is an unchecked generic call. A view with
   * this id of any other class therefore fails with ClassCastException where bind assigns it, not
   * with the missing-view exception.
   */
  public final Space centerGuide;

  public final CardView currentLocationButton;

  public final ImageView currentLocationIcon;

  public final ProgressBar currentLocationLoadingSpinner;

  public final TextView emptyHelpLabel;

  public final NestedScrollView emptyResultsScrollView;

  public final TextView emptySubtitle;

  public final TextView emptyTitle;

  public final LinearLayout findASchoolContainer;

  public final ImageView findASchoolImage;

  public final TextView findASchoolSubtitle;

  public final TextView findASchoolTitle;

  public final Space imeMinusBottomSystemBarsSpace;

  public final FrameLayout imeMinusBottomSystemBarsSpaceContainer;

  public final Space imeSpace;

  public final FrameLayout imeSpaceContainer;

  /**
   * SuspendingMapView is a project class. The view found under id map must be that class or a
   * subclass, otherwise bind stops with ClassCastException at its assignment.
   */
  public final SuspendingMapView map;

  public final TextView resultsHeader;

  /**
   * Typed as plain View, so any view class carrying the id resultsHeaderBorder is accepted; the
   * same holds for searchContainerScrim, selectSchoolButtonGradient and statusBarBackground.
   */
  public final View resultsHeaderBorder;

  public final ProgressBar resultsProgressBar;

  /**
   * bind only finds this view and sets nothing on it, such as an adapter or layout manager; that
   * setup is left to the code that uses the binding.
   */
  public final RecyclerView resultsRecyclerView;

  public final ConstraintLayout resultsSheet;

  public final ProgressBar schoolSearchLoadingSpinner;

  public final NestedScrollView scrollView;

  /**
   * Each field is looked up from the root on its own. bind checks that the id exists somewhere
   * below the root but not where in the tree it sits, so moving a view within the layout keeps
   * this binding working as long as its id and class stay the same.
   */
  public final MotionLayout scrollViewContainer;

  public final MaterialButton searchAreaButton;

  public final ProgressBar searchAreaProgressBar;

  public final CardView searchBox;

  public final ConstraintLayout searchContainer;

  public final View searchContainerScrim;

  public final EditText searchTextField;

  /**
   * ExtendedFloatingActionButton and MaterialButton come from the Material Components library, so
   * the layout must use those classes or subclasses for these ids or bind throws
   * ClassCastException.
   */
  public final ExtendedFloatingActionButton selectSchoolButton;

  public final View selectSchoolButtonGradient;

  public final Space selectSchoolButtonSpace;

  public final ProgressBar selectSchoolProgressBar;

  public final View statusBarBackground;

  /**
   * The same object bind received, cast to ConstraintLayout. getRoot returns it unchanged, and
   * every other field is a descendant of it.
   */
  public final ConstraintLayout rootView;

  /**
   * Stores each argument as given, without null or type checks; bind is the path that guarantees
   * non-null views. After rootView the parameters follow the ids in alphabetical order, the order
   * bind passes them in. Many neighbours share a type such as TextView, ProgressBar, Space or
   * FrameLayout, so two swapped arguments still compile and silently bind the wrong views.
   */
  public FragmentSchoolSearchBinding(ConstraintLayout rootView, ImageView backButton, Space bottomSystemBarsSpace, FrameLayout bottomSystemBarsSpaceContainer, Space centerGuide, CardView currentLocationButton, ImageView currentLocationIcon, ProgressBar currentLocationLoadingSpinner, TextView emptyHelpLabel, NestedScrollView emptyResultsScrollView, TextView emptySubtitle, TextView emptyTitle, LinearLayout findASchoolContainer, ImageView findASchoolImage, TextView findASchoolSubtitle, TextView findASchoolTitle, Space imeMinusBottomSystemBarsSpace, FrameLayout imeMinusBottomSystemBarsSpaceContainer, Space imeSpace, FrameLayout imeSpaceContainer, SuspendingMapView map, TextView resultsHeader, View resultsHeaderBorder, ProgressBar resultsProgressBar, RecyclerView resultsRecyclerView, ConstraintLayout resultsSheet, ProgressBar schoolSearchLoadingSpinner, NestedScrollView scrollView, MotionLayout scrollViewContainer, MaterialButton searchAreaButton, ProgressBar searchAreaProgressBar, CardView searchBox, ConstraintLayout searchContainer, View searchContainerScrim, EditText searchTextField, ExtendedFloatingActionButton selectSchoolButton, View selectSchoolButtonGradient, Space selectSchoolButtonSpace, ProgressBar selectSchoolProgressBar, View statusBarBackground) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSystemBarsSpace = bottomSystemBarsSpace;
    this.bottomSystemBarsSpaceContainer = bottomSystemBarsSpaceContainer;
    this.centerGuide = centerGuide;
    this.currentLocationButton = currentLocationButton;
    this.currentLocationIcon = currentLocationIcon;
    this.currentLocationLoadingSpinner = currentLocationLoadingSpinner;
    this.emptyHelpLabel = emptyHelpLabel;
    this.emptyResultsScrollView = emptyResultsScrollView;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.findASchoolContainer = findASchoolContainer;
    this.findASchoolImage = findASchoolImage;
    this.findASchoolSubtitle = findASchoolSubtitle;
    this.findASchoolTitle = findASchoolTitle;
    this.imeMinusBottomSystemBarsSpace = imeMinusBottomSystemBarsSpace;
    this.imeMinusBottomSystemBarsSpaceContainer = imeMinusBottomSystemBarsSpaceContainer;
    this.imeSpace = imeSpace;
    this.imeSpaceContainer = imeSpaceContainer;
    this.map = map;
    this.resultsHeader = resultsHeader;
    this.resultsHeaderBorder = resultsHeaderBorder;
    this.resultsProgressBar = resultsProgressBar;
    this.resultsRecyclerView = resultsRecyclerView;
    this.resultsSheet = resultsSheet;
    this.schoolSearchLoadingSpinner = schoolSearchLoadingSpinner;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
    this.searchAreaButton = searchAreaButton;
    this.searchAreaProgressBar = searchAreaProgressBar;
    this.searchBox = searchBox;
    this.searchContainer = searchContainer;
    this.searchContainerScrim = searchContainerScrim;
    this.searchTextField = searchTextField;
    this.selectSchoolButton = selectSchoolButton;
    this.selectSchoolButtonGradient = selectSchoolButtonGradient;
    this.selectSchoolButtonSpace = selectSchoolButtonSpace;
    this.selectSchoolProgressBar = selectSchoolProgressBar;
    this.statusBarBackground = statusBarBackground;
  }

  /**
   * Looks up the 39 views in a fixed order, each lookup nested inside the success of the one
   * before, and calls the constructor only from the innermost branch. A null result skips every
   * remaining lookup and falls out to the throw, so only the first missing id is reported even
   * when several are missing. For example, if backButton is found but bottomSystemBarsSpace is
   * not, i holds R.id.bottomSystemBarsSpace when the message is built. A duplicated id resolves to
   * the first match in child order.
   */
  public static FragmentSchoolSearchBinding bind(View rootView) {
    // i keeps the id of the last lookup, so a missing view can be named in the exception
    int i = R.id.backButton;
    // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails on
    // this first lookup and the message names backButton.
    ImageView backButton = ViewBindings.findChildViewById(rootView, i);
    if (backButton != null) {
      // i is assigned before each lookup rather than after, which keeps it equal to the id that
      // just failed when control reaches the throw.
      i = R.id.bottomSystemBarsSpace;
      Space bottomSystemBarsSpace = ViewBindings.findChildViewById(rootView, i);
      if (bottomSystemBarsSpace != null) {
        i = R.id.bottomSystemBarsSpaceContainer;
        FrameLayout bottomSystemBarsSpaceContainer = ViewBindings.findChildViewById(rootView, i);
        if (bottomSystemBarsSpaceContainer != null) {
          i = R.id.centerGuide;
          Space centerGuide = ViewBindings.findChildViewById(rootView, i);
          if (centerGuide != null) {
            i = R.id.currentLocationButton;
            CardView currentLocationButton = ViewBindings.findChildViewById(rootView, i);
            if (currentLocationButton != null) {
              i = R.id.currentLocationIcon;
              ImageView currentLocationIcon = ViewBindings.findChildViewById(rootView, i);
              if (currentLocationIcon != null) {
                i = R.id.currentLocationLoadingSpinner;
                ProgressBar currentLocationLoadingSpinner = ViewBindings.findChildViewById(rootView, i);
                if (currentLocationLoadingSpinner != null) {
                  i = R.id.emptyHelpLabel;
                  TextView emptyHelpLabel = ViewBindings.findChildViewById(rootView, i);
                  if (emptyHelpLabel != null) {
                    i = R.id.emptyResultsScrollView;
                    NestedScrollView emptyResultsScrollView = ViewBindings.findChildViewById(rootView, i);
                    if (emptyResultsScrollView != null) {
                      i = R.id.emptySubtitle;
                      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, i);
                      if (emptySubtitle != null) {
                        i = R.id.emptyTitle;
                        TextView emptyTitle = ViewBindings.findChildViewById(rootView, i);
                        if (emptyTitle != null) {
                          i = R.id.findASchoolContainer;
                          LinearLayout findASchoolContainer = ViewBindings.findChildViewById(rootView, i);
                          if (findASchoolContainer != null) {
                            i = R.id.findASchoolImage;
                            ImageView findASchoolImage = ViewBindings.findChildViewById(rootView, i);
                            if (findASchoolImage != null) {
                              i = R.id.findASchoolSubtitle;
                              TextView findASchoolSubtitle = ViewBindings.findChildViewById(rootView, i);
                              if (findASchoolSubtitle != null) {
                                i = R.id.findASchoolTitle;
                                TextView findASchoolTitle = ViewBindings.findChildViewById(rootView, i);
                                if (findASchoolTitle != null) {
                                  i = R.id.imeMinusBottomSystemBarsSpace;
                                  Space imeMinusBottomSystemBarsSpace = ViewBindings.findChildViewById(rootView, i);
                                  if (imeMinusBottomSystemBarsSpace != null) {
                                    i = R.id.imeMinusBottomSystemBarsSpaceContainer;
                                    FrameLayout imeMinusBottomSystemBarsSpaceContainer = ViewBindings.findChildViewById(rootView, i);
                                    if (imeMinusBottomSystemBarsSpaceContainer != null) {
                                      i = R.id.imeSpace;
                                      Space imeSpace = ViewBindings.findChildViewById(rootView, i);
                                      if (imeSpace != null) {
                                        i = R.id.imeSpaceContainer;
                                        FrameLayout imeSpaceContainer = ViewBindings.findChildViewById(rootView, i);
                                        if (imeSpaceContainer != null) {
                                          i = R.id.map;
                                          SuspendingMapView map = ViewBindings.findChildViewById(rootView, i);
                                          if (map != null) {
                                            i = R.id.resultsHeader;
                                            TextView resultsHeader = ViewBindings.findChildViewById(rootView, i);
                                            if (resultsHeader != null) {
                                              i = R.id.resultsHeaderBorder;
                                              View resultsHeaderBorder = ViewBindings.findChildViewById(rootView, i);
                                              if (resultsHeaderBorder != null) {
                                                i = R.id.resultsProgressBar;
                                                ProgressBar resultsProgressBar = ViewBindings.findChildViewById(rootView, i);
                                                if (resultsProgressBar != null) {
                                                  i = R.id.resultsRecyclerView;
                                                  RecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, i);
                                                  if (resultsRecyclerView != null) {
                                                    i = R.id.resultsSheet;
                                                    ConstraintLayout resultsSheet = ViewBindings.findChildViewById(rootView, i);
                                                    if (resultsSheet != null) {
                                                      i = R.id.schoolSearchLoadingSpinner;
                                                      ProgressBar schoolSearchLoadingSpinner = ViewBindings.findChildViewById(rootView, i);
                                                      if (schoolSearchLoadingSpinner != null) {
                                                        i = R.id.scrollView;
                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
                                                        if (scrollView != null) {
                                                          i = R.id.scrollViewContainer;
                                                          MotionLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, i);
                                                          if (scrollViewContainer != null) {
                                                            i = R.id.searchAreaButton;
                                                            MaterialButton searchAreaButton = ViewBindings.findChildViewById(rootView, i);
                                                            if (searchAreaButton != null) {
                                                              i = R.id.searchAreaProgressBar;
                                                              ProgressBar searchAreaProgressBar = ViewBindings.findChildViewById(rootView, i);
                                                              if (searchAreaProgressBar != null) {
                                                                i = R.id.searchBox;
                                                                CardView searchBox = ViewBindings.findChildViewById(rootView, i);
                                                                if (searchBox != null) {
                                                                  i = R.id.searchContainer;
                                                                  ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, i);
                                                                  if (searchContainer != null) {
                                                                    i = R.id.searchContainerScrim;
                                                                    View searchContainerScrim = ViewBindings.findChildViewById(rootView, i);
                                                                    if (searchContainerScrim != null) {
                                                                      i = R.id.searchTextField;
                                                                      EditText searchTextField = ViewBindings.findChildViewById(rootView, i);
                                                                      if (searchTextField != null) {
                                                                        i = R.id.selectSchoolButton;
                                                                        ExtendedFloatingActionButton selectSchoolButton = ViewBindings.findChildViewById(rootView, i);
                                                                        if (selectSchoolButton != null) {
                                                                          i = R.id.selectSchoolButtonGradient;
                                                                          View selectSchoolButtonGradient = ViewBindings.findChildViewById(rootView, i);
                                                                          if (selectSchoolButtonGradient != null) {
                                                                            i = R.id.selectSchoolButtonSpace;
                                                                            Space selectSchoolButtonSpace = ViewBindings.findChildViewById(rootView, i);
                                                                            if (selectSchoolButtonSpace != null) {
                                                                              i = R.id.selectSchoolProgressBar;
                                                                              ProgressBar selectSchoolProgressBar = ViewBindings.findChildViewById(rootView, i);
                                                                              if (selectSchoolProgressBar != null) {
                                                                                i = R.id.statusBarBackground;
                                                                                View statusBarBackground = ViewBindings.findChildViewById(rootView, i);
                                                                                // This is the last lookup. Only when it too succeeds
                                                                                // does the cast of rootView to ConstraintLayout run,
                                                                                // so a root of another class passes all 39 lookups
                                                                                // and then throws ClassCastException instead of the
                                                                                // missing-view exception.
                                                                                if (statusBarBackground != null)
                                                                                  return new FragmentSchoolSearchBinding((ConstraintLayout)rootView, backButton, bottomSystemBarsSpace, bottomSystemBarsSpaceContainer, centerGuide, currentLocationButton, currentLocationIcon, currentLocationLoadingSpinner, emptyHelpLabel, emptyResultsScrollView, emptySubtitle, emptyTitle, findASchoolContainer, findASchoolImage, findASchoolSubtitle, findASchoolTitle, imeMinusBottomSystemBarsSpace, imeMinusBottomSystemBarsSpaceContainer, imeSpace, imeSpaceContainer, map, resultsHeader, resultsHeaderBorder, resultsProgressBar, resultsRecyclerView, resultsSheet, schoolSearchLoadingSpinner, scrollView, scrollViewContainer, searchAreaButton, searchAreaProgressBar, searchBox, searchContainer, searchContainerScrim, searchTextField, selectSchoolButton, selectSchoolButtonGradient, selectSchoolButtonSpace, selectSchoolProgressBar, statusBarBackground);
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
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName turns the numeric id into its
    // full resource name for the message, and throws Resources.NotFoundException itself if the
    // root's resources do not know the id. The exception type is NullPointerException even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  /**
   * Inflates fragment_school_search and binds it. parent must be non-null when attachToParent is
   * true, since the view is then added with parent.addView. With attachToParent false, parent may
   * be null and the caller attaches the returned root.
   */
  public static FragmentSchoolSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build layout params for the root from parent when
    // parent is non-null. It also returns the inflated root rather than parent, which is what bind
    // needs; attaching happens on the next line instead.
    View view = inflater.inflate(R.layout.fragment_school_search, parent, false);
    // addView uses the layout params created during inflation. It runs before bind, so when bind
    // throws, the incomplete view is already attached to parent.
    if (attachToParent)
      parent.addView(view);
    // Any missing-view or class-cast failure in bind propagates to the caller from here.
    return bind(view);
  }

  /**
   * Returns the ConstraintLayout stored by the constructor, a narrower type than the View the
   * interface declares, so callers get ConstraintLayout methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
