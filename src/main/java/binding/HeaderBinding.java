/*
 * Plain holder for a header layout's root, two image views and two text views; it has no bind
 * method, so callers pass in views they found themselves.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final ConstraintLayout root;

    public HeaderBinding(ImageView iconView, TextView titleView, ImageView imageView, TextView subtitleView, ConstraintLayout root) {
        this.iconView = iconView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.root = root;
    }

    /**
     * Sets the same five fields as the constructor above, taking the root first and both image
     * views together.
     */
    public HeaderBinding(ConstraintLayout root, TextView titleView, ImageView iconView, ImageView imageView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
}
