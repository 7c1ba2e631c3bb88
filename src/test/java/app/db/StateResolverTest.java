/*
 * Checks that StateResolver turns badge events into Milestone singletons: plain badges by their
 * type alone, and level achievements by the exact indicator value.
 */
package app.db;

import static org.junit.Assert.assertSame;

import app.milestone.Milestone;

import org.junit.Test;

public class StateResolverTest {

    /**
     * Fixes every other event argument, so only the achievement type and the indicator change
     * between cases.
     */
    private static Milestone resolve(Achievement type, int indicator) {
        return StateResolver.Companion.resolve(new BadgeEvent(type, 1, 2, indicator, false));
    }

    @Test
    public void badgeEventsMapToTheirMilestones() {
        // assertSame works because each milestone is a single INSTANCE object, so resolve must
        // hand back that object.
        assertSame(Milestone.Badge.FirstGo.INSTANCE, resolve(Achievement.FirstGo, 0));
        assertSame(Milestone.Badge.TreatmentAnniversary.INSTANCE, resolve(Achievement.Birthday, 0));
        assertSame(Milestone.Progress.Activity2.ShareBeforeAfter.INSTANCE, resolve(Achievement.BAShared, 0));
    }

    @Test
    public void levelEventsPickTheLevelOfTheirIndicator() {
        // Each indicator equals a level exactly: 300 scans, 100 in a row, 500 in time.
        assertSame(Milestone.Progress.ComplianceLevel.ScansLevel.Scans300.INSTANCE, resolve(Achievement.NumberScans, 300));
        assertSame(Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100.INSTANCE, resolve(Achievement.NumberGoInARow, 100));
        assertSame(Milestone.Progress.ComplianceLevel.Compliance.Compliance500.INSTANCE,
                resolve(Achievement.NumberScanInTime, 500));
    }

    @Test(expected = IllegalStateException.class)
    public void anIndicatorBetweenLevelsIsRejected() {
        // 150 lies between two scan levels and matches none, which must throw
        // IllegalStateException.
        resolve(Achievement.NumberScans, 150);
    }
}
