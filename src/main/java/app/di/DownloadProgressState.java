/*
 * UI state carrying a single download progress value; equality and hashCode depend only on that
 * int.
 */
package app.di;

import ui.UiState;

public final class DownloadProgressState extends UiState {
    public final int progress;

    public DownloadProgressState(int progress) {
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DownloadProgressState) && this.progress == ((DownloadProgressState) obj).progress;
    }

    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    public final String toString() {
        // The value goes through percentToString before it is placed between Downloading(progress=
        // and the closing parenthesis.
        return app.format.StatementBindingHelper.concat("Downloading(progress=", app.util3.Checks.percentToString(this.progress), ")");
    }
}
