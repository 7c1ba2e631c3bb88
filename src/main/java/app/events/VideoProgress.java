/*
 * Value object pairing playback position and duration in milliseconds, compared on both fields. No
 * check relates them, so the position may exceed the duration. The hash for (1500, 60000) is
 * 1500*31+60000 = 106500. toString prints the name Progress, the same name ScreenProgress2 uses.
 */
package app.events;

public final class VideoProgress {
    public final int progressMs;
    public final int durationMs;

    public VideoProgress(int i, int i2) {
        this.progressMs = i;
        this.durationMs = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoProgress)) {
            return false;
        }
        VideoProgress videoProgress = (VideoProgress) obj;
        return this.progressMs == videoProgress.progressMs && this.durationMs == videoProgress.durationMs;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.progressMs) * 31) + Integer.hashCode(this.durationMs);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(progressMs=");
        sb.append(this.progressMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(")");
        return sb.toString();
    }
}
