/*
 * Checks how a stored pair of equipment and assistance names resolves to a ScanModeConfig against
 * a fallback equipment.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import app.capture.ScanModeConfig;
import app.equipment.Equipment;

import org.junit.Test;

public class DBScanConfigTest {

    @Test
    public void storedNoneEquipmentFallsBackToTheGivenOne() {
        // A stored "None" defers to the fallback Hand; the stored "Mirror" must come out as
        // assistance 1.
        ScanModeConfig config = new DBScanConfig("None", "Mirror").resolve(Equipment.Hand);
        assertEquals(Equipment.Hand, config.equipment);
        assertEquals(1, config.assistance);
    }

    @Test
    public void storedEquipmentWinsOverTheFallback() {
        // A stored equipment name is used even when a fallback is given; with assistance "None"
        // the expected number is 3.
        ScanModeConfig config = new DBScanConfig("ScanboxPro", "None").resolve(Equipment.Hand);
        assertEquals(Equipment.ScanboxPro, config.equipment);
        assertEquals(3, config.assistance);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownStoredEquipmentIsRejected() {
        // "Tripod" matches no Equipment name, so resolve must throw rather than fall back.
        new DBScanConfig("Tripod", "None").resolve(Equipment.None);
    }
}
