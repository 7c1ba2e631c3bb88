package com.h43.jalrarix.ui.settings

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.CheckableGroup
import com.h43.jalrarix.ui_kit.ImageCardSelector
import com.h43.jalrarix.ui_kit.Switch

/** Views of layout/activity_scan_settings, in the order the scan settings screen binds them. */
class ScanSettingsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val dividerView: View,
    @JvmField val description: TextView,
    @JvmField val scanSwitch: Switch,
    @JvmField val bar: AppBar,
    @JvmField val imageCardSelector: ImageCardSelector,
    @JvmField val linearLayout: LinearLayout,
    @JvmField val secondaryButton: Button,
    @JvmField val checkableGroup: CheckableGroup,
    @JvmField val secondDescription: TextView,
    @JvmField val secondImageCardSelector: ImageCardSelector,
    @JvmField val thirdImageCardSelector: ImageCardSelector,
    @JvmField val primaryButton: Button,
    @JvmField val tertiaryButton: Button,
    @JvmField val secondSwitch: Switch,
    @JvmField val fourthImageCardSelector: ImageCardSelector,
    @JvmField val fifthImageCardSelector: ImageCardSelector,
    @JvmField val secondCheckableGroup: CheckableGroup,
    @JvmField val thirdDescription: TextView,
    @JvmField val sixthImageCardSelector: ImageCardSelector,
) {
    /*
     * The selectors by what they choose. Resource ids are numbered in name order, so the six
     * selectors' ids place them (a reading of the id order, not a given): cheek retractor, hand,
     * one scan, scanbox pro, scanbox, two scans.
     */
    val cheekRetractorSelector: ImageCardSelector get() = imageCardSelector
    val handSelector: ImageCardSelector get() = secondImageCardSelector
    val scanLevel1Selector: ImageCardSelector get() = thirdImageCardSelector
    val scanboxProSelector: ImageCardSelector get() = fourthImageCardSelector
    val scanboxSelector: ImageCardSelector get() = fifthImageCardSelector
    val scanLevel2Selector: ImageCardSelector get() = sixthImageCardSelector
}
