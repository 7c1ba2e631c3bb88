/*
 * Work state for a download in progress, holding its percent. equals and hashCode depend only on
 * progressPercent.
 */
package app.worker.progress;

import app.dispatch2.ToStringHelper;

public final class DownloadingState extends WorkState {
    /**
     * WorkStateMapper fills this from the PROGRESS_PERCENT progress entry, defaulting to 0 when
     * the entry is missing.
     */
    public final int progressPercent;

    public DownloadingState(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        return this.progressPercent == ((DownloadingState) obj).progressPercent;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progressPercent);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("Downloading(progressPercent="), this.progressPercent, ")");
    }
}
