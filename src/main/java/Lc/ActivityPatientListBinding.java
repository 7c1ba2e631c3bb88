package Lc;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one review pager page (an item's step images with its controls), filled by
 * ReviewAdapter; ImageHolder and the frame-progress action read it and cast each view.
 */
public final class ActivityPatientListBinding {
    public ConstraintLayout root;
    public View scrollView;
    public View primaryButton;
    public View secondaryButton;
    public View animatedImage;
    public View progressBar;
    public View container;
    public View toggle;
    public View titleText;
    public View fab;

    // MfaFragment keeps the views of its doctor notification settings in this holder too (it
    // fills these after inflating them into the settings screen's container).
    public View messagesSwitch;
    public View notificationSwitch;
    public View pushAppointmentSwitch;
    public View offlineBanner;
    public View switchGroup;
    public View connectingBanner;
    public View remindToScanSwitch;
    public View remindToScanTimeframeSwitch;
    public View sessionConfirmationsSwitch;
    public View sessionCancellationsSwitch;
}
