/*
 * Holds typed references to the views of the fragment_scan_reminders layout, so callers can reach
 * them without doing their own lookups. These include the seven weekday CheckedTextViews, a
 * NumberPicker, a SwitchCompat, dividers, texts, a progress container and a submit button. inflate
 * builds the layout, can attach it to a parent, and then passes the layout's own root to bind.
 * bind finds 30 child views by ID in alphabetical order of ID name through one nested chain of
 * null checks. It builds the binding only when all 30 are present; otherwise it throws a
 * NullPointerException naming the first ID it failed to find.
 */
package com.tornedex.btfe.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornedex.btfe.account.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding with getRoot narrowed to ConstraintLayout; beyond lookup and construction
 * it holds no logic, and its fields never change once set.
 */
public final class ScanRemindersBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; it is not looked up by ID, and each of the
     * other 30 fields is searched for beneath it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Bound to the ID container, not containerLayout; it is the first lookup in bind, so a layout
     * lacking it reports container before any other missing view.
     */
    public final ConstraintLayout containerLayout;
    /**
     * Typed as LinearLayout; a view of another class under this ID makes bind throw
     * ClassCastException at the assignment instead of the missing-view exception.
     */
    public final LinearLayout customFieldsRoot;
    /**
     * This and the other three divider fields are plain Views, so any view class with the right ID
     * satisfies bind; only their presence is checked.
     */
    public final View scanRemindersBottomDivider;
    public final View scanRemindersCustomizeDivider;
    public final ConstraintLayout scanRemindersCustomizeRow;
    public final TextView scanRemindersCustomizeTitle;
    /**
     * Typed as SwitchCompat, so callers can read and set its checked state without a cast; the
     * binding itself sets nothing on it.
     */
    public final SwitchCompat scanRemindersCustomizeToggle;
    public final View scanRemindersDaysDivider;
    /**
     * The seven weekday views are separate CheckedTextView fields; both fields and lookups follow
     * alphabetical order, so Friday comes first and Wednesday last, not calendar order.
     */
    public final CheckedTextView scanRemindersDaysFriday;
    public final ConstraintLayout scanRemindersDaysGroup;
    public final CheckedTextView scanRemindersDaysMonday;
    public final ConstraintLayout scanRemindersDaysRow;
    public final CheckedTextView scanRemindersDaysSaturday;
    public final TextView scanRemindersDaysSelection;
    public final CheckedTextView scanRemindersDaysSunday;
    public final CheckedTextView scanRemindersDaysThursday;
    public final TextView scanRemindersDaysTitle;
    public final CheckedTextView scanRemindersDaysTuesday;
    public final CheckedTextView scanRemindersDaysWednesday;
    public final TextView scanRemindersFooter;
    public final TextView scanRemindersMessage;
    /**
     * Typed as ConstraintLayout, not as a progress widget; bind only checks that a
     * ConstraintLayout with this ID exists.
     */
    public final ConstraintLayout scanRemindersProgress;
    /**
     * From the Material library; as with the other typed fields, a view of another class under
     * this ID fails the cast in bind.
     */
    public final FloatingActionButton scanRemindersSubmitButton;
    public final TextView scanRemindersSubtitle;
    /**
     * The only FrameLayout in this binding; like the time row, spinner and texts, it is held as an
     * independent field with no link to the others.
     */
    public final FrameLayout scanRemindersTimeRoot;
    public final ConstraintLayout scanRemindersTimeRow;
    public final TextView scanRemindersTimeSelection;
    /**
     * Typed as NumberPicker, so its range and current value are reachable without a cast; the
     * binding configures none of them.
     */
    public final NumberPicker scanRemindersTimeSpinner;
    public final TextView scanRemindersTimeTitle;
    public final View scanRemindersTopDivider;

    /**
     * Stores the 31 references as given, with no null or type checks; only bind guarantees they
     * are non-null, so a binding built by calling this directly has no such guarantee.
     */
    public ScanRemindersBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
            LinearLayout customFieldsRoot, View scanRemindersBottomDivider,
            View scanRemindersCustomizeDivider, ConstraintLayout scanRemindersCustomizeRow,
            TextView scanRemindersCustomizeTitle, SwitchCompat scanRemindersCustomizeToggle,
            View scanRemindersDaysDivider, CheckedTextView scanRemindersDaysFriday,
            ConstraintLayout scanRemindersDaysGroup, CheckedTextView scanRemindersDaysMonday,
            ConstraintLayout scanRemindersDaysRow, CheckedTextView scanRemindersDaysSaturday,
            TextView scanRemindersDaysSelection, CheckedTextView scanRemindersDaysSunday,
            CheckedTextView scanRemindersDaysThursday, TextView scanRemindersDaysTitle,
            CheckedTextView scanRemindersDaysTuesday, CheckedTextView scanRemindersDaysWednesday,
            TextView scanRemindersFooter, TextView scanRemindersMessage,
            ConstraintLayout scanRemindersProgress, FloatingActionButton scanRemindersSubmitButton,
            TextView scanRemindersSubtitle, FrameLayout scanRemindersTimeRoot,
            ConstraintLayout scanRemindersTimeRow, TextView scanRemindersTimeSelection,
            NumberPicker scanRemindersTimeSpinner, TextView scanRemindersTimeTitle,
            View scanRemindersTopDivider) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.customFieldsRoot = customFieldsRoot;
        this.scanRemindersBottomDivider = scanRemindersBottomDivider;
        this.scanRemindersCustomizeDivider = scanRemindersCustomizeDivider;
        this.scanRemindersCustomizeRow = scanRemindersCustomizeRow;
        this.scanRemindersCustomizeTitle = scanRemindersCustomizeTitle;
        this.scanRemindersCustomizeToggle = scanRemindersCustomizeToggle;
        this.scanRemindersDaysDivider = scanRemindersDaysDivider;
        this.scanRemindersDaysFriday = scanRemindersDaysFriday;
        this.scanRemindersDaysGroup = scanRemindersDaysGroup;
        this.scanRemindersDaysMonday = scanRemindersDaysMonday;
        this.scanRemindersDaysRow = scanRemindersDaysRow;
        this.scanRemindersDaysSaturday = scanRemindersDaysSaturday;
        this.scanRemindersDaysSelection = scanRemindersDaysSelection;
        this.scanRemindersDaysSunday = scanRemindersDaysSunday;
        this.scanRemindersDaysThursday = scanRemindersDaysThursday;
        this.scanRemindersDaysTitle = scanRemindersDaysTitle;
        this.scanRemindersDaysTuesday = scanRemindersDaysTuesday;
        this.scanRemindersDaysWednesday = scanRemindersDaysWednesday;
        this.scanRemindersFooter = scanRemindersFooter;
        this.scanRemindersMessage = scanRemindersMessage;
        this.scanRemindersProgress = scanRemindersProgress;
        this.scanRemindersSubmitButton = scanRemindersSubmitButton;
        this.scanRemindersSubtitle = scanRemindersSubtitle;
        this.scanRemindersTimeRoot = scanRemindersTimeRoot;
        this.scanRemindersTimeRow = scanRemindersTimeRow;
        this.scanRemindersTimeSelection = scanRemindersTimeSelection;
        this.scanRemindersTimeSpinner = scanRemindersTimeSpinner;
        this.scanRemindersTimeTitle = scanRemindersTimeTitle;
        this.scanRemindersTopDivider = scanRemindersTopDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates and binds in one call; a null parent works only with attachToParent false, because
     * the attach step calls parent.addView.
     */
    public static ScanRemindersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs; parent
        // is still passed so that layout params can be generated for that root.
        View root = inflater.inflate(R.layout.fragment_scan_reminders, parent, false);
        // Attaching happens before bind, so if a required view is missing, the layout is already
        // in parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds 30 views through 30 nested null checks; each level runs only after the previous view
     * was found, so evaluation stops at the first null and later IDs are never searched.
     */
    public static ScanRemindersBinding bind(View rootView) {
        // viewId is updated before every lookup and never after it, so on any failure it names
        // exactly the lookup that returned null.
        int viewId = R.id.container;
        // findChildViewById searches beneath rootView, returns null when no descendant has the ID,
        // and its result is cast to the local's type on assignment.
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (containerLayout != null) {
            viewId = R.id.customFieldsRoot;
            LinearLayout customFieldsRoot = ViewBindings.findChildViewById(rootView, viewId);
            if (customFieldsRoot != null) {
                viewId = R.id.scanRemindersBottomDivider;
                View scanRemindersBottomDivider = ViewBindings.findChildViewById(rootView, viewId);
                if (scanRemindersBottomDivider != null) {
                    viewId = R.id.scanRemindersCustomizeDivider;
                    View scanRemindersCustomizeDivider = ViewBindings.findChildViewById(rootView, viewId);
                    if (scanRemindersCustomizeDivider != null) {
                        viewId = R.id.scanRemindersCustomizeRow;
                        ConstraintLayout scanRemindersCustomizeRow = ViewBindings.findChildViewById(rootView, viewId);
                        if (scanRemindersCustomizeRow != null) {
                            viewId = R.id.scanRemindersCustomizeTitle;
                            TextView scanRemindersCustomizeTitle = ViewBindings.findChildViewById(rootView, viewId);
                            if (scanRemindersCustomizeTitle != null) {
                                viewId = R.id.scanRemindersCustomizeToggle;
                                SwitchCompat scanRemindersCustomizeToggle = ViewBindings.findChildViewById(rootView, viewId);
                                if (scanRemindersCustomizeToggle != null) {
                                    viewId = R.id.scanRemindersDaysDivider;
                                    View scanRemindersDaysDivider = ViewBindings.findChildViewById(rootView, viewId);
                                    if (scanRemindersDaysDivider != null) {
                                        // The weekday lookups start here and are interleaved with
                                        // other IDs by alphabetical order: Friday, then Monday,
                                        // Saturday, Sunday, Thursday, Tuesday and Wednesday. For
                                        // example, if both Monday and Tuesday are missing, the
                                        // error names Monday.
                                        viewId = R.id.scanRemindersDaysFriday;
                                        CheckedTextView scanRemindersDaysFriday = ViewBindings.findChildViewById(rootView, viewId);
                                        if (scanRemindersDaysFriday != null) {
                                            viewId = R.id.scanRemindersDaysGroup;
                                            ConstraintLayout scanRemindersDaysGroup = ViewBindings.findChildViewById(rootView, viewId);
                                            if (scanRemindersDaysGroup != null) {
                                                viewId = R.id.scanRemindersDaysMonday;
                                                CheckedTextView scanRemindersDaysMonday = ViewBindings.findChildViewById(rootView, viewId);
                                                if (scanRemindersDaysMonday != null) {
                                                    viewId = R.id.scanRemindersDaysRow;
                                                    ConstraintLayout scanRemindersDaysRow = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (scanRemindersDaysRow != null) {
                                                        viewId = R.id.scanRemindersDaysSaturday;
                                                        CheckedTextView scanRemindersDaysSaturday = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (scanRemindersDaysSaturday != null) {
                                                            viewId = R.id.scanRemindersDaysSelection;
                                                            TextView scanRemindersDaysSelection = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (scanRemindersDaysSelection != null) {
                                                                viewId = R.id.scanRemindersDaysSunday;
                                                                CheckedTextView scanRemindersDaysSunday = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (scanRemindersDaysSunday != null) {
                                                                    viewId = R.id.scanRemindersDaysThursday;
                                                                    CheckedTextView scanRemindersDaysThursday = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (scanRemindersDaysThursday != null) {
                                                                        viewId = R.id.scanRemindersDaysTitle;
                                                                        TextView scanRemindersDaysTitle = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (scanRemindersDaysTitle != null) {
                                                                            viewId = R.id.scanRemindersDaysTuesday;
                                                                            CheckedTextView scanRemindersDaysTuesday = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (scanRemindersDaysTuesday != null) {
                                                                                viewId = R.id.scanRemindersDaysWednesday;
                                                                                CheckedTextView scanRemindersDaysWednesday = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (scanRemindersDaysWednesday != null) {
                                                                                    viewId = R.id.scanRemindersFooter;
                                                                                    TextView scanRemindersFooter = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (scanRemindersFooter != null) {
                                                                                        viewId = R.id.scanRemindersMessage;
                                                                                        TextView scanRemindersMessage = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (scanRemindersMessage != null) {
                                                                                            // The footer, message and progress checks come after
                                                                                            // all seven weekdays, so a missing footer is
                                                                                            // reported only when every earlier ID was found.
                                                                                            viewId = R.id.scanRemindersProgress;
                                                                                            ConstraintLayout scanRemindersProgress = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (scanRemindersProgress != null) {
                                                                                                // The submit button is the 23rd of the 30 lookups;
                                                                                                // the subtitle and the five time views come after
                                                                                                // it.
                                                                                                viewId = R.id.scanRemindersSubmitButton;
                                                                                                FloatingActionButton scanRemindersSubmitButton =
                                                                                                        ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (scanRemindersSubmitButton != null) {
                                                                                                    viewId = R.id.scanRemindersSubtitle;
                                                                                                    TextView scanRemindersSubtitle = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (scanRemindersSubtitle != null) {
                                                                                                        // The five time views are found next in alphabetical
                                                                                                        // order: root, row, selection, spinner and title.
                                                                                                        viewId = R.id.scanRemindersTimeRoot;
                                                                                                        FrameLayout scanRemindersTimeRoot = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (scanRemindersTimeRoot != null) {
                                                                                                            viewId = R.id.scanRemindersTimeRow;
                                                                                                            ConstraintLayout scanRemindersTimeRow = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (scanRemindersTimeRow != null) {
                                                                                                                viewId = R.id.scanRemindersTimeSelection;
                                                                                                                TextView scanRemindersTimeSelection =
                                                                                                                        ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (scanRemindersTimeSelection != null) {
                                                                                                                    viewId = R.id.scanRemindersTimeSpinner;
                                                                                                                    NumberPicker scanRemindersTimeSpinner =
                                                                                                                            ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (scanRemindersTimeSpinner != null) {
                                                                                                                        viewId = R.id.scanRemindersTimeTitle;
                                                                                                                        TextView scanRemindersTimeTitle =
                                                                                                                                ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                        if (scanRemindersTimeTitle != null) {
                                                                                                                            // The 30th and last lookup; a missing top divider is
                                                                                                                            // reported only when all 29 earlier views were
                                                                                                                            // found.
                                                                                                                            viewId = R.id.scanRemindersTopDivider;
                                                                                                                            View scanRemindersTopDivider =
                                                                                                                                    ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                            if (scanRemindersTopDivider != null) {
                                                                                                                                // The root cast runs only after all lookups succeed,
                                                                                                                                // so a root that holds every child but is not a
                                                                                                                                // ConstraintLayout fails here with
                                                                                                                                // ClassCastException rather than with the
                                                                                                                                // missing-view exception.
                                                                                                                                return new ScanRemindersBinding(
                                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                                        containerLayout,
                                                                                                                                        customFieldsRoot,
                                                                                                                                        scanRemindersBottomDivider,
                                                                                                                                        scanRemindersCustomizeDivider,
                                                                                                                                        scanRemindersCustomizeRow,
                                                                                                                                        scanRemindersCustomizeTitle,
                                                                                                                                        scanRemindersCustomizeToggle,
                                                                                                                                        scanRemindersDaysDivider,
                                                                                                                                        scanRemindersDaysFriday,
                                                                                                                                        scanRemindersDaysGroup,
                                                                                                                                        scanRemindersDaysMonday,
                                                                                                                                        scanRemindersDaysRow,
                                                                                                                                        scanRemindersDaysSaturday,
                                                                                                                                        scanRemindersDaysSelection,
                                                                                                                                        scanRemindersDaysSunday,
                                                                                                                                        scanRemindersDaysThursday,
                                                                                                                                        scanRemindersDaysTitle,
                                                                                                                                        scanRemindersDaysTuesday,
                                                                                                                                        scanRemindersDaysWednesday,
                                                                                                                                        scanRemindersFooter,
                                                                                                                                        scanRemindersMessage,
                                                                                                                                        scanRemindersProgress,
                                                                                                                                        scanRemindersSubmitButton,
                                                                                                                                        scanRemindersSubtitle,
                                                                                                                                        scanRemindersTimeRoot,
                                                                                                                                        scanRemindersTimeRow,
                                                                                                                                        scanRemindersTimeSelection,
                                                                                                                                        scanRemindersTimeSpinner,
                                                                                                                                        scanRemindersTimeTitle,
                                                                                                                                        scanRemindersTopDivider);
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
        // Reached only when some lookup returned null. For example, with container and
        // customFieldsRoot present but scanRemindersBottomDivider absent, viewId holds
        // R.id.scanRemindersBottomDivider, and the message carries the full name that
        // getResourceName returns for it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
