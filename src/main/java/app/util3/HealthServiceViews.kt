package app.util3

import android.view.View
import android.widget.TextView
import app.model.HealthService
import com.h43.jalrarix.R
import com.h43.jalrarix.ui_kit.NeutralBanner
import com.h43.jalrarix.ui_kit.PatientCheckerCell

/** Shows the health service (NHS, HSE) that a patient's upfront product comes through, if any. */
object HealthServiceViews {

    /** The banner names the health service; without one it is hidden. */
    @JvmStatic
    fun bindBanner(banner: NeutralBanner, service: HealthService?, guardian: Boolean, dismissible: Boolean) {
        banner.visibility = if (service != null) View.VISIBLE else View.GONE
        banner.findViewById<TextView>(R.id.neutral_banner_title)?.text = service?.name.orEmpty()
    }

    /** The checker cell's first subtitle names the health service; blank (hidden) without one. */
    @JvmStatic
    fun bindChecker(cell: PatientCheckerCell, service: HealthService?) {
        cell.subtitle1 = service?.name.orEmpty()
    }
}
