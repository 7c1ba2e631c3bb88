package ui.widgets;

/**
 * The audio controller listener of an audio message row: the controller's clicks become play,
 * pause and cancel (of a download in progress), and a seek carries the position and the duration.
 */
public interface AudioMessageListener extends AudioControllerListener {
    void onRetry();

    void onCancel();

    void onPlay();

    void onPause();

    void onSeek(int position, int duration);

    @Override
    default void onAudioButtonStateClick(AudioButtonState state) {
        // The button pauses while playing; when idle (nothing downloaded) it downloads; when paused it plays.
        if (state == PlayButtonState.INSTANCE) {
            onPause();
        } else if (state == IdleButtonState.INSTANCE) {
            onRetry();
        } else {
            onPlay();
        }
    }

    @Override
    default void onAudioLoadingStateClick(AudioLoadingState state) {
        onCancel();
    }

    @Override
    default void onSeekTo(int positionMs, int durationMs) {
        onSeek(positionMs, durationMs);
    }
}
