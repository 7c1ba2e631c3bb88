/*
 * Holds the views of one screen layout as public final fields, set once by the constructor and
 * never changed afterwards. Nothing here looks views up or checks them for null, so the caller
 * must find each view under the root before constructing. The fields span status icons and counts,
 * bubble and footer layouts, image and media views, an audio controller, several progress bars and
 * buttons, and spacing views.
 */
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

public final class ScreenBinding {
    /**
     * Typed as a plain View rather than a layout, unlike bubble and footer.
     */
    public final View root;
    public final ImageView notDeliveredIcon;
    public final TextView notDeliveredCount;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView deliveredCount;
    public final ConstraintLayout bubble;
    public final TextView label;
    public final ImageView icon;
    public final ShimmerFrameLayout shimmer;
    /**
     * A custom view type from the app's UI kit, held the same way as the standard widgets.
     */
    public final AudioController audioController;
    public final View overlay;
    public final Button button;
    public final Button downloadButton;
    public final TextView hour;
    public final ImageView image;
    public final ConstraintLayout footer;
    public final Button play;
    public final View media;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ImageView previewIcon;
    public final TextView subtitle;
    public final TextView previewTitle;
    /**
     * One of three ProgressBar fields along with uploadProgress and checkProgress; only
     * constructor argument order keeps them apart, so swapping two still compiles.
     */
    public final ProgressBar progressBar;
    public final Button relaunch;
    public final ProgressBar uploadProgress;
    /**
     * Space views draw nothing and only take up room in the layout.
     */
    public final Space spaceStart;
    public final Space spaceEnd;
    public final TextView messageText;
    public final ImageButton checkButton;
    public final ProgressBar checkProgress;
    public final View separator;

    /**
     * Parameters follow the field declaration order; because many share a type such as TextView,
     * ImageView or Button, a misplaced argument compiles without error and stores the wrong view.
     */
    public ScreenBinding(View root, ImageView notDeliveredIcon, TextView notDeliveredCount, ImageView statusIcon, TextView statusText, TextView deliveredCount,
            ConstraintLayout bubble, TextView label, ImageView icon, ShimmerFrameLayout shimmer,
            AudioController audioController, View overlay, Button button, Button downloadButton, TextView hour,
            ImageView image, ConstraintLayout footer, Button play, View media, ImageView startIcon,
            ImageView endIcon, ImageView previewIcon, TextView subtitle, TextView previewTitle, ProgressBar progressBar,
            Button relaunch, ProgressBar uploadProgress, Space spaceStart, Space spaceEnd, TextView messageText,
            ImageButton checkButton, ProgressBar checkProgress, View separator) {
        this.root = root;
        this.notDeliveredIcon = notDeliveredIcon;
        this.notDeliveredCount = notDeliveredCount;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.deliveredCount = deliveredCount;
        this.bubble = bubble;
        this.label = label;
        this.icon = icon;
        this.shimmer = shimmer;
        this.audioController = audioController;
        this.overlay = overlay;
        this.button = button;
        this.downloadButton = downloadButton;
        this.hour = hour;
        this.image = image;
        this.footer = footer;
        this.play = play;
        this.media = media;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.previewIcon = previewIcon;
        this.subtitle = subtitle;
        this.previewTitle = previewTitle;
        this.progressBar = progressBar;
        this.relaunch = relaunch;
        this.uploadProgress = uploadProgress;
        this.spaceStart = spaceStart;
        this.spaceEnd = spaceEnd;
        this.messageText = messageText;
        this.checkButton = checkButton;
        this.checkProgress = checkProgress;
        this.separator = separator;
    }
}
