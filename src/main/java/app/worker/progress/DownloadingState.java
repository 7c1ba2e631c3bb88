package app.worker.progress;

import A0.j0_2;

/**
 * Download state carrying the published PROGRESS_PERCENT; equality and hash use only
 * progressPercent.
 */
public final class DownloadingState extends ParcelCreatorC {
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
        return j0_2.h(new StringBuilder("Downloading(progressPercent="), this.progressPercent, ")");
    }
}
