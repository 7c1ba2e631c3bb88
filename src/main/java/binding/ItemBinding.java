/*
 * Plain holder for an item layout's root ConstraintLayout, one image view and three text views,
 * filled only through its constructor.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBinding {
    public final TextView captionView;
    public final TextView subtitleView;
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * Arguments come in a different order from the field declarations, so match them by parameter
     * name.
     */
    public ItemBinding(TextView captionView, ImageView imageView, ConstraintLayout rootView, TextView subtitleView, TextView titleView) {
        this.captionView = captionView;
        this.imageView = imageView;
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
