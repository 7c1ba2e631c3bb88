/*
 * Holds references to the views of one screen without inflating anything, so whoever creates it
 * must look the views up and pass them in. The two constructors fill the same eighteen fields from
 * different widget types, which is why several fields are declared as View or Object. Nothing in
 * an instance records which constructor built it. Code that casts a field to a concrete widget has
 * to know or check that first, for example by testing the class of root.
 */
package app.stream;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.h43.jalrarix.ui_kit.ActionOneLineCell;
import com.h43.jalrarix.ui_kit.AppBar;
import com.h43.jalrarix.ui_kit.Banner;
import com.h43.jalrarix.ui_kit.MetricOneLineCell;
import com.h43.jalrarix.ui_kit.NeutralBanner;
import com.h43.jalrarix.ui_kit.OngoingBadgesCell;
import com.h43.jalrarix.ui_kit.PatientCheckerCell;

import app.scan.ui3.ScanPermissionsController;

/**
 * Holds the views of two different layouts that share the same set of fields.
 */
public final class ScreenBinding {
    /**
     * A LottieAnimationView from the first constructor, a CardView from the second.
     */
    @NonNull
    public final View root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;
    @NonNull
    public final View icon;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final View content;
    /**
     * A constraint Group from the first constructor, a TextView from the second.
     */
    @NonNull
    public final View badge;
    @NonNull
    public final View footer;
    /**
     * This field and the next two hold the matching cell widgets from the first constructor, but a
     * TextView, a Button and a TextView from the second.
     */
    @NonNull
    public final View metricCell;
    @NonNull
    public final View ongoingBadge;
    @NonNull
    public final View checkerCell;
    /**
     * Declared ConstraintLayout, so the ActionOneLineCell that the first constructor stores here
     * must extend ConstraintLayout for the assignment to compile.
     */
    @NonNull
    public final ConstraintLayout actionCell;
    /**
     * Casting this to ContentLoadingProgressBar throws ClassCastException when the second
     * constructor filled it with a TextView.
     */
    @NonNull
    public final View progress;
    /**
     * Declared Object because the first constructor accepts any object here, not only a view; the
     * second passes a TextView.
     */
    @NonNull
    public final Object hint;
    @NonNull
    public final View refreshLayout;
    @NonNull
    public final View overlay;
    /**
     * A NeutralBanner or a ShimmerFrameLayout; both must be ViewGroups for the assignments to
     * compile.
     */
    @NonNull
    public final ViewGroup container;

    /**
     * The fields are filled in a different order from the parameters. Every field is final, so a
     * newly added field needs an assignment in both constructors.
     */
    public ScreenBinding(
        @NonNull final CoordinatorLayout layout,
        @NonNull final TextView title,
        @NonNull final LottieAnimationView root,
        @NonNull final AppBar icon,
        @NonNull final Group badge,
        @NonNull final Button button,
        @NonNull final Button actionButton,
        @NonNull final View content,
        @NonNull final View overlay,
        @NonNull final Banner footer,
        @NonNull final MetricOneLineCell metricCell,
        @NonNull final OngoingBadgesCell ongoingBadge,
        @NonNull final PatientCheckerCell checkerCell,
        @NonNull final ActionOneLineCell actionCell,
        @NonNull final TextView subtitle,
        @NonNull final ContentLoadingProgressBar progress,
        @NonNull final Object hint,
        @NonNull final SwipeRefreshLayout refreshLayout,
        @NonNull final Button otherButton,
        @NonNull final TextView caption,
        @NonNull final NeutralBanner container
    ) {
        this.title = title;
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.actionButton = actionButton;
        this.content = content;
        this.overlay = overlay;
        this.footer = footer;
        this.metricCell = metricCell;
        this.ongoingBadge = ongoingBadge;
        this.checkerCell = checkerCell;
        this.actionCell = actionCell;
        this.subtitle = subtitle;
        this.progress = progress;
        this.hint = hint;
        this.refreshLayout = refreshLayout;
        this.caption = caption;
        this.container = container;
    }

    /**
     * Assigns each parameter to the field of the same name, in declaration order.
     */
    public ScreenBinding(
        @NonNull final CardView root,
        @NonNull final TextView title,
        @NonNull final TextView subtitle,
        @NonNull final TextView caption,
        @NonNull final ImageView icon,
        @NonNull final Button actionButton,
        @NonNull final View content,
        @NonNull final TextView badge,
        @NonNull final TextView footer,
        @NonNull final TextView metricCell,
        @NonNull final Button ongoingBadge,
        @NonNull final TextView checkerCell,
        @NonNull final ConstraintLayout actionCell,
        @NonNull final TextView progress,
        @NonNull final TextView hint,
        @NonNull final TextView refreshLayout,
        @NonNull final View overlay,
        @NonNull final ShimmerFrameLayout container
    ) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.icon = icon;
        this.actionButton = actionButton;
        this.content = content;
        this.badge = badge;
        this.footer = footer;
        this.metricCell = metricCell;
        this.ongoingBadge = ongoingBadge;
        this.checkerCell = checkerCell;
        this.actionCell = actionCell;
        this.progress = progress;
        this.hint = hint;
        this.refreshLayout = refreshLayout;
        this.overlay = overlay;
        this.container = container;
    }
}
