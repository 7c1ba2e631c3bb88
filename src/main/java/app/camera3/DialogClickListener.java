/*
 * One click listener whose id selects its behaviour. Ids 0, 1 and 2 treat the target as a
 * Function0 and run it, whatever button was pressed. Any other id treats the target as
 * BeforeAfterInfo and sends a button-click analytics event through its listeners. A target of the
 * wrong type for its id fails with ClassCastException only when clicked.
 */
package app.camera3;

import analytics.AnalyticsEventTracker;
import android.content.DialogInterface;
import app.home.BeforeAfterInfo;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    public void onClick(DialogInterface dialog, int which) {
        Object obj = this.target;
        switch (this.id) {
            case 0:
                ((Function0) obj).invoke();
                return;
            case 1:
                ((Function0) obj).invoke();
                return;
            case 2:
                ((Function0) obj).invoke();
                return;
            // Every id above 2 lands here, so the target must be a BeforeAfterInfo.
            default:
                int i = app.home.AppointmentsFragment.DEFAULT_TAB;
                BeforeAfterInfo this_ = (BeforeAfterInfo) obj;
                AnalyticsEventTracker.notifyClick(
                        "Appointment",
                        "CancelNextAppointmentNoClicked",
                        "ButtonClicked",
                        this_.getAnalytics().listeners);
                return;
        }
    }
}
