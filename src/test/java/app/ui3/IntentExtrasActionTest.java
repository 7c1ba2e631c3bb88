/*
 * Applies IntentExtrasAction to blank intents and checks the flags and extras it writes. The first
 * argument turns flag setting on. The last argument picks between a fresh-task pair and a
 * reuse-top pair. The middle argument, when present, is a callback that logs entries into the
 * intent.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.di.MainTab;
import app.home.HomeLaunchExtras;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentExtrasActionTest {

    @Test
    public void variantZeroStartsAFreshTaskAndOtherVariantsReuseTheTopActivity() {
        Intent fresh = new Intent();
        new IntentExtrasAction(true, null, 0).invoke(fresh);
        // Variant 0 with flags on clears the task and starts a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, fresh.getFlags());

        Intent reuse = new Intent();
        new IntentExtrasAction(true, null, 1).invoke(reuse);
        // Variant 1 instead clears back to an existing activity and reuses it if it is on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, reuse.getFlags());

        Intent none = new Intent();
        new IntentExtrasAction(false, null, 0).invoke(none);
        // With flags off, nothing is set even for variant 0.
        assertEquals(0, none.getFlags());
    }

    @Test
    public void homeLaunchExtrasForTheUploadScreenReachTheIntent() {
        // As the dispatcher joins them when a scan is to be uploaded from the home screen.
        Intent intent = new Intent();
        new IntentExtrasAction(false, HomeLaunchExtras.Companion.getGO_TO_UPLOAD_SCREEN(), 1).invoke(intent);

        // The preset writes the upload flag and the Journal tab as extras, and the flags stay 0
        // because the first argument is false.
        assertTrue(intent.getBooleanExtra("HomeActivity_GoToUploadScreen", false));
        assertEquals(MainTab.Journal, intent.getSerializableExtra("HomeActivity_PageToDisplay"));
        assertEquals(0, intent.getFlags());
    }

    @Test
    public void valuesKeepTheirOwnTypeAndUnlistedTypesAreDropped() {
        Intent intent = new Intent();
        // The callback gets a sink, each logEntry becomes an extra of the value's own type, and
        // the callback must return Unit.INSTANCE as a Kotlin function.
        new IntentExtrasAction(false, sink -> {
            sink.logEntry("count", 3);
            sink.logEntry("id", 7L);
            sink.logEntry("name", "x");
            sink.logEntry("other", new Object());
            return Unit.INSTANCE;
        }, 0).invoke(intent);

        assertEquals(3, intent.getIntExtra("count", -1));
        assertEquals(7L, intent.getLongExtra("id", -1L));
        assertEquals("x", intent.getStringExtra("name"));
        // A plain Object has no matching extra type, so it is skipped without error.
        assertFalse(intent.hasExtra("other"));
    }
}
