/*
 * List item for a section header holding an int title code; equality and hash use only that code.
 */
package app.model;

import app.scan.ui3.IntHasher;

public final class TitleSection extends ListItem {

    public final int title;

    public TitleSection(int title) {
        this.title = title;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TitleSection)) return false;

        TitleSection otherSection = (TitleSection)other;
        return this.title == otherSection.title;
    }

    public final int hashCode() {
        return IntHasher.hash(this.title);
    }

    public final String toString() {
        int title = this.title;
        // Codes 1 to 5 map to PatientList, MyAccount, ManagedAccount, Notification and Payment.
        // For example, title 4 prints TitleSection(title=Notification), while 0 or 6 prints
        // TitleSection(title=null).
        return "TitleSection(title=" + (title == 1
                ? "PatientList"
                : (title == 2
                        ? "MyAccount"
                        : (title == 3
                                ? "ManagedAccount"
                                : (title == 4
                                        ? "Notification"
                                        : (title == 5
                                                ? "Payment"
                                                : "null"))))) + ")";
    }

}
