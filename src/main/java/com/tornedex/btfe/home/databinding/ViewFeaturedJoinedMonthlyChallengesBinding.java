/*
 * Binds the view_featured_joined_monthly_challenges layout: a ConstraintLayout root holding text
 * views, images, a card, a Lottie confetti animation, a MonthlyChallengesProgressBarView and a
 * guideline. inflate creates the tree and hands its root to bind. bind looks up eleven children in
 * a fixed order, stops at the first missing one and reports its id. Several field names are
 * shorter than their ids, so a field cannot be found by searching for its id name. For example,
 * body comes from joinedMonthlyChallengesBody and guideline comes from guidelineRight.
 */
package com.tornedex.btfe.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.home.R;
import com.tornedex.btfe.home.ui.view.MonthlyChallengesProgressBarView;

/**
 * The constructor accepts any values; only bind checks that every child is present.
 */
public final class ViewFeaturedJoinedMonthlyChallengesBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView completeImage;
   /**
    * Taken from R.id.guidelineRight. A Guideline positions other views in a ConstraintLayout and
    * draws nothing itself.
    */
   public final Guideline guideline;
   public final TextView body;
   public final LinearLayout cardAnimationRoot;
   /**
    * cardRoot comes from joinedMonthlyChallengesCardRoot, and cardAnimationRoot from
    * joinedMonthlyChallengesCardAnimationRoot.
    */
   public final CardView cardRoot;
   public final TextView title;
   /**
    * Taken from R.id.monthlyChallengesConfettiBurst.
    */
   public final LottieAnimationView confettiBurst;
   public final ImageView monthlyImage;
   public final MonthlyChallengesProgressBarView progressBar;
   public final TextView status;
   public final FrameLayout progressStart;

   public ViewFeaturedJoinedMonthlyChallengesBinding(ConstraintLayout rootView, ImageView completeImage, Guideline guideline, TextView body, LinearLayout cardAnimationRoot, CardView cardRoot, TextView title, LottieAnimationView confettiBurst, ImageView monthlyImage, MonthlyChallengesProgressBarView progressBar, TextView status, FrameLayout progressStart) {
      this.rootView = rootView;
      this.completeImage = completeImage;
      this.guideline = guideline;
      this.body = body;
      this.cardAnimationRoot = cardAnimationRoot;
      this.cardRoot = cardRoot;
      this.title = title;
      this.confettiBurst = confettiBurst;
      this.monthlyImage = monthlyImage;
      this.progressBar = progressBar;
      this.status = status;
      this.progressStart = progressStart;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * When attachToParent is true, parent must not be null, since attaching calls parent.addView.
    */
   public static ViewFeaturedJoinedMonthlyChallengesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.view_featured_joined_monthly_challenges, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Ids are checked in this order: completeImage, guidelineRight, then the four
    * joinedMonthlyChallenges views, then the four monthlyChallenges views, and finally
    * progressStart.
    */
   public static ViewFeaturedJoinedMonthlyChallengesBinding bind(View rootView) {
      int id = R.id.completeImage;
      ImageView completeImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (completeImage != null) {
         // The id differs from the field name, so the error message for a missing guideline names
         // guidelineRight.
         id = R.id.guidelineRight;
         Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
         if (guideline != null) {
            id = R.id.joinedMonthlyChallengesBody;
            TextView body = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
               id = R.id.joinedMonthlyChallengesCardAnimationRoot;
               LinearLayout cardAnimationRoot = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (cardAnimationRoot != null) {
                  id = R.id.joinedMonthlyChallengesCardRoot;
                  CardView cardRoot = (CardView)ViewBindings.findChildViewById(rootView, id);
                  if (cardRoot != null) {
                     id = R.id.joinedMonthlyChallengesTitle;
                     TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                     if (title != null) {
                        id = R.id.monthlyChallengesConfettiBurst;
                        LottieAnimationView confettiBurst = (LottieAnimationView)ViewBindings.findChildViewById(rootView, id);
                        if (confettiBurst != null) {
                           id = R.id.monthlyChallengesImage;
                           ImageView monthlyImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if (monthlyImage != null) {
                              id = R.id.monthlyChallengesProgressBar;
                              // The cast ties this id to the custom
                              // MonthlyChallengesProgressBarView type. Any other view class under
                              // this id throws ClassCastException.
                              MonthlyChallengesProgressBarView progressBar = (MonthlyChallengesProgressBarView)ViewBindings.findChildViewById(rootView, id);
                              if (progressBar != null) {
                                 id = R.id.monthlyChallengesStatus;
                                 TextView status = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (status != null) {
                                    id = R.id.progressStart;
                                    FrameLayout progressStart = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (progressStart != null) {
                                       // Reached only with all eleven children found. The root
                                       // cast requires the layout's top element to be a
                                       // ConstraintLayout.
                                       return new ViewFeaturedJoinedMonthlyChallengesBinding((ConstraintLayout)rootView, completeImage, guideline, body, cardAnimationRoot, cardRoot, title, confettiBurst, monthlyImage, progressBar, status, progressStart);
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

      // Example: if everything through monthlyChallengesStatus exists but progressStart is
      // missing, id is R.id.progressStart, and the message names progressStart.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
