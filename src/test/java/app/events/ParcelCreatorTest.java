/*
 * Checks that list items come back equal after a Parcel round trip and that navigation targets
 * come back as their single INSTANCE.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static testsupport.Parcels.roundTrip;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    @Test
    public void listItemsReadBackInTheOrderTheyWereWritten() {
        // All three fields must be read back in the order they were written for the copy to equal
        // the original.
        Scan scan = new Scan("front", 12, 34);
        assertEquals(scan, roundTrip(scan, Scan.CREATOR));
        // The File field has to come back with the same path for the copy to be equal.
        Image2 image = new Image2(34, new File("/data/photo.jpg"));
        assertEquals(image, roundTrip(image, Image2.CREATOR));
    }

    @Test
    public void navigationTargetsReadBackAsTheirSingleInstance() {
        // assertSame requires the creator to return the existing object, not a new copy.
        assertSame(Introduction.INSTANCE, roundTrip(Introduction.INSTANCE, Introduction.CREATOR));
        assertSame(Notification2.INSTANCE, roundTrip(Notification2.INSTANCE, Notification2.CREATOR));
        assertSame(Profile.INSTANCE, roundTrip(Profile.INSTANCE, Profile.CREATOR));
    }
}
