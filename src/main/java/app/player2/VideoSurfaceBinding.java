package app.player2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Ties a VideoPlayer to the surface view that shows it: the view, the holder callback registered on
 * it and, once the surface exists, its SurfaceHolder. VideoSurfaceBinder builds one per attach.
 */
public final class VideoSurfaceBinding {
    public VideoPlayer player;
    public SurfaceView view;
    public SurfaceHolder.Callback callback;
    public SurfaceHolder surfaceHolder;

    /**
     * The surface is gone: the current track stops rendering to it.
     */
    public final void onSurfaceDestroyed() {
        surfaceHolder = null;
        detachDisplay();
    }

    /**
     * Detaches the current track from the surface and unregisters the callback, so a released
     * binding no longer follows the view.
     */
    public final void release() {
        detachDisplay();
        if (view != null && callback != null) {
            view.getHolder().removeCallback(callback);
        }
        surfaceHolder = null;
        callback = null;
        view = null;
        player = null;
    }

    private void detachDisplay() {
        MediaPlayer current = player != null ? player.currentPlayer() : null;
        if (current != null) {
            current.setDisplay(null);
        }
    }
}
