package app.analyzer

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the one-line action cell layout.
 */
class ActivityMessageDoctorBinding(
    private val rootView: View,
    @JvmField val arrowButton: ImageButton,
    @JvmField val actionButton: Button,
    @JvmField val icon: ImageView,
    @JvmField val avatar: ImageView,
    @JvmField val badgeLabel: TextView,
    @JvmField val label: TextView,
    @JvmField val container: ConstraintLayout,
    @JvmField val alignerValueLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The arrow button, as the scan rows name it. */
    val arrow: ImageButton
        get() = arrowButton
}
