package com.h43.jalrarix.ui.previous

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the doctor's scan detail screen (layout 2131623975), in the order
 * ScanDetailDoctorActivity finds the views.
 */
class ScanDetailDoctorBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val banner: Banner,
    @JvmField val dateText: TextView,
    @JvmField val dateGroup: Group,
    @JvmField val doctorText: TextView,
    @JvmField val doctorGroup: Group,
    @JvmField val commentText: TextView,
    @JvmField val emptyGroup: Group,
    @JvmField val filesGroup: Group,
    @JvmField val filesLayout: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val button: Button,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val statusText: TextView,
)
