/*
 * Immutable pair of a position and a total length in milliseconds. Two instances are equal only
 * when both values match.
 */
package app.di;

public final class Progress {
    public final int progressMs;
    public final int durationMs;

    public Progress(int progressMs, int durationMs) {
        this.progressMs = progressMs;
        this.durationMs = durationMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        if (this.progressMs != progress.progressMs) {
            return false;
        }
        return this.durationMs == progress.durationMs;
    }

    public final int hashCode() {
        // Standard 31-based combination; for example progressMs 2 and durationMs 5 give 5 + 2 * 31
        // = 67.
        return Integer.hashCode(this.durationMs) + (Integer.hashCode(this.progressMs) * 31);
    }

    public final String toString() {
        return app.dispatch2.ToStringHelper.appendValue(new StringBuilder("Progress(progressMs=").append(this.progressMs).append(", durationMs="), this.durationMs, ")");
    }
}
