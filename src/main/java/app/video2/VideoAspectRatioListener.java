/*
 * Tracks the width-to-height ratio of the playing video and asks the view to lay out again
 * whenever that ratio changes.
 */
package app.video2;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoAspectRatioListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final View view;

    public float aspectRatio;

    public ScaleMode scaleMode = ScaleMode.KEEP_RATIO;

    public VideoAspectRatioListener(final View view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so there is never a division by zero; for example,
        // 1920x1080 gives about 1.78.
        if (videoWidth > 0 && videoHeight > 0) {
            final float newAspectRatio = videoWidth / (float) videoHeight;
            // Layout is requested only when the ratio actually differs from the stored one.
            if (aspectRatio != newAspectRatio) {
                aspectRatio = newAspectRatio;
                view.requestLayout();
            }
        }
    }
}
