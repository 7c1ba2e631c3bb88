/*
 * Checked-change listener whose every kind only reads a static constant from SettingsFragment or
 * ScanSettingsActivity and discards it, so a switch wired to it changes state with no further
 * action.
 */
package app.settings;

import android.widget.CompoundButton;

import com.h43.jalrarix.ui.settings.ScanSettingsActivity;

public final class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public NoOpCheckedListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                int flag = SettingsFragment.REQUEST_FLAG;
                break;
            default:
                int version = ScanSettingsActivity.DEFAULT_VALUE;
                break;
        }
    }
}
