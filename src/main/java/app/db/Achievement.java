/*
 * Names the badge kinds a BadgeEvent can carry, in fixed declaration order.
 */
package app.db;

public enum Achievement {
    AllUnlocked,
    Birthday,
    FirstGo,
    AchievementShared,
    BAShared,
    BeforeAfter,
    AppActivated,
    NumberScans,
    NumberScanInTime,
    NumberGoInARow;

    private Achievement() {
    }
}
