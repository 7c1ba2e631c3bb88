/*
 * Holds a page number. Equality compares only that number, and the string form maps the number to
 * a page label.
 */
package app.events;

import app.scan.ui3.IntHasher;

public final class DisplayPage {
    public final int page;

    public DisplayPage(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof DisplayPage)) {
            return false;
        }

        var other = (DisplayPage) obj;

        return this.page == other.page;
    }

    @Override
    public final int hashCode() {
        return IntHasher.hash(this.page);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DisplayPage(page=");
        int page = this.page;
        // Trace: 1 prints Dashboard, 2 PatientList and 3 Settings. Any other number, such as 0 or
        // 4, prints the literal text null.
        return builder.append(page != 1 ? (page != 2 ? (page != 3 ? "null" : "Settings") : "PatientList") : "Dashboard").append(")").toString();
    }
}
