/*
 * Turns taps on the practice home's bottom navigation into tab choices: the listener keeps the
 * screen it was built with and, for each tapped item, asks that screen's tabs view model to select
 * the matching tab.
 */
package home;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;

import app.logging.ClinicLogger;

import java.util.Objects;

/**
 * Bottom navigation of the practice home (DoctorHomeActivity): kind 0 of the R8-merged
 * app.home.TaskDispatcher, moved here unchanged. NavigationItemListener kind 0 hands taps to it.
 */
public final class DoctorNavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    /**
     * Must be a DoctorHomeActivity; the cast runs on each tap, so a wrong type fails only when an
     * item is selected.
     */
    private final Object target;

    public DoctorNavigationItemListener(Object target) {
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Object obj = this.target;
                int i = DoctorHomeActivity.DEFAULT_CODE;
                DoctorHomeActivity doctorActivity = (DoctorHomeActivity) obj;
                ClinicLogger logger = doctorActivity.getLogger();
                Objects.toString(item);
                logger.getClass();
                // Three item ids select tabs 1, 2 and 3 and return true so the bar marks the item
                // selected; any other id returns false and leaves the selection as it was.
                int itemId = item.getItemId();
                if (itemId != 2131427406) {
                    if (itemId != 2131427408) {
                        if (itemId == 2131427409) {
                            doctorActivity.getTabsViewModel().selectTab(3);
                            return true;
                        }
                    } else {
                        doctorActivity.getTabsViewModel().selectTab(2);
                        return true;
                    }
                } else {
                    doctorActivity.getTabsViewModel().selectTab(1);
                    return true;
                }
                return false;
    }
}
