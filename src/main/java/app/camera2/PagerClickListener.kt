package app.camera2

import android.view.View

/**
 * The review pager's own buttons, selected by [kind]: 0 (primary button) turns back one page, 1
 * (secondary button) goes on one page, any other kind (icon button) goes to the last page, the
 * summary of the items kept and to retake. Nothing happens while no view is bound.
 */
class PagerClickListener(private val owner: PagerFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val pager = owner.binding?.pager ?: return
        val count = pager.adapter?.itemCount ?: 0
        when (kind) {
            0 -> if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
            1 -> if (pager.currentItem < count - 1) pager.currentItem = pager.currentItem + 1
            else -> if (count > 0) pager.currentItem = count - 1
        }
    }
}
