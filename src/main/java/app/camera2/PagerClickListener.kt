package app.camera2

import android.view.View

/**
 * The review pager's own buttons, selected by [kind]: 0 (save button) keeps what the review shows:
 * the stage hears the page is done, and the flow goes on (at the step's last node the step is
 * completed with its photos). 1 (retake button) goes on one page, any other kind (icon button)
 * goes to the last page, the summary of the items kept and to retake. The pages move only while a
 * view is bound.
 */
class PagerClickListener(private val owner: PagerFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            owner.getParentStage()?.sceneListener()?.onSceneCompleted()
            return
        }
        val pager = owner.binding?.pager ?: return
        val count = pager.adapter?.itemCount ?: 0
        when (kind) {
            1 -> if (pager.currentItem < count - 1) pager.currentItem = pager.currentItem + 1
            else -> if (count > 0) pager.currentItem = count - 1
        }
    }
}
