/*
 * Immutable value of four int counters named scanTakenOnTime, maxGoInARow, numberOfScan and
 * currentStreakGoInARow. equals compares all four, hashCode mixes all four in a fixed order and
 * toString lists them in declaration order, so a new field must be added to all three together.
 * The constructor makes no range checks, so negative values are stored as given.
 */
package agenda.item;

import animation.FieldHelper;
import app.dispatch2.ToStringHelper;

public final class MetricItem {
    public final int scanTakenOnTime;
    public final int maxGoInARow;
    public final int numberOfScan;
    public final int currentStreakGoInARow;

    public MetricItem(int scanTakenOnTime, int maxGoInARow, int numberOfScan, int currentStreakGoInARow) {
        this.scanTakenOnTime = scanTakenOnTime;
        this.maxGoInARow = maxGoInARow;
        this.numberOfScan = numberOfScan;
        this.currentStreakGoInARow = currentStreakGoInARow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MetricItem)) {
            return false;
        }
        MetricItem metricItem = (MetricItem) obj;
        // Equal only when all four counters match; for example (3, 5, 10, 2) and (3, 5, 10, 4)
        // differ in the last counter alone and are unequal.
        return this.scanTakenOnTime == metricItem.scanTakenOnTime &&
               this.maxGoInARow == metricItem.maxGoInARow &&
               this.numberOfScan == metricItem.numberOfScan &&
               this.currentStreakGoInARow == metricItem.currentStreakGoInARow;
    }

    @Override
    public final int hashCode() {
        // Starts from scanTakenOnTime times 31, folds in maxGoInARow and numberOfScan through
        // FieldHelper.combineHash with 31, then adds currentStreakGoInARow. It must keep using every
        // field equals compares, or equal items could hash differently.
        return Integer.hashCode(this.currentStreakGoInARow) +
               FieldHelper.combineHash(this.numberOfScan,
               FieldHelper.combineHash(this.maxGoInARow, Integer.hashCode(this.scanTakenOnTime) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("MetricItem(");
        ret.append("scanTakenOnTime=");
        ret.append(scanTakenOnTime);
        ret.append(", ");
        ret.append("maxGoInARow=");
        ret.append(maxGoInARow);
        ret.append(", ");
        ret.append("numberOfScan=");
        ret.append(numberOfScan);
        ret.append(", ");
        ret.append("currentStreakGoInARow=");
        // For counters 3, 5, 10 and 2 the builder now holds MetricItem(scanTakenOnTime=3,
        // maxGoInARow=5, numberOfScan=10, currentStreakGoInARow= and ToStringHelper receives it
        // with the last counter and the closing parenthesis.
        return ToStringHelper.appendIntAndString(ret, currentStreakGoInARow, ")");
    }
}
