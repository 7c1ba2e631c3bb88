/*
 * Download state carrying a progress percentage, with equality and hashing on that single int.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class Downloading extends DownloadState {
    /**
     * No range is enforced, so any int is stored as given, including a negative value or one above
     * 100.
     */
    public final int progressPercent;

    public Downloading(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Downloading)) {
            return false;
        }

        var other = (Downloading) obj;

        return this.progressPercent == other.progressPercent;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so 42 percent hashes to 42.
        return Integer.hashCode(this.progressPercent);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("Downloading(progressPercent="), this.progressPercent, ")");
    }
}
