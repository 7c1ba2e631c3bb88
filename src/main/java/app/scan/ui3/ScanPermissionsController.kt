package app.scan.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.h43.jalrarix.R

/**
 * View binding of the six-view cell layouts (metric one-line cell, flat two-line action cell): the
 * bound views in layout order.
 */
class ScanPermissionsController(
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
) {
    /** The layout's root view (the first bound view), as RowHolder reads it. */
    @JvmField val root: View = first

    companion object {
        /**
         * The scan center's notification row (ItemAdapter types 1 and 7), not attached to parent:
         * root, dismiss button, colour dot, instruction, label and dismiss progress, in the order
         * ItemViewHolder and BannerViewHolder read them.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ScanPermissionsController {
            val root = inflater.inflate(R.layout.item_notification_row, parent, false)
            return ScanPermissionsController(
                root,
                root.requireViewById<View>(R.id.notification_row_dismiss),
                root.requireViewById<View>(R.id.notification_row_dot),
                root.requireViewById<View>(R.id.notification_row_instruction),
                root.requireViewById<View>(R.id.notification_row_label),
                root.requireViewById<View>(R.id.notification_row_progress),
            )
        }
    }
}
