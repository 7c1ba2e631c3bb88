package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton

/**
 * View binding of the scan card summary (SummaryFragment, layout 2131624137), in the order of its
 * constructor call. The fragment reads rootView and actionButton; the other slots are named by
 * position until their readers exist.
 */
class SummaryBinding(
    @JvmField val rootView: CardView,
    @JvmField val actionButton: MaterialButton,
    @JvmField val firstButton: Button,
    @JvmField val imageView: ImageView,
    @JvmField val firstText: TextView,
    @JvmField val firstLayout: ConstraintLayout,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val secondText: TextView,
    @JvmField val thirdText: TextView,
    @JvmField val secondLayout: ConstraintLayout,
    @JvmField val secondButton: Button,
    @JvmField val fourthText: TextView,
    @JvmField val fifthText: TextView,
    @JvmField val sixthText: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val seventhText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
