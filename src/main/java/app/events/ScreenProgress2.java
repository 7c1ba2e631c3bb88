/*
 * Value object pairing the index of the current screen with the total number of screens. Equality
 * needs both values to match. The hash for (2, 5) is 2*31+5 = 67. Neither value is range-checked,
 * so the index is stored as given even when it exceeds the total. toString prints the name
 * Progress.
 */
package app.events;

public final class ScreenProgress2 {
    public final int currentScreenIndex;
    public final int totalScreen;

    public ScreenProgress2(int i, int i2) {
        this.currentScreenIndex = i;
        this.totalScreen = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenProgress2)) {
            return false;
        }
        ScreenProgress2 screenProgress2 = (ScreenProgress2) obj;
        return this.currentScreenIndex == screenProgress2.currentScreenIndex && this.totalScreen == screenProgress2.totalScreen;
    }

    public final int hashCode() {
        return (Integer.hashCode(this.currentScreenIndex) * 31) + Integer.hashCode(this.totalScreen);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(currentScreenIndex=");
        sb.append(this.currentScreenIndex);
        sb.append(", totalScreen=");
        sb.append(this.totalScreen);
        sb.append(")");
        return sb.toString();
    }
}
