package com.h43.jalrarix.ui.maintenance

import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of layout/activity_maintenance that the maintenance screen keeps. */
class MaintenanceBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val retryButton: Button,
)
