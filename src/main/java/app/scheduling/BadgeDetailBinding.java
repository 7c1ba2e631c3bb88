/*
 * Holds one row's views in either of two shapes. The first constructor sets the named fields and
 * leaves the view array unset, so its getters cannot be used. The second sets root to its content
 * layout, nulls the other view fields, sets kind to -1, and keeps all nine views in an array that
 * the getters read by position.
 */
package app.scheduling;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout badge_detail, one row of the scan upload status list (StatusAdapter), and
 * of the patient checker cell (PatientCheckerCell): back, action and edit buttons, avatar and icon,
 * the content layout, the name and the two subtitles, in layout order.
 */
public final class BadgeDetailBinding {
    public final ConstraintLayout root;
    public final ImageView waitingIcon;
    public final TextView waitingText;
    public final TextView description;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView queuedText;
    public final ImageView doneIcon;
    /**
     * The nine-view constructor always sets this to -1.
     */
    public final int kind;
    private View[] views;

    public BadgeDetailBinding(ConstraintLayout root, ImageView waitingIcon, TextView waitingText, TextView description, ProgressBar progressBar, TextView progressText, TextView queuedText, ImageView doneIcon, int kind) {
        this.root = root;
        this.waitingIcon = waitingIcon;
        this.waitingText = waitingText;
        this.description = description;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.queuedText = queuedText;
        this.doneIcon = doneIcon;
        this.kind = kind;
    }

    public BadgeDetailBinding(Button backButton, Button buttonText, Button editButton, ImageView avatar, ImageView icon, ConstraintLayout layout, TextView name, TextView subtitle1, TextView subtitle2) {
        // root is the content layout, so root and getLayout() return the same view.
        this(layout, null, null, null, null, null, null, null, -1);
        // The array order fixes each getter's index: name is the seventh argument, so getName
        // reads index 6.
        this.views = new View[] {backButton, buttonText, editButton, avatar, icon, layout, name, subtitle1, subtitle2};
    }

    public Button getBackButton() { return (Button) views[0]; }
    public Button getButtonText() { return (Button) views[1]; }
    public Button getEditButton() { return (Button) views[2]; }
    public ImageView getAvatar() { return (ImageView) views[3]; }
    public ImageView getIcon() { return (ImageView) views[4]; }
    public ConstraintLayout getLayout() { return (ConstraintLayout) views[5]; }
    public TextView getName() { return (TextView) views[6]; }
    public TextView getSubtitle1() { return (TextView) views[7]; }
    public TextView getSubtitle2() { return (TextView) views[8]; }
}
