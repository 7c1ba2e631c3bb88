/*
 * Kinds of push message, each with a fixed code returned by getCode; UNKNOWN is 0.
 */
package app.push;

import app.codes.CodeEnum;

public enum PushMessageType implements CodeEnum {
    UNKNOWN(0), DATA_MESSAGE(1), TOPIC(2), DISPLAY_NOTIFICATION(3);

    public final int code;

    PushMessageType(final int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
