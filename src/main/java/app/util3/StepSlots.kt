package app.util3

import app.dental.Appliance
import app.dental.Appliance3
import app.dental.ApplianceItem
import app.dental.Closed
import app.dental.Closed3
import app.dental.ClosedItem
import app.dental.ClosedStatus
import app.dental.None
import app.dental.Occlusal
import app.dental.Occlusal3
import app.dental.OcclusalStatus
import app.dental.Open
import app.dental.Open3
import app.dental.OpenItem
import app.dental.OpenStatus
import app.dental.ParcelableBase
import app.dental.ValueBase

/**
 * The mouth position a scan step fills: steps of one position replace each other when a step is
 * retaken. A step of no position answers [None.DEFAULT].
 */
fun ValueBase.slot(): ParcelableBase = when (this) {
    is OpenStatus, is OpenItem, is Open3 -> Open.INSTANCE
    is ClosedStatus, is ClosedItem, is Closed3 -> Closed.INSTANCE
    is OcclusalStatus, is Occlusal3 -> Occlusal.INSTANCE
    is ApplianceItem, is Appliance3 -> Appliance.INSTANCE
    else -> None.DEFAULT
}
