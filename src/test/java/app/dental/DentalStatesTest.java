/*
 * Writes dental state values into one Parcel, reads them back in the same order and checks
 * identity, equality and that the read position lands where the next value starts. The last test
 * checks the generated toString and equality of ShowApertureInstruction.
 */
package app.dental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import app.scan5.ShowApertureInstruction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DentalStatesTest {

    @Test
    public void singletonStatesComeBackFromAParcelAndLeaveItAligned() {
        // The trailing int 42 is a marker: it only reads back as 42 if each createFromParcel
        // consumed exactly what its writeToParcel wrote.
        Parcel parcel = Parcel.obtain();
        Closed.INSTANCE.writeToParcel(parcel, 0);
        Open2.INSTANCE.writeToParcel(parcel, 0);
        parcel.writeInt(42);
        // Rewinds to the start; without it the reads would begin after the last write.
        parcel.setDataPosition(0);
        // The creator must return the existing INSTANCE, not a new equal object.
        assertSame(Closed.INSTANCE, Closed.CREATOR.createFromParcel(parcel));
        assertSame(Open2.INSTANCE, Open2.CREATOR.createFromParcel(parcel));
        assertEquals(42, parcel.readInt());
        parcel.recycle();
        // newArray only has to return an array of the requested length.
        assertEquals(3, Face.CREATOR.newArray(3).length);
    }

    @Test
    public void appliancesTravelByNameAndAnUnknownNameIsRejected() {
        Parcel parcel = Parcel.obtain();
        // Written in order: an Appliances value, a CalneRixState singleton, then a raw string read
        // back as if it were an Appliances value.
        new Appliances(2).writeToParcel(parcel, 0);
        CalneRixState.calneRix.writeToParcel(parcel, 0);
        parcel.writeString("Braces");
        parcel.setDataPosition(0);
        assertEquals(new Appliances(2), Appliances.CREATOR.createFromParcel(parcel));
        assertSame(CalneRixState.calneRix, CalneRixState.CREATOR.createFromParcel(parcel));
        // "Braces" is not one of the known names, so reading it must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Appliances.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void apertureInstructionsPrintTheirNamesAndUnknownCodesAsNull() {
        // Code 2 prints as OpenMore, an unknown code such as 9 prints as null instead of throwing,
        // and equality follows the code.
        assertEquals("ShowApertureInstruction(apertureInstruction=OpenMore)", new ShowApertureInstruction(2).toString());
        assertEquals("ShowApertureInstruction(apertureInstruction=null)", new ShowApertureInstruction(9).toString());
        assertEquals(new ShowApertureInstruction(4), new ShowApertureInstruction(4));
    }
}
