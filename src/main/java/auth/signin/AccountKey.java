/*
 * Value key wrapping an optional account name. Two keys are equal when their names match under
 * B_2.m, and EMPTY holds a null name.
 */
package auth.signin;

import N6.B_2;

import java.util.Arrays;

public final class AccountKey implements L6.b_2 {
    public static final AccountKey EMPTY = new AccountKey(null);
    public final String accountName;

    public AccountKey(String accountName) {
        this.accountName = accountName;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountKey)) {
            return false;
        }
        return B_2.m(this.accountName, ((AccountKey) obj).accountName);
    }

    public final int hashCode() {
        // Hashes only the name, so equal names hash alike. A null name gives 31.
        return Arrays.hashCode(new Object[]{this.accountName});
    }
}
