/*
 * Receives playing-state changes and position/duration progress from the player classes.
 */
package app.player;

public interface PlayerCallback {
    void onPlayingChanged(boolean playing);

    void onProgress(int position, int duration);
}
