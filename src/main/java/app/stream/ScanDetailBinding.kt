package app.stream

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
 * textBannerMessage; the other slots are named by position until their readers exist.
 */
class ScanDetailBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val text1: TextView,
    @JvmField val group1: Group,
    @JvmField val appBar: AppBar,
    @JvmField val text2: TextView,
    @JvmField val text3: TextView,
    @JvmField val text4: TextView,
    @JvmField val text5: TextView,
    @JvmField val text6: TextView,
    @JvmField val text7: TextView,
    @JvmField val text8: TextView,
    @JvmField val text9: TextView,
    @JvmField val text10: TextView,
    @JvmField val group2: Group,
    @JvmField val text11: TextView,
    @JvmField val group3: Group,
    @JvmField val text12: TextView,
    @JvmField val resultAction: TwoLineCell,
    @JvmField val group4: Group,
    @JvmField val layout1: LinearLayout,
    @JvmField val group5: Group,
    @JvmField val layout2: LinearLayout,
    @JvmField val progressAction: TwoLineCell,
    @JvmField val text13: TextView,
    @JvmField val group6: Group,
    @JvmField val scanAction: Button,
    @JvmField val text14: TextView,
    @JvmField val text15: TextView,
    @JvmField val layout3: LinearLayout,
    @JvmField val textBannerMessage: Banner,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
