package app.camera2

import android.view.View
import android.widget.LinearLayout
import app.model.ScanStep
import app.model.TrackingEvent
import app.navigation.CalneRixHelpDestination
import app.scan3.RowItem
import app.scan3.ScanPresenter
import calnerix.CalneRixValidationItem

/**
 * Kind 15 of the R8-merged app.util.ScanImageBinding, on a class of its own: what the review pager's
 * pages hold of their screen. [presenter] is the review's app.scan3.ScanPresenter and [items] its
 * review items (CalneRixValidationItem), as ScanPresenter.restoreState builds it.
 */
class ScanImageBinding(
    @JvmField val presenter: Any?,
    @JvmField val kind: Int,
    @JvmField val items: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    private val reviewItems: List<CalneRixValidationItem>
        get() = items as List<CalneRixValidationItem>

    /**
     * Redraws the pager's pages after an item changed (a page marked for retake): the pager's
     * adapter is told its data changed. Nothing happens without an adapter.
     */
    fun refresh() {
        (presenter as ScanPresenter).host.adapter?.notifyDataSetChanged()
    }

    /**
     * Opens the review help of the item on screen (an instruction row's button, HolderClickListener
     * kind 3), as the page's help banner does (CalneRixHelpAction kind 0): tracked, then navigated
     * to. Nothing happens without a router.
     */
    fun showInstructionHelp() {
        val presenter = presenter as ScanPresenter
        val item = presenter.items[presenter.currentIndex - 1]
        val router = presenter.router
        router?.track(TrackingEvent("OcclusalCalneRixHelpOpen"))
        router?.navigate(CalneRixHelpDestination(item.steps.first() as ScanStep, item.equipment, item.treatmentDevice))
    }

    /**
     * Leaves the review page: the pager's activity goes back, as a back press would (the step
     * screen's NavigationAction goes back the same way next to its help action).
     */
    fun dismiss() {
        (presenter as ScanPresenter).host.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The summary page's button (ViewClickDispatcher kind 24): the steps of the items marked for
     * retake go to the scan's listener (onItemsReady), which takes them again. Nothing happens
     * without a listener.
     */
    fun retakeMarked() {
        val steps = reviewItems.filter { it.mustBeRetaken }.flatMap { it.steps }
        (presenter as ScanPresenter).errorListener?.onItemsReady(ArrayList(steps))
    }

    /**
     * Fills the summary page: the first list names the items marked for retake, the second the
     * items kept, each row opening its item's page (RowHolder.addRow gets the item's index). A
     * list and its title are hidden when no item is in it.
     */
    fun bindRow(row: RowItem) {
        val holder = row as RowHolder
        val views = holder.binding
        val indexed = reviewItems.withIndex()
        val retaken = indexed.filter { it.value.mustBeRetaken }
        val kept = indexed.filter { !it.value.mustBeRetaken }
        fill(holder, views.second, views.third as LinearLayout, retaken)
        fill(holder, views.fifth, views.sixth as LinearLayout, kept)
    }

    private fun fill(
        holder: RowHolder,
        title: View,
        rows: LinearLayout,
        entries: List<IndexedValue<CalneRixValidationItem>>,
    ) {
        rows.removeAllViews()
        for (entry in entries) {
            holder.addRow(rows, entry.value.humanizedName, entry.index)
        }
        val visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
        title.visibility = visibility
        rows.visibility = visibility
    }
}
