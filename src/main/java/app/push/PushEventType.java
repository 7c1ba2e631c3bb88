/*
 * Event kinds for a push message, each with a fixed integer code returned by getCode.
 */
package app.push;

import app.codes.CodeEnum;

public enum PushEventType implements CodeEnum {
    UNKNOWN_EVENT(0), MESSAGE_DELIVERED(1), MESSAGE_OPEN(2);

    public final int code;

    PushEventType(final int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
