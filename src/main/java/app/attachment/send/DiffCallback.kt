package app.attachment.send

import androidx.recyclerview.widget.DiffUtil

/** The diff between the old and new attachment ids of the pager (ActivityUiUpdater kind 2). */
class DiffCallback(val oldItems: List<Any>, val newItems: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
