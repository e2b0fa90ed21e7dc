/*
 * Typed view holder for the scan screen layout, whose root is a ConstraintLayout. inflate builds
 * the layout detached, optionally adds it to a parent, then passes the root to bind. bind looks up
 * 25 required children one at a time in a fixed order, plus one optional gradient, and throws on
 * the first required view that is missing. The binding keeps 28 public final references; rootView
 * and contentLayout both point to the same root object.
 */
package com.tornedex.btfe.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tornedex.btfe.scan.R;
import com.tornedex.btfe.scan.ui.view.CapturePositioningGuide;
import com.tornedex.btfe.scan.ui.view.FirstCapturePositioningGuide;
import com.tornedex.btfe.scan.ui.view.ReceiptScanner;
import com.tornedex.btfe.scan.ui.view.ScanBarButton;
import com.tornedex.btfe.scan.ui.view.ScanGuidanceAnimation;
import com.tornedex.btfe.ui.common.SnackBarView;

public final class ActivityScanBinding implements ViewBinding {
    /**
     * Same object as contentLayout, because bind passes the cast root into both constructor slots.
     * getRoot returns this field.
     */
    public final ConstraintLayout rootView;
    public final ScanBarButton addSectionButton;
    public final ScanBarButton backButton;
    public final ConstraintLayout bottomButtonBar;
    public final TextView cancelButton;
    public final SnackBarView cancelScanSnackBar;
    public final CapturePositioningGuide captureOverlay;
    public final ImageView capturedImagePreview;
    /**
     * Declared ninth among the fields but filled from the twentieth constructor parameter. It is
     * the root itself, not a child found by ID.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout dateReviewBottomBar;
    public final ScanBarButton dateReviewNoButton;
    public final SnackBarView dateReviewSnackbar;
    public final ScanBarButton dateReviewYesButton;
    public final FirstCapturePositioningGuide firstCaptureOverlay;
    /**
     * bind only requires that this view exists; nothing in this class starts or configures the
     * animation.
     */
    public final LottieAnimationView progressAnimation;
    public final FrameLayout progressPanel;
    public final ReceiptScanner receiptScanner;
    public final CardView receiptSection;
    public final ImageView receiptSectionImage;
    public final ImageView receiptSectionShadow;
    public final ScanGuidanceAnimation scanGuidanceAnimation;
    /**
     * May be null, since bind never requires this view. Code that uses it must check for null
     * first.
     */
    public final View scanGuidanceGradient;
    /**
     * Group is a ConstraintLayout helper that applies its own visibility to the views it
     * references, so toggling it affects several views at once. This class holds only the Group,
     * not a list of its members.
     */
    public final Group scanGuidanceGroup;
    public final RecyclerView scanResultsList;
    public final SnackBarView snackBarView;
    public final ScanBarButton submitButton;
    public final FrameLayout takePhotoButton;
    public final TextView toggleFlashButton;

