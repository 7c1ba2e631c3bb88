package app.di

import android.app.Application
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.model.PatientIdentity
import kotlin.jvm.internal.Lambda

class FactoryAdapter(@JvmField val Position: (Any?, Any?, Any?) -> Any?, @JvmField val NotificationCenterScreen: Int) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (NotificationCenterScreen) {
            // Selector 0 ignores p4 and casts the factory result to A0_2.
            0 -> Position.invoke((p1 as Application), (p2 as PatientIdentity), (p3 as SavedStateHandle)) as ViewModel

            else -> {
                val itemScope = p1 as LazyItemScope
                val composer = p3 as Composer
                // p2 is never read. With p4 = 0x80 and changed() false, changed becomes 0x82, which masks
                // to 130 and may skip. With p4 = 0 it never skips, since 2 or 4 masks to 2 or 0.
                var changed = (p4 as Number).toInt()
                // Compose change flags: record whether the item scope changed.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(itemScope)) 4 else 2
                }
                // Skip the content when nothing changed and the composer may skip.
                if ((changed and 0x83) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 1 to 3 are passed on, so 0x86 becomes 6.
                    Position.invoke(itemScope, composer, (changed and 0xe))
                }
                Unit
            }
        }
    }
}
