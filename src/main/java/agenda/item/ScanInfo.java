/*
 * Immutable value object for one comparison scan. equals and hashCode both use all five fields, so
 * two instances built from the same data are interchangeable as map or set keys.
 */
package agenda.item;

import java.util.Date;
import java.util.Objects;

import app.messaging.AlignerAction;

/**
 * A scan offered for comparison: its date, aligner number and instruction, and whether it is the
 * one compared now.
 */
public final class ScanInfo {
    public final Date date;
    public final int id;
    public final Integer alignerIndex;
    public final AlignerAction goLiveInstruction;
    public final boolean currentComparison;

    public ScanInfo(Date date, int id, Integer alignerIndex, AlignerAction goLiveInstruction, boolean currentComparison) {
        this.date = date;
        this.id = id;
        this.alignerIndex = alignerIndex;
        this.goLiveInstruction = goLiveInstruction;
        this.currentComparison = currentComparison;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScanInfo)) return false;
        ScanInfo that = (ScanInfo) other;
        // date must not be null, because it is dereferenced directly. alignerIndex may be null and
        // goes through Objects.equals. The enum instruction compares by identity.
        return id == that.id && currentComparison == that.currentComparison && date.equals(that.date)
                && Objects.equals(alignerIndex, that.alignerIndex) && goLiveInstruction == that.goLiveInstruction;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, id, alignerIndex, goLiveInstruction, currentComparison);
    }
}
