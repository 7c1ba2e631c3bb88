package holders

import android.view.View

/**
 * View binding of the scan history layout (0x7f0e0042), filled view by view after the lookups:
 * the root, the empty-state group and the list.
 */
class ItemScanRowBinding {
    lateinit var root: View
    lateinit var group: View
    lateinit var list: View
}
