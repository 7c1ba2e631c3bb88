/*
 * Immutable record of one push message: identifiers, sender, message type, display text, priority,
 * time to live, deep link, collapse key and raw payload.
 */
package app.push;

public final class PushMessage {
    public final long timestamp;
    public final String messageId;
    public final String senderId;
    public final PushMessageType type;
    /**
     * Not a constructor argument, so every instance reports ANDROID as its OS.
     */
    public final PushOsType osType = PushOsType.ANDROID;
    public final String title;
    public final String body;
    public final int priority;
    public final int ttlSeconds;
    public final String deepLink;
    /**
     * Also fixed, so every message is recorded as MESSAGE_DELIVERED regardless of how it was
     * built.
     */
    public final PushEventType eventType = PushEventType.MESSAGE_DELIVERED;
    public final String collapseKey;
    public final String payload;

    public PushMessage(final long timestamp, final String messageId, final String senderId, final PushMessageType type, final String title,
                       final String body, final int priority, final int ttlSeconds, final String deepLink, final String collapseKey,
                       final String payload) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.senderId = senderId;
        this.type = type;
        this.title = title;
        this.body = body;
        this.priority = priority;
        this.ttlSeconds = ttlSeconds;
        this.deepLink = deepLink;
        this.collapseKey = collapseKey;
        this.payload = payload;
    }
}
