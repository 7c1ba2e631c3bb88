package app.scheduling;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout badge_detail, one row of the scan upload status list (StatusAdapter).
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
    public final int kind;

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
}
