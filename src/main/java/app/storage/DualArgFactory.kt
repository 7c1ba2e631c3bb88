/*
 * Builds one of five patient-scoped services from a binding scope and a PatientIdentity, and the
 * index chooses which one. The two-argument shape matches a factory function with a BindingKodein
 * receiver and one argument. The companion keeps one shared instance for each index from 0 to 4.
 */
package app.storage

import com.github.salomonbrys.kodein.bindings.BindingKodein
import app.di2.KodeinAwareImpl
import app.model.PatientIdentity
import app.sync.CapturePlanner
import app.sync.JournalSyncer
import app.sync.MessageProcessor
import app.sync.ScanUploadManager
import app.sync.UploadStateMachine

class DualArgFactory(val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the factory's BindingKodein, and p2 a
        // PatientIdentity. Otherwise ClassCastException is thrown before any branch runs.
        val creationScope = p1 as BindingKodein
        val arg = p2 as PatientIdentity
        val kodein = KodeinAwareImpl(creationScope.container)
        // Index 4 and any index outside 0-3, negatives included, reach the else branch and build a
        // CapturePlanner.
        return when (index) {
            0 -> MessageProcessor(arg, kodein)
            1 -> JournalSyncer(arg, kodein)
            2 -> UploadStateMachine(arg, kodein)
            3 -> ScanUploadManager(arg, kodein)
            else -> CapturePlanner(arg, kodein)
        }
    }

    companion object {
        val mainFactory: (Any?, Any?) -> Any? = DualArgFactory(0)
        val secondFactory: (Any?, Any?) -> Any? = DualArgFactory(1)
        val thirdFactory: (Any?, Any?) -> Any? = DualArgFactory(2)
        val fourthFactory: (Any?, Any?) -> Any? = DualArgFactory(3)
        val fifthFactory: (Any?, Any?) -> Any? = DualArgFactory(4)
    }
}
