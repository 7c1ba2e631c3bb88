package app.attachment.send

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the attachment detail activity (MessageAttachmentActivity): its app bar and the
 * pager of attachment pages.
 */
class ActivityImageDetailBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val pager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
