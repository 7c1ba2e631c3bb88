/*
 * Holds an immutable copy of the user-info fields gathered in a UserInfoBuilder: tokens, contact
 * details, name, role list, verification flags, terms acceptance, time-zone offset and status
 * code. Flags and numbers are boxed types, so a field the builder left null stays null rather than
 * defaulting to false or 0.
 */
package app.util3;

import builders.UserInfoBuilder;

public final class UserInfoSnapshot {
    public final String accessToken;
    public final String email;
    public final String name;
    public final String phone;
    public final Boolean phoneVerified;
    public final ImmutableList role;
    public final String refreshToken;
    public final Boolean emailVerified;
    public final Integer statusCode;
    public final Boolean termsAccepted;
    public final Integer timeZoneOffset;

    /**
     * Copies each builder field with a cast. A null field passes through unchanged, but a builder
     * field holding a value of the wrong type throws ClassCastException here, when the snapshot is
     * built, not when the field is later read.
     */
    public UserInfoSnapshot(UserInfoBuilder factoryUserInfo) {
        this.accessToken = (String) factoryUserInfo.accessToken;
        this.refreshToken = (String) factoryUserInfo.refreshToken;
        this.email = (String) factoryUserInfo.email;
        this.phone = (String) factoryUserInfo.phone;
        this.role = (ImmutableList) factoryUserInfo.role;
        this.name = (String) factoryUserInfo.name;
        this.emailVerified = (Boolean) factoryUserInfo.emailVerified;
        this.phoneVerified = (Boolean) factoryUserInfo.phoneVerified;
        this.termsAccepted = (Boolean) factoryUserInfo.termsAccepted;
        this.timeZoneOffset = (Integer) factoryUserInfo.timeZoneOffset;
        this.statusCode = (Integer) factoryUserInfo.statusCode;
    }
}
