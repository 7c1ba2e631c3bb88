/*
 * Audio event reporting download progress as an int, with equality and hash on that value.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class IsDownloading implements AudioEvent {
    /**
     * No bounds are checked, so the value is stored exactly as passed.
     */
    public final int progress;

    public IsDownloading(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof IsDownloading)) {
            return false;
        }

        var other = (IsDownloading) obj;

        return this.progress == other.progress;
    }

    @Override
    public final int hashCode() {
        // For example, progress 50 hashes to 50.
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("IsDownloading(progress="), this.progress, ")");
    }
}
