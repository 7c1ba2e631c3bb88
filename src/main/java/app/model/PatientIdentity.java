/*
 * Value pair of a userId and an accountUserId. isUnset is derived at construction and is true when
 * userId is Integer.MIN_VALUE. Equality and hash use both ids.
 */
package app.model;

import app.dispatch2.ToStringHelper;

public final class PatientIdentity {

    public final int userId;
    public final int accountUserId;
    public final boolean isUnset;

    public PatientIdentity(int userId, int accountUserId) {
        this.userId = userId;
        this.accountUserId = accountUserId;
        this.isUnset = userId == Integer.MIN_VALUE;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PatientIdentity)) return false;

        PatientIdentity otherIdentity = (PatientIdentity)other;
        if (this.userId != otherIdentity.userId) return false;

        return this.accountUserId == otherIdentity.accountUserId;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so userId 2 and accountUserId 5 hash to
        // 2*31+5 = 67; large ids wrap around in int arithmetic.
        return Integer.hashCode(this.userId) * 31 + Integer.hashCode(this.accountUserId);
    }

    public final String toString() {
        return ToStringHelper.appendIntAndString(new StringBuilder("PatientIdentity(userId=").append(this.userId).append(", accountUserId="), this.accountUserId, ")");
    }

}
