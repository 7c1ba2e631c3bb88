/*
 * Checks generated equals, hashCode and toString of event and settings values, together with the
 * derived anyEnabled, anyVisible and title values. The hash expectations use Boolean.hashCode,
 * 1231 for true and 1237 for false, and Integer.hashCode, the value itself, combined by
 * multiplying by 31 field by field in declaration order.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.storage.FlowStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void settingsSectionsShowWhenAnyFlagIsOn() {
        // anyEnabled is true when either flag is true; each single-flag case and the all-false
        // case are checked.
        assertFalse(new NotificationSection(false, false).anyEnabled);
        assertTrue(new NotificationSection(false, true).anyEnabled);
        assertTrue(new NotificationSection(true, false).anyEnabled);
        assertFalse(new AdvancedSection(false, false).anyEnabled);
        assertTrue(new AdvancedSection(false, true).anyEnabled);
        assertTrue(new AdvancedSection(true, false).anyEnabled);
        // Only the all-false case hides the help section; any single flag shows it.
        assertFalse(new HelpSectionVisibility(false, false, false).anyVisible);
        assertTrue(new HelpSectionVisibility(false, false, true).anyVisible);
        // Fields false, true, false give (1237 * 31 + 1231) * 31 + 1237.
        assertEquals((1237 * 31 + 1231) * 31 + 1237, new HelpSectionVisibility(false, true, false).hashCode());
        // The same flags in other positions must hash differently, so the order of fields counts.
        assertNotEquals(new HelpSectionVisibility(true, false, false).hashCode(),
                new HelpSectionVisibility(false, true, false).hashCode());
    }

    @Test
    public void goToScanHashKeepsTheFieldOrder() {
        GoToScan scan = new GoToScan(1, 2, 3);
        assertEquals(new GoToScan(1, 2, 3), scan);
        // Fields 1, 2, 3 give ((1 * 31) + 2) * 31 + 3 = 1026.
        assertEquals((31 + 2) * 31 + 3, scan.hashCode());
        // Swapping the first two fields gives (2 * 31 + 1) * 31 + 3 = 1956, so both equality and
        // hash change.
        assertNotEquals(new GoToScan(2, 1, 3), scan);
        assertNotEquals(new GoToScan(2, 1, 3).hashCode(), scan.hashCode());
    }

    @Test
    public void storeEventsWithTheSameUriAreOneEvent() {
        Uri uri = Uri.parse("market://details?id=com.h43.jalrarix");
        GoToStore store = new GoToStore(uri);
        // Two Uri objects parsed from the same text count as equal, so one store event equals
        // another with the same link.
        assertEquals(new GoToStore(Uri.parse("market://details?id=com.h43.jalrarix")), store);
        assertEquals(new GoToStore(uri).hashCode(), store.hashCode());
        assertNotEquals(new GoToStore(Uri.parse("market://details?id=other")), store);
        // toString shows a second field, storeAppPackage, that the constructor never received, so
        // it has a fixed default.
        assertEquals("GoToStore(storeUri=" + uri + ", storeAppPackage=com.android.vending)", store.toString());
    }

    @Test
    public void titlesComeFromTheAngleOnly() {
        // title returns only the angle; Scan2 ignores its URL there and prints under the name
        // Scan.
        assertEquals("front", new Placeholder("front").title());
        assertEquals("front", new Scan2("https://host/a.jpg", "front").title());
        assertEquals("Scan(url=https://host/a.jpg, angle=front)", new Scan2("https://host/a.jpg", "front").toString());
    }

    @Test
    public void authResultsPrintUnderTheAuthResultName() {
        // A FlowStep with a fixed toString keeps the expected strings independent of any real
        // step.
        FlowStep step = new FlowStep() {
            @Override
            public String toString() {
                return "Step";
            }
        };
        // AuthResultWithClose prints under the AuthResult name with an extra field, and that field
        // takes part in equality.
        assertEquals("AuthResult(result=Step)", new AuthResult(step).toString());
        assertEquals("AuthResult(result=Step, closeCurrentPage=true)", new AuthResultWithClose(step, true).toString());
        assertNotEquals(new AuthResultWithClose(step, true), new AuthResultWithClose(step, false));
    }
}
