/*
 * A value holder for a userId. Two instances are equal exactly when their userId values match, and
 * hashCode uses only that int, so equals and hashCode stay consistent.
 */
package app.persistence.dao;

import app.dispatch2.ToStringHelper;

public final class DbAccountUserId {
    public int userId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DbAccountUserId) && this.userId == ((DbAccountUserId) obj).userId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.userId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("DBAccountUserId(userId="), this.userId, ")");
    }
}
