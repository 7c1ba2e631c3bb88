/*
 * Navigation event naming a patient, a scan and a position within it, compared by value. All three
 * fields must match for equality.
 */
package app.events;

public final class GoToScanGallery2 extends ViewEvent {
    public final int patientId;
    public final int scanId;
    public final int index;

    public GoToScanGallery2(int i, int i2, int i3) {
        this.patientId = i;
        this.scanId = i2;
        this.index = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToScanGallery2)) {
            return false;
        }
        GoToScanGallery2 goToScanGallery2 = (GoToScanGallery2) obj;
        return this.patientId == goToScanGallery2.patientId && this.scanId == goToScanGallery2.scanId && this.index == goToScanGallery2.index;
    }

    public final int hashCode() {
        // Standard 31-multiplier combination; (1, 2, 3) gives ((1*31)+2)*31+3 = 1026.
        return (((Integer.hashCode(this.patientId) * 31) + Integer.hashCode(this.scanId)) * 31) + Integer.hashCode(this.index);
    }

    /**
     * The printed name drops the 2, so logs show GoToScanGallery.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("GoToScanGallery(patientId=");
        sb.append(this.patientId);
        sb.append(", scanId=");
        sb.append(this.scanId);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(")");
        return sb.toString();
    }
}
