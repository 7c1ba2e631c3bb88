/*
 * Attachment action pairing a long audio message id with a millisecond position. Both must match
 * for two instances to be equal.
 */
package app.events;

public final class SeekAudioMessage extends AttachmentAction {
    public final long audioMessageId;
    /**
     * There is no range check, so negative or past-end positions are stored as given.
     */
    public final int positionMs;

    public SeekAudioMessage(long audioMessageId, int positionMs) {
        this.audioMessageId = audioMessageId;
        this.positionMs = positionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SeekAudioMessage)) {
            return false;
        }

        var other = (SeekAudioMessage) obj;

        if (this.audioMessageId != other.audioMessageId) {
            return false;
        }

        return this.positionMs == other.positionMs;
    }

    @Override
    public final int hashCode() {
        // The id's hash is weighted by 31 before the position is added: id 7 at 1000 ms gives
        // 7*31+1000 = 1217.
        int result = Long.hashCode(this.audioMessageId) * 31;
        return Integer.hashCode(this.positionMs) + result;
    }

    @Override
    public final String toString() {
        return "SeekAudioMessage(audioMessageId=" + this.audioMessageId + ", positionMs=" + this.positionMs + ")";
    }
}
