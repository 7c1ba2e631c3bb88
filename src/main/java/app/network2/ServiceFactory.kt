/*
 * Builds the app's services by index, so that one function type can stand for many dependency
 * bindings. Each companion FACTORY_n is a one-argument instance fixed to index n. Invoking it with
 * the binding context unwraps that context's container into a new KodeinAwareImpl and constructs
 * the matching repository or data source. Every call creates a new object.
 */
package app.network2

import android.content.Context
import app.auth2.DMAuthRepository as AuthModule
import app.auth2.AuthRepository
import app.auth2.ConnectedApiRepository
import app.auth2.FileRepository
import app.auth2.JournalRepository
import app.auth2.MessageRepositoryImpl
import app.auth2.PatientRepository
import app.auth2.RegulatoryDocumentRepository
import app.auth2.RemoteConfigReader
import auth.SaveScanResultContinuation
import app.auth2.SettingsRepository
import app.auth2.UploadRepository
import core.DefaultService
import app.di2.KodeinAwareImpl
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * arity is passed on to Lambda and index picks the branch in invoke; any index outside 0 to 16
 * falls through to DefaultService.
 */
class ServiceFactory(arity: Int, val index: Int) : Lambda<Any>(arity), (Any?) -> Any {

    // The context is not used; this instance always takes the default branch.
    constructor(context: Context) : this(1, 17)

    /**
     * For most indexes p1 must be a NoArgBindingKodein, otherwise a cast throws.
     */
    override fun invoke(p1: Any?): Any = when (index) {
        0 -> AuthModule(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        1 -> PatientRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        2 -> UploadRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        3 -> JournalRemoteDataSource(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        4 -> ConnectedApiRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        5 -> FileRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        6 -> RemoteConfigReader(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Index 7 ignores p1 and needs no container.
        7 -> SaveScanResultContinuation()
        8 -> SettingsRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        9 -> RegulatoryDocumentRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Indexes 4, 10 and 11 each build a separate ConnectedApiRepository from the same kind of
        // argument.
        10 -> ConnectedApiRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        11 -> ConnectedApiRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        12 -> JournalRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        13 -> MessageRepositoryImpl(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Gson also ignores p1.
        14 -> Gson()
        15 -> AuthRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Index 16 returns its argument cast to String and throws if p1 is anything else; for
        // example, FACTORY_16("x") gives "x".
        16 -> p1 as String
        else -> DefaultService()
    }

    companion object {
        val FACTORY_0 = ServiceFactory(1, 0)
        val FACTORY_1 = ServiceFactory(1, 1)
        val FACTORY_2 = ServiceFactory(1, 2)
        val FACTORY_3 = ServiceFactory(1, 3)
        val FACTORY_4 = ServiceFactory(1, 4)
        val FACTORY_5 = ServiceFactory(1, 5)
        val FACTORY_6 = ServiceFactory(1, 6)
        val FACTORY_7 = ServiceFactory(1, 7)
        val FACTORY_8 = ServiceFactory(1, 8)
        val FACTORY_9 = ServiceFactory(1, 9)
        val FACTORY_10 = ServiceFactory(1, 10)
        val FACTORY_11 = ServiceFactory(1, 11)
        val FACTORY_12 = ServiceFactory(1, 12)
        val FACTORY_13 = ServiceFactory(1, 13)
        val FACTORY_14 = ServiceFactory(1, 14)
        val FACTORY_15 = ServiceFactory(1, 15)
        @JvmField
        val FACTORY_16 = ServiceFactory(1, 16)
    }
}
