/*
 * Resets the picker's minute to zero on every time change, so only whole hours can be chosen.
 */
package app.tooth.support;

import android.widget.TimePicker;

public final class ZeroMinuteListener implements TimePicker.OnTimeChangedListener {
    @Override
    public final void onTimeChanged(final TimePicker picker, final int hourOfDay, final int minute) {
        picker.setMinute(0);
    }
}
