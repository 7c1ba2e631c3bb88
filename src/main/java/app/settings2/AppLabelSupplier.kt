/*
 * Supplies the owner context's application label when selector is 0, and its package name for any
 * other selector.
 */
package app.settings2

import kotlin.jvm.internal.Lambda

class AppLabelSupplier(
    val owner: DeviceSettings,
    val selector: Int,
) : Lambda<String>(0), () -> String {

    override fun invoke(): String = when (selector) {
        0 -> owner.appContext.run {
            getString(applicationInfo.labelRes)
        }
        else -> owner.appContext.packageName
    }
}
