/*
 * Page-change listener shared by two screens, where the public constructor chosen sets kind and
 * decides what target and extra hold. The screen-specific work is in onPageSelected. For the
 * compare screen (kind 1), it stores the position in the view model's selectedIndex and moves the
 * right-hand pager to the same page, keeping both pagers aligned. For the previous-scan screen
 * (kind 0), it rewrites the image counter text.
 */
package app.multiplex

import android.view.KeyEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import com.h43.jalrarix.ui.previous.ScanCompareActivity

/**
 * onPageSelected casts target and extra back according to kind, so only the two public
 * constructors keep each kind paired with the right types.
 */
public class PageChangeListener private constructor(
    val kind: Int,
    val target: KeyEvent.Callback,
    val extra: Any
) : ViewPager.OnPageChangeListener {

    public constructor(activity: PreviousScanActivity, imagesUriData: List<*>) : this(
        kind = 0,
        target = activity,
        extra = imagesUriData
    )

    public constructor(activity: ScanCompareActivity, rightImage: ImageViewPager) : this(
        kind = 1,
        target = rightImage,
        extra = activity
    )


    private fun onPreviousScanScrollStateChanged(state: Int) {}

    private fun onCompareScrollStateChanged(state: Int) {}

    private fun onPreviousScanScrolled(pos: Int, offset: Float, offsetPx: Int) {}

    private fun onCompareScrolled(pos: Int, offset: Float, offsetPx: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            else -> {}
        }
    }

    override fun onPageScrolled(pos: Int, offset: Float, offsetPx: Int) {
        when (kind) {
            else -> {}
        }
    }

    override fun onPageSelected(pos: Int) {
        when (kind) {
            1 -> {
                val imagesPager: ImageViewPager = target as ImageViewPager
                val scanCompareActivity: ScanCompareActivity = extra as ScanCompareActivity
                scanCompareActivity.viewModel.selectedIndex = pos
                imagesPager.setCurrentItem(pos)
            }
            else -> {
                val activity: PreviousScanActivity = target as PreviousScanActivity
                val imagesUriData: List<*> = extra as List<*>
                // The counter is one-based: selecting position 0 of 5 images formats 1 and 5 into
                // the template.
                activity.binding.imagesTotal.text = String.format(
                    activity.getString(R.string.previous_scan_image_page_counter_template),
                    pos + 1,
                    imagesUriData.size
                )
            }
        }
    }
}
