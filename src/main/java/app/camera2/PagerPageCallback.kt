package app.camera2

import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the review pager's page changes: the presenter first resets the page it had as current,
 * then takes the new page as current, and the fragment shows the buttons of the new page.
 */
class PagerPageCallback(private val fragment: PagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val presenter = fragment.scene ?: return
        presenter.updateButtons()
        presenter.currentIndex = position
        fragment.updateButtons(position)
    }
}
