/*
 * Builds a typed handle on one inflated screen. inflate creates the layout, then finds 34 child
 * views by resource id, each lookup nested inside the null check of the one before. It passes the
 * root plus 33 of those views to the constructor, which only stores them in public final fields.
 * Any lookup that returns null leaves the nesting and reaches the shared throw at the end, which
 * reports the id held in missingId at that moment. A binding therefore exists only when every
 * required view was found.
 */
package app.stream;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui_kit.PatientCheckerCell;
import com.h43.jalrarix.ui_kit.RoundImageSelector;
import com.h43.jalrarix.ui_kit.Switch;
import com.h43.jalrarix.ui_kit.TwoLineCell;

import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding {
    /**
     * The object inflate got back from the inflater, cast to CoordinatorLayout. Every other field
     * was found among its descendants, and it is what the caller adds to a hierarchy.
     */
    @NonNull
    public final CoordinatorLayout root;
    /**
     * An androidx SwitchCompat, a different view and class from toggle further down, which uses
     * the imported Switch widget; changing one does not affect the other.
     */
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final AppBar appBar;
    /**
     * A FrameLayout found by id under root; it is unrelated to the parent argument of inflate.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RoundImageSelector avatarSelector;
    /**
     * A LinearLayout found by id; views added to it at runtime are not tracked by any field of
     * this binding.
     */
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RoundImageSelector photoSelector;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TwoLineCell firstCell;
    /**
     * A TextView with its own id, looked up between firstCell and secondCell; it is stored
     * separately from the cells.
     */
    @NonNull
    public final TextView firstCellText;
    @NonNull
    public final TwoLineCell secondCell;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TwoLineCell thirdCell;
    @NonNull
    public final TwoLineCell fourthCell;
    @NonNull
    public final TwoLineCell fifthCell;
    @NonNull
    public final TwoLineCell sixthCell;
    @NonNull
    public final TextView sectionTitle;
    /**
     * Last of the seven TwoLineCell fields. Its lookup comes after sectionTitle, so it is reported
     * missing only once every earlier view in the chain exists.
     */
    @NonNull
    public final TwoLineCell seventhCell;
    /**
     * The four Button fields are found in two pairs: primaryButton and secondaryButton right after
     * the barrier, thirdButton and fourthButton near the end of the chain.
     */
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final PatientCheckerCell checkerCell;
    /**
     * The imported Switch widget, not android.widget.Switch; a view of the platform class under
     * this id would fail the cast in inflate.
     */
    @NonNull
    public final Switch toggle;
    /**
     * A SwipeRefreshLayout child of root, not the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Button thirdButton;
    /**
     * A ConstraintLayout Group: setting its visibility applies it to the views the group
     * references in the layout.
     */
    @NonNull
    public final Group group;
    /**
     * A TextView with its own id and a separate field from group; whether the group references it
     * is decided by the layout, not here.
     */
    @NonNull
    public final TextView groupLabel;
    @NonNull
    public final Button fourthButton;
    /**
     * Found by the last lookup in inflate, so a layout missing only this view still runs all 33
     * earlier lookups before failing.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Stores each argument in the same-named field. Parameters follow field order, and inflate's
     * final call must match them position by position. With ten TextView, seven TwoLineCell and
     * four Button parameters, a misplaced argument of the same type still compiles.
     */
    public SettingsScreenBinding(
        @NonNull final CoordinatorLayout root,
        @NonNull final SwitchCompat switchView,
        @NonNull final TextView primaryText,
        @NonNull final TextView secondaryText,
        @NonNull final AppBar appBar,
        @NonNull final FrameLayout container,
        @NonNull final RoundImageSelector avatarSelector,
        @NonNull final LinearLayout listContainer,
        @NonNull final RoundImageSelector photoSelector,
        @NonNull final TextView nameText,
        @NonNull final TwoLineCell firstCell,
        @NonNull final TextView firstCellText,
        @NonNull final TwoLineCell secondCell,
        @NonNull final View firstDivider,
        @NonNull final View secondDivider,
        @NonNull final TwoLineCell thirdCell,
        @NonNull final TwoLineCell fourthCell,
        @NonNull final TwoLineCell fifthCell,
        @NonNull final TwoLineCell sixthCell,
        @NonNull final TextView sectionTitle,
        @NonNull final TwoLineCell seventhCell,
        @NonNull final Button primaryButton,
        @NonNull final Button secondaryButton,
        @NonNull final TextView firstLabel,
        @NonNull final TextView secondLabel,
        @NonNull final TextView thirdLabel,
        @NonNull final PatientCheckerCell checkerCell,
        @NonNull final Switch toggle,
        @NonNull final SwipeRefreshLayout refreshLayout,
        @NonNull final Button thirdButton,
        @NonNull final Group group,
        @NonNull final TextView groupLabel,
        @NonNull final Button fourthButton,
        @NonNull final TextView footerText
    ) {
        // Each field is final, so these assignments are the only place it is set; the binding
        // never replaces a view after construction.
        this.root = root;
        this.switchView = switchView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.appBar = appBar;
        this.container = container;
        this.avatarSelector = avatarSelector;
        this.listContainer = listContainer;
        this.photoSelector = photoSelector;
        this.nameText = nameText;
        this.firstCell = firstCell;
        this.firstCellText = firstCellText;
        this.secondCell = secondCell;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
        this.fifthCell = fifthCell;
        this.sixthCell = sixthCell;
        this.sectionTitle = sectionTitle;
        this.seventhCell = seventhCell;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.checkerCell = checkerCell;
        this.toggle = toggle;
        this.refreshLayout = refreshLayout;
        this.thirdButton = thirdButton;
        this.group = group;
        this.groupLabel = groupLabel;
        this.fourthButton = fourthButton;
        this.footerText = footerText;
    }

    /**
     * Inflates with attachToRoot false, so parent, when given, only supplies layout parameters and
     * the caller must add root to a hierarchy itself. With a null parent, the root's layout_
     * attributes from XML are not applied. Returns a binding only if all lookups succeed;
     * otherwise throws NullPointerException.
     */
    @NonNull
    public static SettingsScreenBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        // root stays a plain View until the final cast; all lookups below search under it, not
        // under parent.
        final View root = inflater.inflate(2131624135, parent, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131427379;
        // This first lookup uses the id missingId was already initialized to, so a failure here
        // falls straight through to the throw with the right id.
        final SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(root, 2131427379);
        // Each level repeats one pattern: missingId is set to the next id, that id is looked up,
        // and only a non-null result opens the next level. Example: if switchView and primaryText
        // are found but secondaryText is not, missingId was last set to the third id, so the
        // exception names that resource.
        if (switchView != null) {
            missingId = 2131427380;
            final TextView primaryText = (TextView) ViewBindings.findChildViewById(root, 2131427380);
            if (primaryText != null) {
                // Lookups run in a fixed order, so when several views are missing only the first
                // in this order is reported. Each later one shows up only after the earlier ones
                // are restored.
                missingId = 2131427428;
                final TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, 2131427428);
                if (secondaryText != null) {
                    missingId = 2131427462;
                    // If a view exists under this id but is not an AppBar, the cast throws
                    // ClassCastException here instead of the missing-view exception. A changed
                    // widget type and a removed view therefore fail differently.
                    final AppBar appBar = (AppBar) ViewBindings.findChildViewById(root, 2131427462);
                    if (appBar != null) {
                        missingId = 2131427942;
                        final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, 2131427942);
                        if (container != null) {
                            missingId = 2131427958;
                            final RoundImageSelector avatarSelector = (RoundImageSelector) ViewBindings.findChildViewById(root, 2131427958);
                            if (avatarSelector != null) {
                                missingId = 2131427988;
                                final LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131427988);
                                if (listContainer != null) {
                                    missingId = 2131427989;
                                    // Same class as avatarSelector; the two are told apart only by
                                    // their ids, so exchanging the ids in the layout would swap
                                    // the fields without any error.
                                    final RoundImageSelector photoSelector = (RoundImageSelector) ViewBindings.findChildViewById(root, 2131427989);
                                    if (photoSelector != null) {
                                        missingId = 2131427991;
                                        final TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131427991);
                                        if (nameText != null) {
                                            missingId = 2131428110;
                                            final TwoLineCell firstCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428110);
                                            if (firstCell != null) {
                                                missingId = 2131428111;
                                                final TextView firstCellText = (TextView) ViewBindings.findChildViewById(root, 2131428111);
                                                if (firstCellText != null) {
                                                    missingId = 2131428112;
                                                    final TwoLineCell secondCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428112);
                                                    if (secondCell != null) {
                                                        missingId = 2131428130;
                                                        // No cast here, so any view class with this id
                                                        // passes; that is why firstDivider and secondDivider
                                                        // are typed View.
                                                        final View firstDivider = ViewBindings.findChildViewById(root, 2131428130);
                                                        if (firstDivider != null) {
                                                            missingId = 2131428131;
                                                            final View secondDivider = ViewBindings.findChildViewById(root, 2131428131);
                                                            if (secondDivider != null) {
                                                                missingId = 2131428144;
                                                                final TwoLineCell thirdCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428144);
                                                                if (thirdCell != null) {
                                                                    missingId = 2131428145;
                                                                    final TwoLineCell fourthCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428145);
                                                                    if (fourthCell != null) {
                                                                        missingId = 2131428146;
                                                                        final TwoLineCell fifthCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428146);
                                                                        if (fifthCell != null) {
                                                                            missingId = 2131428147;
                                                                            final TwoLineCell sixthCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428147);
                                                                            if (sixthCell != null) {
                                                                                missingId = 2131428148;
                                                                                final TextView sectionTitle = (TextView) ViewBindings.findChildViewById(root, 2131428148);
                                                                                if (sectionTitle != null) {
                                                                                    missingId = 2131428326;
                                                                                    final TwoLineCell seventhCell = (TwoLineCell) ViewBindings.findChildViewById(root, 2131428326);
                                                                                    if (seventhCell != null) {
                                                                                        missingId = 2131428426;
                                                                                        // The barrier is required like every other view, yet
                                                                                        // its result is only compared with null and then
                                                                                        // dropped. No field keeps it, but removing it from
                                                                                        // the layout still makes inflate throw with its id.
                                                                                        if ((Barrier) ViewBindings.findChildViewById(root, 2131428426) != null) {
                                                                                            missingId = 2131428433;
                                                                                            final Button primaryButton = (Button) ViewBindings.findChildViewById(root, 2131428433);
                                                                                            if (primaryButton != null) {
                                                                                                missingId = 2131428434;
                                                                                                final Button secondaryButton = (Button) ViewBindings.findChildViewById(root, 2131428434);
                                                                                                if (secondaryButton != null) {
                                                                                                    missingId = 2131428435;
                                                                                                    final TextView firstLabel = (TextView) ViewBindings.findChildViewById(root, 2131428435);
                                                                                                    if (firstLabel != null) {
                                                                                                        missingId = 2131428436;
                                                                                                        final TextView secondLabel = (TextView) ViewBindings.findChildViewById(root, 2131428436);
                                                                                                        if (secondLabel != null) {
                                                                                                            missingId = 2131428437;
                                                                                                            final TextView thirdLabel = (TextView) ViewBindings.findChildViewById(root, 2131428437);
                                                                                                            if (thirdLabel != null) {
                                                                                                                missingId = 2131428488;
                                                                                                                final PatientCheckerCell checkerCell = (PatientCheckerCell) ViewBindings.findChildViewById(root, 2131428488);
                                                                                                                if (checkerCell != null) {
                                                                                                                    missingId = 2131428507;
                                                                                                                    final Switch toggle = (Switch) ViewBindings.findChildViewById(root, 2131428507);
                                                                                                                    if (toggle != null) {
                                                                                                                        missingId = 2131428559;
                                                                                                                        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, 2131428559);
                                                                                                                        if (refreshLayout != null) {
                                                                                                                            missingId = 2131428651;
                                                                                                                            final Button thirdButton = (Button) ViewBindings.findChildViewById(root, 2131428651);
                                                                                                                            if (thirdButton != null) {
                                                                                                                                missingId = 2131428652;
                                                                                                                                final Group group = (Group) ViewBindings.findChildViewById(root, 2131428652);
                                                                                                                                if (group != null) {
                                                                                                                                    missingId = 2131428653;
                                                                                                                                    final TextView groupLabel = (TextView) ViewBindings.findChildViewById(root, 2131428653);
                                                                                                                                    if (groupLabel != null) {
                                                                                                                                        missingId = 2131428659;
                                                                                                                                        final Button fourthButton = (Button) ViewBindings.findChildViewById(root, 2131428659);
                                                                                                                                        if (fourthButton != null) {
                                                                                                                                            missingId = 2131428946;
                                                                                                                                            // Innermost lookup: only when footerText is also
                                                                                                                                            // found does control reach the constructor call, the
                                                                                                                                            // single successful exit.
                                                                                                                                            final TextView footerText = (TextView) ViewBindings.findChildViewById(root, 2131428946);
                                                                                                                                            if (footerText != null) {
                                                                                                                                                // root is cast to CoordinatorLayout only here, after
                                                                                                                                                // every child was found, so a root of another class
                                                                                                                                                // passes all 34 lookups and then throws
                                                                                                                                                // ClassCastException. Arguments go in the
                                                                                                                                                // constructor's parameter order, and the barrier is
                                                                                                                                                // not among them.
                                                                                                                                                return new SettingsScreenBinding((CoordinatorLayout) root, switchView, primaryText, secondaryText, appBar, container, avatarSelector, listContainer, photoSelector, nameText, firstCell, firstCellText, secondCell, firstDivider, secondDivider, thirdCell, fourthCell, fifthCell, sixthCell, sectionTitle, seventhCell, primaryButton, secondaryButton, firstLabel, secondLabel, thirdLabel, checkerCell, toggle, refreshLayout, thirdButton, group, groupLabel, fourthButton, footerText);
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
        // Reached from any failed check, with missingId holding the id of the lookup that returned
        // null. getResourceName gives the full name in package:type/entry form, and throws
        // Resources.NotFoundException instead if the id has no name in root's resources.
        final String name = root.getResources().getResourceName(missingId);
        // The failure surfaces as NullPointerException, so a caller can tell a missing view from
        // other null errors only by this message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
