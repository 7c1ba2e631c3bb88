/*
 * Attachment action that carries a message id and is compared, hashed and printed by that id
 * alone.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToAttachmentDetail extends AttachmentAction {
    public final int messageId;

    public GoToAttachmentDetail(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Another class holding an equal id fails here, because only this class matches.
        if (!(obj instanceof GoToAttachmentDetail)) {
            return false;
        }

        var other = (GoToAttachmentDetail) obj;

        return this.messageId == other.messageId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so equal ids give equal hashes.
        return Integer.hashCode(this.messageId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToAttachmentDetail(messageId="), this.messageId, ")");
    }
}
