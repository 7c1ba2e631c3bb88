/*
 * Navigation event carrying a scan id, with equality and hashing on that id.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToScanGallery extends NavigationEvent {
    public final int scanId;

    public GoToScanGallery(int scanId) {
        this.scanId = scanId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A different class with an equal scan id, such as GoToScan, never matches here.
        if (!(obj instanceof GoToScanGallery)) {
            return false;
        }

        var other = (GoToScanGallery) obj;

        return this.scanId == other.scanId;
    }

    @Override
    public final int hashCode() {
        // The hash is the scan id itself.
        return Integer.hashCode(this.scanId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToScanGallery(scanId="), this.scanId, ")");
    }
}
