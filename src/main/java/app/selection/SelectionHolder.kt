package app.selection

/**
 * One row set of a [SelectionDialog]: the [items] offered, the [index] of the one selected now,
 * and the [dialog] they belong to.
 */
class SelectionHolder(
    @JvmField val dialog: SelectionDialog,
    @JvmField val items: Array<Any?>,
    @JvmField val index: Int,
)
