package app.util

import android.view.View

/**
 * View binding of a two-view layout kept with its layout kind: the round image selector (the image
 * button and the checked label) and the appointment list's next-status row (its FrameLayout root
 * and label, AppointmentBadgeHolder kind 2, which reads them as root and label).
 */
class ScanImageBinding(
    @JvmField val first: View,
    @Suppress("UNUSED_PARAMETER") layoutKind: Int,
    @JvmField val second: View,
) {
    @JvmField val root: View = first
    @JvmField val label: View = second
}
