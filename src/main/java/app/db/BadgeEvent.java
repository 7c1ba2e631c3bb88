/*
 * Immutable record of one badge award for a patient user and an account user, with an indicator
 * value and an acknowledged flag. Equality, hashing and text form cover all five fields.
 */
package app.db;

import animation.FieldHelper;
import app.util3.CommonUtils;

public final class BadgeEvent {

    public final Achievement badgeType;
    public final int patientUserId;
    public final int accountUserId;
    public final int indicator;
    public final boolean acknowledged;

    public BadgeEvent(
            Achievement badgeType,
            int patientUserId,
            int accountUserId,
            int indicator,
            boolean acknowledged) {
        this.badgeType = badgeType;
        this.patientUserId = patientUserId;
        this.accountUserId = accountUserId;
        this.indicator = indicator;
        this.acknowledged = acknowledged;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BadgeEvent)) {
            return false;
        }
        BadgeEvent badgeEvent = (BadgeEvent)other;
        // badgeType is compared by identity, which suffices because each enum constant exists
        // once.
        if (this.badgeType != badgeEvent.badgeType) {
            return false;
        }
        if (this.patientUserId != badgeEvent.patientUserId) {
            return false;
        }
        if (this.accountUserId != badgeEvent.accountUserId) {
            return false;
        }
        if (this.indicator != badgeEvent.indicator) {
            return false;
        }
        return this.acknowledged == badgeEvent.acknowledged;
    }

    public final int hashCode() {
        // Folds the fields in equals order, combining each step with 31 through FieldHelper, then
        // adds the acknowledged hash. badgeType must be non-null because its hashCode is called
        // directly.
        return Boolean.hashCode(this.acknowledged) + FieldHelper.combineHash(this.indicator, FieldHelper.combineHash(this.accountUserId,
                FieldHelper.combineHash(this.patientUserId, this.badgeType.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("DBBadgeEvent(badgeType=").append(this.badgeType)
                .append(", patientUserId=")
                .append(this.patientUserId)
                .append(", accountUserId=")
                .append(this.accountUserId)
                .append(", indicator=")
                .append(this.indicator)
                .append(", acknowledged=");
        // CommonUtils appends the acknowledged flag and the closing parenthesis to finish the
        // text.
        return CommonUtils.appendBoolAndString(")", builder, this.acknowledged);
    }
}
