/*
 * Platforms a push message can target, each with a fixed integer code; 0 means unknown.
 */
package app.push;

import app.codes.CodeEnum;

public enum PushOsType implements CodeEnum {
    UNKNOWN_OS(0), ANDROID(1), IOS(2), WEB(3);

    public final int code;

    PushOsType(final int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
