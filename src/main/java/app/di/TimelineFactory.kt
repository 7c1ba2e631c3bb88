package app.di

import android.app.Application
import app.di2.KodeinAwareImpl
import app.events.DMAuthInfo
import app.flow2.AccountListPresenter
import app.flow2.JournalPresenter
import app.home.JournalFragment
import app.model.Patient
import app.model.PatientIdentity
import app.viewmodel.AuthLoginViewModel
import app.viewmodel.ScanCardViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein
import data.PatientDataSource
import filepresenters.SaveFilePresenter
import model.MessageStoreKey
import store.MessageStore
import views.SaveFileView
import kotlin.jvm.internal.Lambda
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.runBlocking
import playback.ScheduledTask

/**
 * The presentation module's remaining creators, one per kind. As a binding factory, p1 is the
 * BindingKodein and p2 the argument the screen passes; as a view model factory (kinds 15 and 19),
 * p1 is the Application.
 */
class TimelineFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    constructor(kind: Int) : this(2, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // the demo scan presenter (tag "demo")
        10 -> (p2 as Pair<*, *>).let { ScheduledTask(it.first as Selectable, it.second as PatientIdentity) }
        14 -> (p2 as Pair<*, *>).let { JournalPresenter(it.first as JournalFragment, it.second as PatientIdentity) }
        // ArgumentAdapter 1 hands the summary's patient identity: its stored record is read first
        15 -> ScanCardViewModel(p1 as Application, p2 as? Patient ?: storedPatient(p1, p2 as PatientIdentity))
        16 -> SaveFilePresenter(p2 as SaveFileView)
        17 -> PatientDataSource(p2 as Patient, KodeinAwareImpl((p1 as BindingKodein).container))
        18 -> AccountListPresenter(p2 as Cancellable)
        20 -> MessageStore(p2 as MessageStoreKey)
        else -> AuthLoginViewModel(p1 as Application, p2 as DMAuthInfo)
    }

    private fun storedPatient(app: Application, identity: PatientIdentity): Patient =
        runBlocking { (app as KodeinAware).kodein.instance<AccountSyncManager>().fetchRecord(identity) }
            ?: throw IllegalStateException("No stored patient for $identity")

    companion object {
        @JvmField val FOURTEENTH_CREATOR = TimelineFactory(14)
        @JvmField val NINETEENTH_CREATOR = TimelineFactory(17)
        @JvmField val SIXTEENTH_CREATOR = TimelineFactory(16)
        @JvmField val TWENTIETH_CREATOR = TimelineFactory(20)
    }
}
