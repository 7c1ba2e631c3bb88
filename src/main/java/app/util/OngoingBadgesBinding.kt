package app.util

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of the ongoing badges cell layout: the cell, its content box, its label and the
 * box that holds the badges.
 */
class OngoingBadgesBinding(
    @JvmField val root: View,
    @JvmField val content: ConstraintLayout,
    @JvmField val label: TextView,
    @JvmField val badges: View,
)
