/*
 * Attachment action naming an audio message by a long id, with equality, hash and text based on
 * that id.
 */
package app.events;

public final class PauseAudioMessage extends AttachmentAction {
    public final long audioMessageId;

    public PauseAudioMessage(long audioMessageId) {
        this.audioMessageId = audioMessageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PauseAudioMessage)) {
            return false;
        }

        var other = (PauseAudioMessage) obj;

        return this.audioMessageId == other.audioMessageId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the high and low 32 bits, so id 5 hashes to 5 and an id of 2^32
        // hashes to 1.
        return Long.hashCode(this.audioMessageId);
    }

    @Override
    public final String toString() {
        return "PauseAudioMessage(audioMessageId=" + this.audioMessageId + ")";
    }
}
