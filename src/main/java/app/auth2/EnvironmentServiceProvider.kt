package app.auth2

import app.domain.user.ConfigProvider
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson

/**
 * Any index other than 0, including negative ones, resolves Gson.
 */
internal class EnvironmentServiceProvider(
    private val owner: EnvironmentRepository,
    private val index: Int,
) : () -> Any {
    // Index 0 resolves the device infos, any other index the Gson instance.
    override fun invoke(): Any {
        return when (index) {
            0 -> owner.kodein.instance<ConfigProvider>()
            else -> owner.kodein.instance<Gson>()
        }
    }
}
