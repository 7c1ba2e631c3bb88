package com.h43.jalrarix.ui.regulatory

import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout/activity_regulatory that the regulatory screen keeps. */
class RegulatoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val button: Button,
    @JvmField val documentsContainer: LinearLayout,
    @JvmField val progress: ProgressBar,
)
