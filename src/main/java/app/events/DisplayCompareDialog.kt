/*
 * A BaseDetail variant whose only value is the date of the selected scan.
 */
package app.events

import java.util.Date

data class DisplayCompareDialog(
    val scanSelectedDate: Date
): BaseDetail()
