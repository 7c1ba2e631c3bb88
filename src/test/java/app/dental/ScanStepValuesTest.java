/*
 * Checks round trips of scan step values through their Parcel creators, the unwrap and flag rules
 * of ResolvedPosition, and the generated toString and equality of DetectionDurations. roundTrip
 * returns whatever the given CREATOR reads back for the written value. Kotlin Duration values
 * appear in Java as plain longs.
 */
package app.dental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;


import app.scan3.StepConfig;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static testsupport.Parcels.roundTrip;

@RunWith(RobolectricTestRunner.class)
public class ScanStepValuesTest {

    @Test
    public void resolvedPositionTravelsWithItsSourceAndUnwrapsToIt() {
        ApplianceItem source = new ApplianceItem("appliance");
        // After the round trip the position must still hold its source: unwrap returns it and the
        // flag reads TRUE.
        ResolvedPosition read = roundTrip(new ResolvedPosition(source), ResolvedPosition.CREATOR);
        assertEquals(source, read.unwrap());
        assertEquals(Boolean.TRUE, read.getFlag());
        // With a null source the flag is null and unwrap returns the position itself instead of
        // null.
        ResolvedPosition empty = new ResolvedPosition(null);
        assertNull(empty.getFlag());
        assertSame(empty, empty.unwrap());
    }

    @Test
    public void stepConfigAndNamedPositionsComeBackFromAParcel() {
        // The null third argument must survive the round trip for the configs to stay equal.
        StepConfig config = new StepConfig(new ApplianceItem("a"), ApplianceType.Scanbox, null);
        assertEquals(config, roundTrip(config, StepConfig.CREATOR));
        assertEquals("left", roundTrip(new NamedCenterLeft("left"), NamedCenterLeft.CREATOR).getText());
        assertEquals("up", roundTrip(new NamedUpFront("up"), NamedUpFront.CREATOR).getText());
        // newArray only has to return an array of the requested length.
        assertEquals(2, NamedDownFront.CREATOR.newArray(2).length);
    }

    @Test
    public void detectionDurationsCompareAndPrintAsDurations() {
        // Duration is an inline value class, so Java receives its encoded long; both values must
        // be built this way, not from raw millisecond counts.
        long copy = DurationKt.toDuration(1500, DurationUnit.MILLISECONDS);
        long inference = DurationKt.toDuration(20, DurationUnit.MILLISECONDS);
        DetectionDurations durations = new DetectionDurations(copy, inference);
        // toString prints each field in Duration's own format, 1500 ms as 1.5s and 20 ms as 20ms.
        assertEquals("DetectionDurations(imageCopy=1.5s, inference=20ms)", durations.toString());
        assertEquals(durations, new DetectionDurations(copy, inference));
        // Swapping the two durations gives an unequal value, so the field order matters.
        assertNotEquals(durations, new DetectionDurations(inference, copy));
        // The message embeds the duration in the same format, 5 seconds as "5s".
        assertEquals("Photo not taken in 5s", new PhotoNotTakenException(DurationKt.toDuration(5, DurationUnit.SECONDS)).getMessage());
        // The camera timeout is expected to be 5000 ms, matching the 5 s used above.
        assertEquals(5000L, camera.Timeouts.timeoutMillis);
    }
}
