package app.faq

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner

/**
 * View binding of the regulatory label screen (RegulatoryLabelActivity), filled field by field:
 * the info banner (with its sync button), the retry banner of the label image, the label image and
 * its shimmer, the documents list, the progress bar and the two contact rows (call, email).
 */
class RegulatoryLabelBinding : ViewBinding {
    lateinit var rootView: View
    lateinit var appBar: AppBar
    lateinit var retryBanner: Banner
    lateinit var infoBanner: Banner
    lateinit var call: ContactRowBinding
    lateinit var documentsLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var globalEmail: ContactRowBinding
    lateinit var labelShimmer: ShimmerFrameLayout
    lateinit var labelImage: ImageView

    override fun getRoot(): View = rootView
}
