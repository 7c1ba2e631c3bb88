/*
 * Writes each pause-menu state to a parcel and reads it back through the class's own CREATOR. Data
 * states are compared by equality and singleton states by identity.
 */
package app.pause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static testsupport.Parcels.roundTrip;

import app.milestone.TransferEvent;
import app.scan.ScanMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu's states come back from a parcel through their CREATORs (ParcelCreatorFactory 16 to 21). */
@RunWith(RobolectricTestRunner.class)
public class ScanStateParcelTest {

    @Test
    public void pauseStatesSurviveAParcel() {
        // The two ScanStateA values flip every boolean, and the second has a null mode, so all
        // fields, including an absent mode, must survive.
        ScanStateA controls = new ScanStateA(ScanMode.values()[0], true, TransferEvent.Never, false, true);
        assertEquals(controls, roundTrip(controls, ScanStateA.CREATOR));
        ScanStateA noSession = new ScanStateA(null, false, TransferEvent.Auto, true, false);
        assertEquals(noSession, roundTrip(noSession, ScanStateA.CREATOR));

        assertEquals(new ScanStateD(true), roundTrip(new ScanStateD(true), ScanStateD.CREATOR));
        // Singletons must come back as the same INSTANCE, not as an equal new object.
        assertSame(ScanStateB.INSTANCE, roundTrip(ScanStateB.INSTANCE, ScanStateB.CREATOR));
        assertSame(ScanStateF.INSTANCE, roundTrip(ScanStateF.INSTANCE, ScanStateF.CREATOR));
        // newArray must give an array of exactly the requested length.
        assertEquals(3, ScanStateA.CREATOR.newArray(3).length);
    }
}
