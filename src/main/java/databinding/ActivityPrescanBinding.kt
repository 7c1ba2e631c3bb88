/*
 * Holds the prescan screen's views in one object, each as a read-only field set at construction,
 * so code that holds the binding reaches a view directly instead of looking it up again. The
 * constructor's caller supplies every reference already found; nothing here creates, checks or
 * changes a view. Through the ViewBinding interface the binding hands out its ConstraintLayout
 * root as the view that stands for the whole layout.
 */
package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.BarSoundView
import com.h43.jalrarix.ui_kit.PatientCheckerCell
import com.h43.jalrarix.ui_kit.RoundImageSelector
import androidx.viewbinding.ViewBinding

/**
 * View binding of the prescan screen (layout 2131623995): the views PrescanActivity looks up and
 * then drives.
 */
class ActivityPrescanBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val hintText: TextView,
    @JvmField val topBanner: Banner,
    @JvmField val mainControlsGroup: Group,
    @JvmField val decrementButton: Button,
    @JvmField val countText: TextView,
    @JvmField val incrementButton: Button,
    @JvmField val appBar: AppBar,
    @JvmField val statusActionButton: Button,
    @JvmField val statusGroup: Group,
    @JvmField val statusText: TextView,
    @JvmField val soundView: BarSoundView,
    @JvmField val primarySelectorLayout: LinearLayout,
    @JvmField val primarySelector: RoundImageSelector,
    @JvmField val secondarySelectorLayout: LinearLayout,
    @JvmField val secondarySelector: RoundImageSelector,
    @JvmField val secondarySelectorLabel: TextView,
    /** The frame (id 0x7f0b03ac, next to video_progress) shown once the prescan state is loaded (finishPrescan). */
    @JvmField val progressView: FrameLayout,
    @JvmField val patientCheckerCell: PatientCheckerCell,
    @JvmField val footerText: TextView,
    @JvmField val volumeSlider: Slider,
    @JvmField val testSettingsGroup: Group,
    @JvmField val scanButton: Button,
    @JvmField val stepsGroup: Group,
    @JvmField val stepsList: RecyclerView,
    @JvmField val stepsTitle: TextView,
    @JvmField val primaryActionButton: Button,
    @JvmField val secondaryActionButton: Button,
    @JvmField val mainControlsBanner: Banner,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast; it returns the same object passed in as rootLayout, not a new view.
     */
    override fun getRoot(): ConstraintLayout = rootLayout
}
