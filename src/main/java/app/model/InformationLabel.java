/*
 * List item holding an int info code. Equality and hash use only that code, and toString names
 * code 1 NoPatientForGuardian and code 2 NoBillingInformation, and prints null for any other code.
 */
package app.model;

import app.scan.ui3.IntHasher;

public final class InformationLabel extends ListItem {

    public final int info;

    public InformationLabel(int info) {
        this.info = info;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InformationLabel)) return false;

        InformationLabel otherLabel = (InformationLabel)other;
        return this.info == otherLabel.info;
    }

    public final int hashCode() {
        return IntHasher.hash(this.info);
    }

    public final String toString() {
        int info = this.info;
        return "InformationLabel(info=" + (info == 1 ? "NoPatientForGuardian" : info == 2 ? "NoBillingInformation" : "null") + ")";
    }

}
