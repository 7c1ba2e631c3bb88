package modules

import android.app.Activity
import com.github.salomonbrys.kodein.android.appKodein

/**
 * The Kodein a screen hands its injector in onCreate (ScanLibActivity, DoctorHomeActivity):
 * kind 1 is the application's Kodein.
 */
class ModuleProvider(private val activity: Activity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> activity.appKodein()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
