package bindings

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.Banner
import com.h43.jalrarix.ui_kit.CounterCard

/**
 * View binding of the doctor dashboard (app.home.HomeFragment, layout fragment_doctor_home), in
 * the order HomeFragment looks the views up: the app bar, the banner, the three counter cards
 * (additional scans, messages, notifications) and the pull-to-refresh layout.
 */
class DoctorHomeBinding(
    @JvmField val rootLayout: CoordinatorLayout,
    @JvmField val appBar: AppBar,
    @JvmField val banner: Banner,
    @JvmField val additionalScanCard: CounterCard,
    @JvmField val messagesCard: CounterCard,
    @JvmField val notificationsCard: CounterCard,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
