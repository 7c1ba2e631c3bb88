package app.camera2;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the review pager's action page: its text and the continue and skip buttons.
 */
public final class ReviewActionBinding {
    public final ConstraintLayout root;
    public final TextView text;
    public final Button continueButton;
    public final Button skipButton;

    public ReviewActionBinding(ConstraintLayout root, TextView text, Button continueButton, Button skipButton) {
        this.root = root;
        this.text = text;
        this.continueButton = continueButton;
        this.skipButton = skipButton;
    }
}
