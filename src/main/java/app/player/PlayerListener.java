package app.player;

/**
 * What a standalone video screen reports to the one that shows it: playback started, paused,
 * resumed, closed by the user or played to its end.
 */
public interface PlayerListener {
    void onStarted();

    void onPaused();

    void onClosed();

    void onResumed();

    void onCompleted();
}
