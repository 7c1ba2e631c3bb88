package app.lambda

import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import app.events.MessageByPatient
import app.events.PatientBilling
import messaging.MessageEntry
import messaging.MessageMetadata
import patients.AuthorDirectory
import patients.AuthorReference
import app.model.Patient
import app.model.UserPatient
import app.sync.AccountSyncManager
import app.viewmodel.DashboardViewModel
import app.viewmodel.ItemListViewModel
import app.viewmodel.MessageAttachmentSendViewModel
import app.viewmodel.MessageDoctorViewModel
import app.viewmodel.PatientSearchViewModel
import app.viewmodel.ScanCardViewModel
import app.viewmodel.ScanUploadViewModel
import app.viewmodel.ShareBadgeViewModel

/**
 * Single function object that picks its behavior by tag. The captured value must have the type
 * that the chosen tag casts it to, or invoke throws ClassCastException. The library tags that R8
 * merged in were moved out; any other tag throws.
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
            0 -> {
                (this.captured as Disposable).dispose()
                return Unit
            }

            17 -> {
                (this.captured as AdditionalScanCenterViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            18 -> {
                val patient = o as Patient
                val model: ConnectedViewModel = this.captured as ItemListViewModel
                val pricing = patient.pricing
                // With no pricing, all four amount and currency fields are null. With no practice,
                // the practice name is null.
                val amount = if (pricing != null) pricing.amount else null
                val secondaryAmount = if (pricing != null) pricing.secondaryAmount else null
                val currency = if (pricing != null) pricing.currency else null
                val secondaryCurrency = if (pricing != null) pricing.secondaryCurrency else null
                val userToAddress = (model.syncManager as AccountSyncManager).userToAddress(patient)
                val practice = patient.practice
                val practiceName = if (practice != null) practice.name() else null
                val firstName = patient.firstName
                val lastName = patient.lastName
                val status = patient.status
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
                (this.captured as DashboardViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            20 -> {
                val patient = o as Patient
                val model: ConnectedViewModel = this.captured as PatientSearchViewModel
                val userToAddress = (model.syncManager as AccountSyncManager).userToAddress(patient)
                val firstName = patient.firstName
                val reference = patient.reference
                val identity = patient.identity
                val lastName = patient.lastName
                return UserPatient(identity, firstName, lastName, reference, userToAddress)
            }

            21 -> {
                val pair = o as Pair<*, *>
                val done = (pair.first as Number).toLong()
                val total = (pair.second as Number).toLong()
                val progress = (this.captured as MessageAttachmentSendViewModel).uploadProgress
                // Float division truncated to a whole percent, e.g. 512 of 2048 → 25.
                val percent = (done.toFloat() / total * 100).toInt()
                // Only the top is clamped: 3000 of 2048 → 146 → 100. A total of 0 gives Infinity →
                // 100 when done > 0, and NaN → 0 when done is 0.
                progress.k(if (percent <= 100) percent else 100)
                return Unit
            }

            22 -> {
                (this.captured as MessageDoctorViewModel).handler!!
                return Unit
            }

            23 -> {
                val entry = (o as Map.Entry<*, *>).value as MessageEntry
                val metadata = entry.metadata as MessageMetadata
                val authorId = metadata.authorId
                var author: AuthorReference? = null
                // An author reference is built only when both the author id and the directory are
                // present. Otherwise it stays null.
                if (authorId != null) {
                    val directory = this.captured as AuthorDirectory?
                    if (directory != null) {
                        author = AuthorReference(authorId, directory)
                    }
                }
                // Each run of CR/LF becomes one space, so "a\r\n\nb" becomes "a b".
                val text = Pattern.compile("[\n\r]+").matcher(entry.text).replaceAll(" ")
                val id = metadata.id
                val createdAt = metadata.createdAt
                return MessageByPatient(id, createdAt, author, text)
            }

            24 -> {
                (this.captured as MessageListViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            25 -> {
                (this.captured as ScanCardViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            26 -> {
                (this.captured as ScanUploadViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            27 -> {
                (this.captured as ShareBadgeViewModel).errorHandler.handle(o as Throwable?)
                return Unit
            }

            else -> throw IllegalArgumentException("No tag $tag")
        }
    }
}
