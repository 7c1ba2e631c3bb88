/*
 * Round-trips tutorial states through a parcel with each class's CREATOR. It checks that flags and
 * lists come back, that a null list stays null, and that singletons come back as the same
 * INSTANCE. It then checks the route code each state gives for a chosen boolean argument.
 */
package app.tutorial2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Tutorial view-config states: their parcel creator and the routes they lead to. */
@RunWith(RobolectricTestRunner.class)
public class TutorialStateTest {

    /**
     * The data position must be rewound to 0 after writing, or the creator would read from the end
     * of the parcel.
     */
    private static Object roundTrip(Parcelable p, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void stateCreatorRebuildsFlagStatesListsAndSingletons() {
        SimpleFlagStateC flagState = (SimpleFlagStateC) roundTrip(new SimpleFlagStateC(true), SimpleFlagStateC.CREATOR);
        assertTrue(flagState.enabled);

        NumberListPair pair = (NumberListPair) roundTrip(
                new NumberListPair(Arrays.asList(1, 2), null), NumberListPair.CREATOR);
        assertEquals(Arrays.asList(1, 2), pair.firstList);
        assertNull(pair.secondList);

        assertSame(EmptyStateA.INSTANCE, roundTrip(EmptyStateA.INSTANCE, EmptyStateA.CREATOR));
        assertSame(EmptyStateW.INSTANCE, roundTrip(EmptyStateW.INSTANCE, EmptyStateW.CREATOR));
    }

    @Test
    public void routeDependsOnTheArgumentAndOnlySwitchStateHasItsOwnCodes() {
        // SimpleFlagStateC gives code 5 with argument true and code 8 with argument false.
        // SimpleFlagStateA and SimpleFlagStateE give 3 and 2 for the cases shown.
        assertEquals(5, new SimpleFlagStateC(false).toRoute(true).code);
        assertEquals(8, new SimpleFlagStateC(true).toRoute(false).code);
        assertEquals(3, new SimpleFlagStateA(false).toRoute(true).code);
        assertEquals(2, new SimpleFlagStateE(true).toRoute(false).code);
        // The route from SimpleFlagStateE with false reports isScanboxPro as false.
        assertFalse(new SimpleFlagStateE(true).toRoute(false).isScanboxPro());
    }
}
