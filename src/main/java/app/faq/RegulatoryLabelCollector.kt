/*
 * Applies each value emitted by a flow to the regulatory label screen, with the branch fixed by
 * the kind given at construction. Kinds 0 and 1 toggle the progress bar and info banner from a
 * Boolean. Kind 2 hands a String image URL and the image, shimmer and retry views to a
 * ControlViews bundle and calls load on it. Any other kind rebuilds the document rows from a list.
 * Each branch casts the value to the type it expects, so a collector must only be attached to a
 * flow of that type; any other value throws ClassCastException on emit.
 */
package app.faq

import camera.ScreenLambda
import kotlinx.coroutines.flow.FlowCollector
import app.multiplex.ClickHandler
import app.domain.user.RegulatoryDocument
import com.facebook.shimmer.ShimmerFrameLayout
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.faq.RegulatoryLabelActivity
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.setOnButtonClickListener
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import app.loader.ControlViews

class RegulatoryLabelCollector(private val kind: Int, private val activity: RegulatoryLabelActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (kind) {
            0 -> {
                // True shows the bar; false sets it to GONE, so it also stops taking up space in
                // the layout.
                var progressBar = (value as Boolean)

                (activity.binding.progressBar as ProgressBar).visibility = if (!progressBar) View.GONE else View.VISIBLE
            }
            1 -> {
                var banner = (value as Boolean)

                (activity.binding.infoBanner as Banner).visibility = if (banner) View.VISIBLE else View.GONE
            }
            2 -> {
                var loadingScreen = (value as String)

                val binding = activity.binding
                // Every field is set before load is called, and the retry button's listener is
                // built on this same bundle, so a retry works on the same views and URL.
                val _controlViews = ControlViews()
                _controlViews.activity = activity
                _controlViews.imageUrl = loadingScreen
                _controlViews.imageView = (binding.labelImage as ImageView)
                _controlViews.shimmerLayout = (binding.labelShimmer as ShimmerFrameLayout)
                _controlViews.retryBanner = (binding.retryBanner as Banner)

                (_controlViews.retryBanner as Banner).setOnButtonClickListener(ScreenLambda(22, _controlViews))

                _controlViews.load()

            }
            else -> {
                var regulatoryDocuments = (value as List<RegulatoryDocument>)

                activity.logger
                regulatoryDocuments.size
                (activity.binding.documentsLayout as LinearLayout).removeAllViews()
                // The layout was cleared just above, so each emission replaces the rows instead of
                // adding to them, and an empty list leaves no rows; rows follow list order.
                for (regulatoryDocument in regulatoryDocuments) {
                    var c: String = regulatoryDocument.title
                    val d: Date? = regulatoryDocument.signDate
                    // A document with a sign date gets a label that combines its title and the
                    // date; one without shows only its title. Both rows get the same kind-10
                    // ClickHandler carrying the document.
                    if (d != null) {
                        // Inflated with attachToRoot false and then added by hand, so the row
                        // takes its layout params from documentsLayout without being attached
                        // twice.
                        val inflate = activity.layoutInflater.inflate(R.layout.item_regulatory_label_document, (activity.binding.documentsLayout as LinearLayout), false)
                        (activity.binding.documentsLayout as LinearLayout).addView(inflate)

                        val adapter = ContactRowBinding.bind(inflate)
                        // Style 1 is DateFormat.LONG, formatted in the device's default locale;
                        // the format string receives the title first and the date second.
                        val str = String.format(activity.getString(R.string.f635_sign_date), c, DateFormat.getDateInstance(1, Locale.getDefault()).format(d))
                        (adapter.label as TextView).text = str
                        (adapter.row as LinearLayout).setOnClickListener(ClickHandler(activity, 10, regulatoryDocument))
                        // Skips the title-only row below, so each document produces exactly one
                        // row.
                        continue
                    }
                    val inflate2 = activity.layoutInflater.inflate(R.layout.item_regulatory_label_document, (activity.binding.documentsLayout as LinearLayout), false)
                    (activity.binding.documentsLayout as LinearLayout).addView(inflate2)

                    val adapter2 = ContactRowBinding.bind(inflate2)
                    (adapter2.label as TextView).setText(c)
                    (adapter2.row as LinearLayout).setOnClickListener(ClickHandler(activity, 10, regulatoryDocument))
                }
                return
            }
        }
    }
}
