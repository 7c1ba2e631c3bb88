package app.collect

import app.dental.BiteAngle
import app.dental.DownBite
import app.dental.HorizontalBite
import app.dental.Positioned
import app.dental.UpBite
import app.logging.DefaultConfig

/**
 * A holder that several unrelated uses share, told apart by [kind]: for most kinds a pair of
 * values ([first], [second]), such as a list entry and its predecessor or a button layout and its
 * button. Kind 23 is the aligner controller's target list: [first] its logger, [second] (also read
 * as [items]) the targets of the current step, which ScanPresenter fills anew at each step.
 */
class MediaHolder(@JvmField var first: Any?, @JvmField val kind: Int, @JvmField var second: Any?) {

    /** The aligner target list (kind 23): the shared logger and an empty list of targets. */
    constructor(kind: Int) : this(DefaultConfig, kind, ArrayList<Positioned>())

    /** The targets of the step (kind 23; null for kinds that hold no list). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val items: ArrayList<Any?>? = second as? ArrayList<Any?>

    /**
     * The targets not yet captured: a target reaches state 3 once its shutter check passes
     * (ShutterStepHandler); states 1 (waiting) and 2 (shutter running) still count.
     */
    fun filterActiveItems(): ArrayList<Positioned> =
        items.orEmpty().filterIsInstance<Positioned>().filterTo(ArrayList()) { it.state != STATE_CAPTURED }

    /** True when every target of the step is captured, or the step has none. */
    fun isEmpty(): Boolean = filterActiveItems().isEmpty()

    /**
     * Puts [item] back in the list with [state]; the targets are immutable, so the entry is
     * replaced by a copy. [angulation] replaces the target's angulation when not null.
     */
    fun updateItemState(item: Positioned, state: Int, angulation: Float?) {
        val items = items ?: return
        val index = items.indexOf(item)
        if (index < 0) return
        val newAngulation = angulation ?: item.angulation()
        items[index] = when (item) {
            is BiteAngle -> BiteAngle.copy(item, newAngulation, state, 0)
            is HorizontalBite -> HorizontalBite.copy(item, newAngulation, state, 0)
            is UpBite -> UpBite.copy(item, newAngulation, state, 0)
            is DownBite -> DownBite.copy(item, newAngulation, state, 0)
            else -> throw IllegalArgumentException("Unknown aligner target: $item")
        }
    }

    companion object {
        const val STATE_CAPTURED = 3
    }
}
