package support

import androidx.recyclerview.widget.RecyclerView

/** Helpers for the screens' message lists. */
object ListViewUtils {

    /**
     * Run once a new list was committed (ItemsUpdater.update's callback): the rows changed, so the
     * list's decorations (dividers, sticky headers) are laid out again.
     */
    @JvmStatic
    fun refresh(recyclerView: RecyclerView) {
        recyclerView.invalidateItemDecorations()
    }
}
