/*
 * Returns a random entry of owner.listAct: a ScanResult when kind is 0, otherwise a
 * ParcelableChainResult, or null when none match.
 */
package app.tutorial2

class ListLookup(
    val owner: ScanFlowPresenter,
    val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> owner.listAct.filterIsInstance<ScanResult>().takeIf { it.isNotEmpty() }
                ?.random()
            else -> owner.listAct.filterIsInstance<ParcelableChainResult>()
                .takeIf { it.isNotEmpty() }?.random()
        }
    }
}
