/*
 * Pairs an Equipment value with an integer assistance level and derives the ScanType that the
 * equipment calls for. Three shared instances cover no equipment and the two scanbox models.
 * Equality and hashing use both fields, so configs built separately with the same pair compare
 * equal.
 */
package app.capture;

import app.equipment.Equipment;

import animation.FieldHelper;

import resources.cache.UnreachableBranchException;

import app.scan.ui3.IntHasher;

public final class ScanModeConfig {
    
    /**
     * NONE carries assistance 3, while both scanbox configs carry 1.
     */
    public static final ScanModeConfig NONE = new ScanModeConfig(Equipment.None, 3);
    public static final ScanModeConfig SCANBOX_CONFIG = new ScanModeConfig(Equipment.Scanbox, 1);
    public static final ScanModeConfig SCANBOX_PRO_CONFIG =
            new ScanModeConfig(Equipment.ScanboxPro, 1);
    public final Equipment equipment;
    public final int assistance;

    public ScanModeConfig(Equipment equipment, int assistance) {
        this.equipment = equipment;
        this.assistance = assistance;
    }

    public final ScanType getScanType() {
        // Maps the equipment by its declaration order.
        int ordinal = equipment.ordinal();
        // Ordinals 0 and 1 keep this SCANBOX default. Ordinal 2 gives HYBRID, and ordinals 3 and 4
        // give PHOTO. For example, ordinal 3 passes both outer tests, is set to PHOTO, and then
        // skips the throw.
        ScanType scanType = ScanType.SCANBOX;
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 2) {
                scanType = ScanType.PHOTO;
                if (ordinal != 3 && ordinal != 4) {
                    // Any ordinal above 4 is rejected here rather than being mapped to a default.
                    throw new UnreachableBranchException(false);
                }
            } else {
                scanType = ScanType.HYBRID;
            }
        }
        return scanType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ScanModeConfig)) {
            return false;
        } else {
            ScanModeConfig scanModeConfigs = (ScanModeConfig)obj;
            // Equipment is compared by reference, which is exact for enum constants.
            if (equipment != scanModeConfigs.equipment) {
                return false;
            } else {
                return assistance == scanModeConfigs.assistance;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = equipment.hashCode();
        // Combines the same two fields that equals compares, so equal configs always hash alike.
        result = result * 31 + IntHasher.hash(assistance);
        return result;
    }

    @Override
    public String toString() {
        // assistance goes through FieldHelper.assistanceName rather than being printed raw.
        return String.format("ScanModeConfig(equipment=%s, assistance=%s)",
                equipment, FieldHelper.assistanceName(assistance));

    }
}
