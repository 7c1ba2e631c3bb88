package app.player2;

import media.BaseMediaPlayer;

public final class TrackPlayer extends BaseMediaPlayer {
    /**
     * Set only by PreparedListener; every player built by setSources starts false.
     */
    public boolean prepared;

    public TrackPlayer() {
        super();
    }
}
