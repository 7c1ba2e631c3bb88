package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.h43.jalrarix.ui_kit.AudioController;

/**
 * Holds the views of one screen layout, one final field per view, each set once by the
 * constructor.
 */
public final class ScreenBinding {
    public final View root;
    public final ImageView icon;
    public final TextView title;
    public final ImageView avatar;
    public final TextView label;
    public final TextView text;
    public final ConstraintLayout container;
    public final TextView subtitle;
    public final ImageView image;
    public final ShimmerFrameLayout shimmerLayout;
    public final AudioController audioController;
    public final View divider;
    public final Button actionButton;
    public final Button secondaryButton;
    public final TextView caption;
    public final ImageView thumbnail;
    public final ConstraintLayout footer;
    public final Button optionButton;
    public final View spacer;
    public final ImageView badgeIcon;
    public final ImageView statusImage;
    public final ImageView overlayImage;
    public final TextView badge;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final Button mainButton;
    public final ProgressBar loadingBar;
    public final Space topSpace;
    public final Space bottomSpace;
    public final TextView messageText;
    public final ImageButton imageButton;
    public final ProgressBar secondaryProgressBar;
    public final View overlay;

    /**
     * Takes all thirty-three views by position, in field order. Many neighbours share a type
     * (ImageView, TextView, Button, ProgressBar, Space, ConstraintLayout). Swapping two arguments
     * of the same type still compiles and binds the wrong view. No argument is checked for null
     * here.
     */
    public ScreenBinding(View root, ImageView icon, TextView title, ImageView avatar, TextView label, TextView text,
            ConstraintLayout container, TextView subtitle, ImageView image, ShimmerFrameLayout shimmerLayout,
            AudioController audioController, View divider, Button actionButton, Button secondaryButton, TextView caption,
            ImageView thumbnail, ConstraintLayout footer, Button optionButton, View spacer, ImageView badgeIcon,
            ImageView statusImage, ImageView overlayImage, TextView badge, TextView statusText, ProgressBar progressBar,
            Button mainButton, ProgressBar loadingBar, Space topSpace, Space bottomSpace, TextView messageText,
            ImageButton imageButton, ProgressBar secondaryProgressBar, View overlay) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.avatar = avatar;
        this.label = label;
        this.text = text;
        this.container = container;
        this.subtitle = subtitle;
        this.image = image;
        this.shimmerLayout = shimmerLayout;
        this.audioController = audioController;
        this.divider = divider;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.footer = footer;
        this.optionButton = optionButton;
        this.spacer = spacer;
        this.badgeIcon = badgeIcon;
        this.statusImage = statusImage;
        this.overlayImage = overlayImage;
        this.badge = badge;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.mainButton = mainButton;
        this.loadingBar = loadingBar;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.messageText = messageText;
        this.imageButton = imageButton;
        this.secondaryProgressBar = secondaryProgressBar;
        this.overlay = overlay;
    }
}
