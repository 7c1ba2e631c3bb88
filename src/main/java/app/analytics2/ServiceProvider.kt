/*
 * Resolves a dependency lazily from the tracker's Kodein container: index 0 yields the
 * ConfigProvider, and every other index yields the EnvironmentRepository.
 */
package app.analytics2

import app.domain.user.ConfigProvider
import app.auth2.EnvironmentRepository
import com.github.salomonbrys.kodein.instance

class ServiceProvider(private val tracker: AnalyticsTracker, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> tracker.kodein.instance<ConfigProvider>()
        else -> tracker.kodein.instance<EnvironmentRepository>()
    }
}
