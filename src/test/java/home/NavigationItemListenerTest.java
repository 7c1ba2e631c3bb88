package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.dispatch6.IntentExtras;
import app.events.ShowPage;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import start.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The practice home's bottom menu (NavigationItemListener kind 0, as DoctorHomeActivity builds it). */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class NavigationItemListenerTest {

    @Test
    public void practiceHomeMenuItemsShowTheirPage() {
        Intent intent = new Intent();
        IntentExtras.putMaintenanceId(1, intent);
        ActivityController<DoctorHomeActivity> controller = Robolectric.buildActivity(DoctorHomeActivity.class, intent);
        try {
            controller.create();
        } catch (RuntimeException hostLacks) {
            // Only the screen's view model is needed here: it is built in super.onCreate, before
            // anything that the test host may lack.
        }
        DoctorHomeActivity activity = controller.get();
        NavigationItemListener listener = new NavigationItemListener(0, activity);

        assertTrue(listener.onNavigationItemSelected(new RoboMenuItem(2131427408)));
        assertEquals(new ShowPage(2, false), activity.getViewModel().getEventLiveData().getValue());
        assertTrue(listener.onNavigationItemSelected(new RoboMenuItem(2131427409)));
        assertEquals(new ShowPage(3, false), activity.getViewModel().getEventLiveData().getValue());

        assertFalse(listener.onNavigationItemSelected(new RoboMenuItem(1)));
        assertEquals(new ShowPage(3, false), activity.getViewModel().getEventLiveData().getValue());
    }
}
