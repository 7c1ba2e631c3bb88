package app.home

import android.view.View

/**
 * SummaryFragment's click listeners. Kind 0 (the card's action button) runs the action of the card
 * shown now, handing it the fragment; a card without an action does nothing.
 */
class SummaryClickListener(private val fragment: SummaryFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment.getViewModel().cardState.value as? ScanCard)?.onButtonClicked?.invoke(fragment)
            else -> throw IllegalArgumentException("SummaryClickListener kind $kind")
        }
    }
}
