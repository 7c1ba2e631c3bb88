package com.h43.jalrarix.ui.scan

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui_kit.AppBar

/**
 * View binding of the scan upload screen (layout 2131624006): the app bar, the help text with
 * its link and the list of upload states.
 */
class ScanUploadBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val header: AppBar,
    @JvmField val body: TextView,
    @JvmField val content: RecyclerView,
)
