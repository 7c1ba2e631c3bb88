package com.h43.jalrarix.ui.tutorial

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui_kit.AppBar

/** Views of the tutorial screen (layout activity_tutorial). */
class ActivityTutorialBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val appBar: AppBar,
    @JvmField val recyclerView: RecyclerView,
)
