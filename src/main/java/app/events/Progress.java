/*
 * Value pair of a current screen index and a screen total, equal only when both match.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class Progress {
    /**
     * Nothing checks that the index stays below the total or that either value is non-negative.
     */
    public final int currentScreenIndex;
    public final int totalScreen;

    public Progress(int currentScreenIndex, int totalScreen) {
        this.currentScreenIndex = currentScreenIndex;
        this.totalScreen = totalScreen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof Progress))
            return false;

        var other = (Progress) obj;

        if (this.currentScreenIndex != other.currentScreenIndex)
            return false;
        if (this.totalScreen != other.totalScreen)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The index is weighted by 31 before the total is added: index 2 of 5 gives 2*31+5 = 67.
        var result = Integer.hashCode(this.currentScreenIndex) * 31;
        // Large values wrap around silently under int overflow, so two different pairs can share a
        // hash.
        return Integer.hashCode(this.totalScreen) + result;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(
                new StringBuilder("Progress(currentScreenIndex=").append(this.currentScreenIndex)
                        .append(", totalScreen="), this.totalScreen, ")"
        );
    }
}