    /**
     * Parameters do not follow field declaration order: contentLayout comes twentieth, right after
     * receiptSectionShadow. A view added to this class must go into the field list, this parameter
     * list and the call at the end of bind, all in matching positions.
     */
    public ActivityScanBinding(ConstraintLayout rootView, ScanBarButton addSectionButton, ScanBarButton backButton, ConstraintLayout bottomButtonBar, TextView cancelButton, SnackBarView cancelScanSnackBar, CapturePositioningGuide captureOverlay, ImageView capturedImagePreview, ConstraintLayout dateReviewBottomBar, ScanBarButton dateReviewNoButton, SnackBarView dateReviewSnackbar, ScanBarButton dateReviewYesButton, FirstCapturePositioningGuide firstCaptureOverlay, LottieAnimationView progressAnimation, FrameLayout progressPanel, ReceiptScanner receiptScanner, CardView receiptSection, ImageView receiptSectionImage, ImageView receiptSectionShadow, ConstraintLayout contentLayout, ScanGuidanceAnimation scanGuidanceAnimation, View scanGuidanceGradient, Group scanGuidanceGroup, RecyclerView scanResultsList, SnackBarView snackBarView, ScanBarButton submitButton, FrameLayout takePhotoButton, TextView toggleFlashButton) {
        this.rootView = rootView;
        this.addSectionButton = addSectionButton;
        this.backButton = backButton;
        this.bottomButtonBar = bottomButtonBar;
        this.cancelButton = cancelButton;
        this.cancelScanSnackBar = cancelScanSnackBar;
        this.captureOverlay = captureOverlay;
        this.capturedImagePreview = capturedImagePreview;
        this.dateReviewBottomBar = dateReviewBottomBar;
        this.dateReviewNoButton = dateReviewNoButton;
        this.dateReviewSnackbar = dateReviewSnackbar;
        this.dateReviewYesButton = dateReviewYesButton;
        this.firstCaptureOverlay = firstCaptureOverlay;
        this.progressAnimation = progressAnimation;
        this.progressPanel = progressPanel;
        this.receiptScanner = receiptScanner;
        this.receiptSection = receiptSection;
        this.receiptSectionImage = receiptSectionImage;
        this.receiptSectionShadow = receiptSectionShadow;
        this.contentLayout = contentLayout;
        this.scanGuidanceAnimation = scanGuidanceAnimation;
        this.scanGuidanceGradient = scanGuidanceGradient;
        this.scanGuidanceGroup = scanGuidanceGroup;
        this.scanResultsList = scanResultsList;
        this.snackBarView = snackBarView;
        this.submitButton = submitButton;
        this.takePhotoButton = takePhotoButton;
        this.toggleFlashButton = toggleFlashButton;
    }

