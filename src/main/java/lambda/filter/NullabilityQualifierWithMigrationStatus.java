/*
 * Immutable value that pairs a StageContinuationA qualifier with a warning-only flag, with value
 * equality, hashing and a readable string form. copy$default builds a changed copy, and bits in
 * its last argument choose which fields come from the source: bit 1 keeps the source qualifier and
 * bit 2 keeps the source flag.
 */
package lambda.filter;

import A0.j0_2;

public final class NullabilityQualifierWithMigrationStatus {
   public final StageContinuationA qualifier;
    public final boolean isForWarningOnly;

    public NullabilityQualifierWithMigrationStatus(StageContinuationA qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    public static NullabilityQualifierWithMigrationStatus copy$default(NullabilityQualifierWithMigrationStatus nullabilityQualifierWithMigrationStatus, StageContinuationA qualifier, boolean isForWarningOnly, int i) {
        // Example: i = 3 copies both fields from the source, i = 0 uses both passed arguments, and
        // i = 2 takes the passed qualifier but the source's flag.
        if ((i & 1) != 0) {
            qualifier = nullabilityQualifierWithMigrationStatus.qualifier;
        }
        if ((i & 2) != 0) {
            isForWarningOnly = nullabilityQualifierWithMigrationStatus.isForWarningOnly;
        }
        return new NullabilityQualifierWithMigrationStatus(qualifier, isForWarningOnly);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NullabilityQualifierWithMigrationStatus)) {
            return false;
        }
        NullabilityQualifierWithMigrationStatus nullabilityQualifierWithMigrationStatus = (NullabilityQualifierWithMigrationStatus) other;
        // Qualifiers are compared by reference, so two distinct qualifier objects make the records
        // unequal even if they look alike.
        return this.qualifier == nullabilityQualifierWithMigrationStatus.qualifier && this.isForWarningOnly == nullabilityQualifierWithMigrationStatus.isForWarningOnly;
    }

    public final int hashCode() {
        // Multiplies the qualifier's hash by 31 and adds the flag's hash; a null qualifier throws
        // a NullPointerException here.
        return Boolean.hashCode(this.isForWarningOnly) + (this.qualifier.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NullabilityQualifierWithMigrationStatus(qualifier=");
        sb.append(this.qualifier);
        sb.append(", isForWarningOnly=");
        return j0_2.j(sb, this.isForWarningOnly, ')');
    }
}
