package ui;

/**
 * Base of the states a screen shows (LoadingState, DownloadProgressState, ...).
 */
public abstract class UiState {
}