    public static ActivityScanBinding bind(View rootView) {
        // For required views, id always holds the ID of the lookup in progress. A failed check
        // drops out of every nested if to the error code with id unchanged. With several views
        // missing, only the first in this order is reported; for example, addSectionButton is
        // reported before backButton.
        int id = R.id.addSectionButton;
        // findChildViewById is generic, so each assignment casts the found view to the declared
        // type. A view of another class under the ID throws ClassCastException instead of the
        // missing-view error.
        ScanBarButton addSectionButton = ViewBindings.findChildViewById(rootView, id);
        if (addSectionButton != null) {
            id = R.id.backButton;
            ScanBarButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.bottomButtonBar;
                // bottomButtonBar and dateReviewBottomBar are separate ConstraintLayouts, each
                // required under its own ID.
                ConstraintLayout bottomButtonBar = ViewBindings.findChildViewById(rootView, id);
                if (bottomButtonBar != null) {
                    id = R.id.cancelButton;
                    TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                    if (cancelButton != null) {
                        id = R.id.cancelScanSnackBar;
                        // cancelScanSnackBar, dateReviewSnackbar and snackBarView are three
                        // distinct SnackBarView lookups. Each must resolve to its own view, or
                        // binding stops at that one.
                        SnackBarView cancelScanSnackBar = ViewBindings.findChildViewById(rootView, id);
                        if (cancelScanSnackBar != null) {
                            id = R.id.captureOverlay;
                            // captureOverlay and firstCaptureOverlay use different guide classes,
                            // and each ID must resolve to a view of its own class.
                            CapturePositioningGuide captureOverlay = ViewBindings.findChildViewById(rootView, id);
                            if (captureOverlay != null) {
                                id = R.id.capturedImagePreview;
                                ImageView capturedImagePreview = ViewBindings.findChildViewById(rootView, id);
                                if (capturedImagePreview != null) {
                                    id = R.id.dateReviewBottomBar;
                                    ConstraintLayout dateReviewBottomBar = ViewBindings.findChildViewById(rootView, id);
                                    if (dateReviewBottomBar != null) {
                                        id = R.id.dateReviewNoButton;
                                        ScanBarButton dateReviewNoButton = ViewBindings.findChildViewById(rootView, id);
                                        if (dateReviewNoButton != null) {
                                            id = R.id.dateReviewSnackbar;
                                            SnackBarView dateReviewSnackbar = ViewBindings.findChildViewById(rootView, id);
                                            if (dateReviewSnackbar != null) {
                                                id = R.id.dateReviewYesButton;
                                                ScanBarButton dateReviewYesButton = ViewBindings.findChildViewById(rootView, id);
                                                if (dateReviewYesButton != null) {
                                                    id = R.id.firstCaptureOverlay;
                                                    FirstCapturePositioningGuide firstCaptureOverlay = ViewBindings.findChildViewById(rootView, id);
                                                    if (firstCaptureOverlay != null) {
                                                        id = R.id.progressAnimation;
                                                        LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
                                                        if (progressAnimation != null) {
                                                            id = R.id.progressPanel;
                                                            FrameLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
                                                            if (progressPanel != null) {
                                                                id = R.id.receiptScanner;
                                                                ReceiptScanner receiptScanner = ViewBindings.findChildViewById(rootView, id);
                                                                if (receiptScanner != null) {
                                                                    id = R.id.receiptSection;
                                                                    CardView receiptSection = ViewBindings.findChildViewById(rootView, id);
                                                                    if (receiptSection != null) {
                                                                        id = R.id.receiptSectionImage;
                                                                        ImageView receiptSectionImage = ViewBindings.findChildViewById(rootView, id);
                                                                        if (receiptSectionImage != null) {
                                                                            id = R.id.receiptSectionShadow;
                                                                            ImageView receiptSectionShadow = ViewBindings.findChildViewById(rootView, id);
                                                                            if (receiptSectionShadow != null) {
                                                                                // The root is cast only after the first eighteen
                                                                                // required views were found. If any of those is
                                                                                // missing, that view is reported; otherwise a root
                                                                                // that is not a ConstraintLayout throws
                                                                                // ClassCastException here.
                                                                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                                                id = R.id.scanGuidanceAnimation;
                                                                                ScanGuidanceAnimation scanGuidanceAnimation = ViewBindings.findChildViewById(rootView, id);
                                                                                if (scanGuidanceAnimation != null) {
                                                                                    // The gradient is optional and may be absent from the layout
                                                                                    View scanGuidanceGradient = ViewBindings.findChildViewById(rootView, R.id.scanGuidanceGradient);
                                                                                    // id is set again because the gradient lookup above
                                                                                    // skipped it. The error message can never name the
                                                                                    // gradient, since its absence is not an error.
                                                                                    id = R.id.scanGuidanceGroup;
                                                                                    Group scanGuidanceGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scanGuidanceGroup != null) {
                                                                                        id = R.id.scanResultsList;
                                                                                        RecyclerView scanResultsList = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (scanResultsList != null) {
                                                                                            id = R.id.snackBarView;
                                                                                            SnackBarView snackBarView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (snackBarView != null) {
                                                                                                id = R.id.submitButton;
                                                                                                ScanBarButton submitButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (submitButton != null) {
                                                                                                    id = R.id.takePhotoButton;
                                                                                                    FrameLayout takePhotoButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (takePhotoButton != null) {
                                                                                                        id = R.id.toggleFlashButton;
                                                                                                        TextView toggleFlashButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (toggleFlashButton != null) {
                                                                                                            // rootView and contentLayout both receive the same
                                                                                                            // cast root. At this point scanGuidanceGradient may
                                                                                                            // be null while every other child argument is
                                                                                                            // non-null.
                                                                                                            return new ActivityScanBinding(contentLayout, addSectionButton, backButton, bottomButtonBar, cancelButton, cancelScanSnackBar, captureOverlay, capturedImagePreview, dateReviewBottomBar, dateReviewNoButton, dateReviewSnackbar, dateReviewYesButton, firstCaptureOverlay, progressAnimation, progressPanel, receiptScanner, receiptSection, receiptSectionImage, receiptSectionShadow, contentLayout, scanGuidanceAnimation, scanGuidanceGradient, scanGuidanceGroup, scanResultsList, snackBarView, submitButton, takePhotoButton, toggleFlashButton);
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
        // Reached only after a required lookup returned null. getResourceName turns id into its
        // full resource name for the message; for example, a layout lacking only toggleFlashButton
        // passes every other check and reports that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly resolved binding is ever returned to callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityScanBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout params are not applied to any
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityScanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. The returned view
        // is the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is attached before bind, so a bind failure leaves it
        // already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
