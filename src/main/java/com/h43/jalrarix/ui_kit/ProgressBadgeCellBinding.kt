package com.h43.jalrarix.ui_kit

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding of layout/progress_badge_cell (ProgressBadgeCell). */
class ProgressBadgeCellBinding(
    @JvmField val root: View,
    @JvmField val percent: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val indicator: CircularProgressIndicator,
    @JvmField val label: TextView,
)
