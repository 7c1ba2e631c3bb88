/*
 * Dispatches on an integer tag fixed at construction to one of three kinds of work on the captured
 * object: ending a subscription, passing the invoke argument to a view model's exception recorder,
 * or turning a Patient argument into a display record. Each call reads the tag and captured value,
 * and the tag also fixes what type the argument must have. The two mapping branches build and
 * return new PatientBilling or UserPatient values.
 */
package app.lambda

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda
import app.events.PatientBilling
import app.model.Patient
import app.model.UserPatient
import app.sync.AccountSyncManager
import app.viewmodel.DashboardViewModel
import app.viewmodel.ItemListViewModel
import app.viewmodel.MessageDoctorViewModel
import app.viewmodel.PatientSearchViewModel
import app.viewmodel.ScanCardViewModel
import app.viewmodel.ScanUploadViewModel
import app.viewmodel.ShareBadgeViewModel

/**
 * Single function object that picks its behavior by tag. The captured value must have the type
 * that the chosen tag casts it to, or invoke throws ClassCastException. The library tags that R8
 * merged in, and the tags that no code constructs, were moved out; any other tag throws.
 */
class SwitchLambda(@JvmField val tag: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * Branches run only for their side effect and return Unit. The library tags were
     * moved out.
     */
    override fun invoke(o: Any?): Any? {
        when (this.tag) {
            // The argument is ignored here; only the captured Disposable is used.
            0 -> {
                (this.captured as Disposable).dispose()
                return Unit
            }

            // The argument is cast to Throwable before anything is recorded, so any other value
            // throws ClassCastException and nothing reaches the recorder.
            17 -> {
                (this.captured as AdditionalScanCenterViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            // Maps a Patient into a PatientBilling, reading the sync manager through the captured
            // ItemListViewModel.
            18 -> {
                val patient = o as Patient
                val model: ConnectedViewModel = this.captured as ItemListViewModel
                val pricing = patient.billing
                // When the patient has no billing, the four amount and currency values are all
                // null, so a record is still built with those fields empty.
                val amount = if (pricing != null) pricing.currentBalance else null
                val secondaryAmount = if (pricing != null) pricing.remainingBalance else null
                val currency = if (pricing != null) pricing.currentBalanceCurrency else null
                val secondaryCurrency = if (pricing != null) pricing.remainingBalanceCurrency else null
                // The remoteSource is read through the ConnectedViewModel type and must be an
                // AccountSyncManager, or this cast throws before a record is built.
                val userToAddress = (model.remoteSource as AccountSyncManager).userToAddress(patient)
                val practice = patient.practice
                val practiceName = if (practice != null) practice.name else null
                val firstName = patient.firstName
                val lastName = patient.lastName
                // The value named status holds the patient's userId and fills the third
                // constructor argument.
                val status = patient.userId
                // Arguments are positional, so reordering the locals above would silently swap
                // fields in the record.
                return PatientBilling(
                    firstName,
                    lastName,
                    status,
                    amount,
                    secondaryAmount,
                    currency,
                    secondaryCurrency,
                    userToAddress,
                    practiceName
                )
            }

            19 -> {
                (this.captured as DashboardViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            20 -> {
                val patient = o as Patient
                // Same address lookup as tag 18, but the captured object must be a
                // PatientSearchViewModel.
                val model: ConnectedViewModel = this.captured as PatientSearchViewModel
                val userToAddress = (model.remoteSource as AccountSyncManager).userToAddress(patient)
                val firstName = patient.firstName
                val reference = patient.email
                val identity = patient.cacheKey
                val lastName = patient.lastName
                // The cacheKey is passed first as the record's identity, and the email is passed
                // as its reference.
                return UserPatient(identity, firstName, lastName, reference, userToAddress)
            }

            22 -> {
                (this.captured as MessageDoctorViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            24 -> {
                (this.captured as MessageListViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            // This view model is reached through crashReporter rather than cacheRepository.
            25 -> {
                (this.captured as ScanCardViewModel).crashReporter.recordException(o as Throwable)
                return Unit
            }

            26 -> {
                (this.captured as ScanUploadViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            27 -> {
                (this.captured as ShareBadgeViewModel).cacheRepository.recordException(o as Throwable)
                return Unit
            }

            else -> throw IllegalArgumentException("No tag $tag")
        }
    }
}
