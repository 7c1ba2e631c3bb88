/*
 * A DialogEvent that carries an account user id. Two instances are equal exactly when their ids
 * match, and hashCode and toString are built from that same id, so equal events hash alike and
 * print alike.
 */
package app.action2;

import app.dispatch2.ToStringHelper;

public final class GoToAccountList extends DialogEvent {
    public final int accountUserId;

    public GoToAccountList(int accountUserId) {
        this.accountUserId = accountUserId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without any separate null
        // check.
        if (!(obj instanceof GoToAccountList)) {
            return false;
        }
        GoToAccountList goToAccountList = (GoToAccountList) obj;
        return this.accountUserId == goToAccountList.accountUserId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.accountUserId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToAccountList(accountUserId="), this.accountUserId, ")");
    }
}
