/*
 * Connects a SurfaceHolder's life cycle to the playlist player of a VideoSurfaceBinding. On
 * creation it stores the holder in the binding, so later track selections in VideoPlayer can
 * attach to it, and it attaches the current track at once. Destruction is handed to the binding.
 */
package app.player2;

import app.player2.VideoSurfaceBinding;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final VideoPlayer videoPlayer;
    public final VideoSurfaceBinding surfaceHolderHolder;

    public SurfaceCallback(VideoPlayer videoPlayer, VideoSurfaceBinding surfaceHolderHolder) {
        this.videoPlayer = videoPlayer;
        this.surfaceHolderHolder = surfaceHolderHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolderHolder.surfaceHolder = holder;
        MediaPlayer player = ((VideoPlayer) surfaceHolderHolder.player).currentPlayer();
        if (player != null) {
            player.setDisplay(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolderHolder.onSurfaceDestroyed();
    }
}
