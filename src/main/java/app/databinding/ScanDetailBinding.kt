package app.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.TwoLineCell

/**
 * View binding of the scan detail screen (ScanDetailFragment, layout scan_detail), in the order of
 * its constructor call. The fragment reads appBar, scanAction, progressAction, resultAction and
 * textBannerMessage; DetailsStateCollector reads the others by name (the scan date states, the
 * aligner number, report, message, cancel message, rejection reasons, photos and tutorials).
 */
class ScanDetailBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val alignerNumberText: TextView,
    @JvmField val alignerNumberContainer: Group,
    @JvmField val appBar: AppBar,
    @JvmField val appointmentView: TextView,
    @JvmField val emptyView: TextView,
    @JvmField val emptyFlaggedView: TextView,
    @JvmField val errorView: TextView,
    @JvmField val loadingView: TextView,
    @JvmField val nextView: TextView,
    @JvmField val readyView: TextView,
    @JvmField val savedView: TextView,
    @JvmField val cancelMessageText: TextView,
    @JvmField val cancelMessageContainer: Group,
    @JvmField val messageAuthorText: TextView,
    @JvmField val messageContainer: Group,
    @JvmField val messageText: TextView,
    @JvmField val resultAction: TwoLineCell,
    @JvmField val photosGroup: Group,
    @JvmField val photosContainer: LinearLayout,
    @JvmField val rejectionReasonsSection: Group,
    @JvmField val rejectionReasonsContainer: LinearLayout,
    @JvmField val progressAction: TwoLineCell,
    @JvmField val scanDateText: TextView,
    @JvmField val scanReportContainer: Group,
    @JvmField val scanAction: Button,
    @JvmField val scanReportText: TextView,
    @JvmField val tutorialsTitle: TextView,
    @JvmField val tutorialsContainer: LinearLayout,
    @JvmField val textBannerMessage: Banner,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
