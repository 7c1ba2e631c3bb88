/*
 * Adds video output to the playlist player. On each selection the outgoing track is detached from
 * the display and the new current track is attached to the binding's surface holder, if one exists
 * yet. Size changes reach sizeListener only for the current track, so other tracks reporting their
 * size are ignored.
 */
package app.player2;

import app.player2.VideoSurfaceBinding;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import app.logging.ClinicLogger;

public abstract class VideoPlayer extends BasePlaylistPlayer {
    public final ClinicLogger logger2;
    public VideoSurfaceBinding surface;
    public MediaPlayer.OnVideoSizeChangedListener sizeListener;

    public VideoPlayer(Context context, boolean screenOn, ClinicLogger logger) {
        super(context, screenOn, logger);
        logger2 = logger;
    }

    @Override
    public void onTrackSelected(TrackPlayer previous, int index) {
        super.onTrackSelected(previous, index);
        if (previous != null && this.surface != null) {
            previous.setDisplay(null);
        }

        MediaPlayer player = this.currentPlayer();
        if (player != null) {
            VideoSurfaceBinding binding = this.surface;
            if (binding != null) {
                SurfaceHolder surfaceHolder = (SurfaceHolder) binding.surfaceHolder;
                if (surfaceHolder != null) {
                    player.setDisplay(surfaceHolder);
                }
            }
        }

    }

    /**
     * Also reached from the base onTrackSelected, so sizeListener hears the size of each newly
     * selected track.
     */
    @Override
    public final void onVideoSizeChanged(MediaPlayer sizeChanged, int width, int height) {
        super.onVideoSizeChanged(sizeChanged, width, height);
        if (sizeChanged.equals(this.currentPlayer())) {
            MediaPlayer.OnVideoSizeChangedListener onSizeChanged = this.sizeListener;
            if (onSizeChanged != null) {
                onSizeChanged.onVideoSizeChanged(sizeChanged, width, height);
            }
        }

    }

    /**
     * Detaches the surface from the track before releasing it.
     */
    @Override
    public final void releasePlayer(TrackPlayer track) {
        track.setDisplay(null);
        track.release();
    }
}
