/*
 * Runs one of several message-screen UI actions chosen by an integer code, packaged as a
 * no-argument function so a caller can keep it as a click or long-press callback. The receiver
 * arg0 and the payload arg1 are untyped, and each branch casts them to the types it needs. A code
 * paired with wrongly typed arguments therefore throws a ClassCastException when the function is
 * invoked, not when it is built. Listed codes pass the payload to a listener, a callback set or a
 * view model and return Unit; every other code returns a pair built from a fragment and an
 * optional provider.
 */
package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsEventTracker
import app.collections.ScanFragment
import app.events.Aligner
import app.di.Appointment
import app.appointment.model.Photoset
import app.domain.user.PreviousScan
import app.events.Audio
import app.events.GoToMessage
import app.events.MessageByPatient
import app.events.GoToMessage2
import app.events.QuickReplyChosen
import app.links.NoBrowserFound
import app.message.ui.ActionMessageViewHolder
import app.message.ui.AttachmentBinder
import app.message.ui.AudioMessageBinder2
import app.message.ui.ContentMessageHolder
import app.message.ui.MediaMessageHolder
import app.message.ui.TwoLineViewHolder
import app.message.ui.AudioMessageBinder
import app.messaging.QuickReply
import app.model.PatientIdentity
import app.ui3.BindingFragment
import preview.LinkPreview
import app.result.Outcomes
import cell.ActionViewHolder
import com.h43.jalrarix.ui.message.MessageDoctorActivity
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.message.MessageListActivity
import com.h43.jalrarix.ui.message.QuickReplyActivity
import com.h43.jalrarix.ui_kit.MessageCell

/**
 * kind is not checked when the object is built, so an unlisted value falls into the pair-building
 * branch.
 */
class ActionHandler(
    val arg0: Any?,
    val kind: Int,
    val arg1: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {

            3 -> {
                (arg0 as ActionMessageViewHolder).listener.showScanDetail(arg1 as PreviousScan)
                return Unit
            }

            4 -> {
                val holder = arg0 as ActionMessageViewHolder
                // Copy popups from text-like cells pass null as the message id; only the audio
                // branch (6) supplies one.
                holder.listener.showCopyPopup(holder.binding.content as MessageCell, null, (arg1 as Aligner).content)
                return Unit
            }

            5 -> {
                (arg0 as MediaMessageHolder).mediaLoader.showScanDetail(arg1 as PreviousScan)
                return Unit
            }

            6 -> {
                val holder = arg0 as AudioMessageBinder2
                val callbacks = holder.callbacks
                val cell = holder.holder3.content as MessageCell
                val audio = arg1 as app.di.Audio
                // callbacks is nullable here, so a long press with no callbacks attached does
                // nothing; the numeric id is widened to Long for the popup.
                callbacks?.showCopyPopup(cell, audio.id.toLong(), audio.content)
                return Unit
            }

            7 -> {
                (arg0 as ContentMessageHolder).actions.showScanDetail(arg1 as PreviousScan)
                return Unit
            }

            8 -> {
                val view = arg0 as ContentMessageHolder
                view.actions.showCopyPopup(view.holder5.content as MessageCell, null, (arg1 as Appointment).content())
                return Unit
            }

            9 -> {
                val callbacks = (arg0 as AttachmentBinder).callbacks
                val preview = arg1 as LinkPreview
                val links = ArrayList<String>()
                // The list is in order of preference: the in-app link first, then the web
                // fallback, then the plain url, which is always added. A preview that has only a
                // url gets a single attempt.
                val deepLink = preview.appLinkUrl
                if (deepLink != null) {
                    links.add(deepLink)
                }
                val fallbackLink = preview.webUrl
                if (fallbackLink != null) {
                    links.add(fallbackLink)
                }
                links.add(preview.url)
                // A null callbacks or a target of another type makes this cast throw before
                // analytics runs or any link is tried.
                val fragment = callbacks?.target as MessageFragment
                // The click is counted before any link is tried, so it is recorded even when
                // nothing opens.
                AnalyticsEventTracker.notifyClick("Message", "MessageURLOpened", "Click", fragment.analytics.listeners)
                val view = fragment.presenter.view as MessageFragment
                val context = view.requireContext()
                // Tries each link in turn until one of them can be opened.
                for (link in links) {
                    val uri = Uri.parse(link)
                    var handled = true
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // The standard browser application-id extra lets a browser reuse one tab for
                    // links that come from this package.
                    intent.putExtra("com.android.browser.application_id", context.packageName)
                    val failure = try {
                        context.startActivity(intent)
                        null
                    } catch (e: ActivityNotFoundException) {
                        NoBrowserFound
                    }
                    // handled starts true and is cleared only inside the ifFailed callback; the
                    // first link that stays handled ends the loop, and if every link fails the
                    // loop ends with nothing opened.
                    Outcomes.ifFailed(failure) { handled = false }
                    if (handled) {
                        break
                    }
                }
                return Unit
            }

            10 -> {
                val view = arg0 as ContentMessageHolder
                view.actions.showCopyPopup(view.holder5.content as MessageCell, null, arg1 as String)
                return Unit
            }

            11 -> {
                (arg0 as ContentMessageHolder).actions.showScanDetail((arg1 as Photoset).previousScan)
                return Unit
            }

            12 -> {
                val model = (arg0 as MessageDoctorActivity).viewModel()
                val id = (arg1 as app.events.Contact).id
                model.dispatch(app.events.GoToAttachmentDetail(id))
                return Unit
            }

            13 -> {
                val holder = arg0 as AudioMessageBinder
                holder.listener2.showMessageMenu(holder.cellHolder.content as MessageCell, arg1 as Audio)
                return Unit
            }

            15 -> {
                val model = ((arg0 as app.message.ui.ActionViewHolder).presenter.target as MessageListActivity).viewModel
                model.postEvent(app.events.GoToMessage2((arg1 as MessageByPatient).patientId))
                return Unit
            }

            16 -> {
                val model = ((arg0 as TwoLineViewHolder).listener.target as QuickReplyActivity).viewModel
                model.postEvent(QuickReplyChosen((arg1 as QuickReply).content))
                return Unit
            }

            21 -> {
                (arg0 as ActionViewHolder).listener.onItemSelected(arg1 as PatientIdentity)
                return Unit
            }

            24 -> {
                val session = (arg0 as ScanFragment).presenter
                // With no presenter attached, the error is dropped; 24 and 25 differ only in
                // whether the payload is cast to Throwable or to Exception.
                if (session != null) {
                    session.navigator.onReleased(arg1 as Throwable)
                }
                return Unit
            }

            25 -> {
                val session = (arg0 as ScanFragment).presenter
                if (session != null) {
                    session.navigator.onReleased(arg1 as Exception)
                }
                return Unit
            }

            else -> {
                // This branch covers every code not listed above. arg1 is cast first, so a wrong
                // payload throws before the provider runs, and a null provider gives a pair whose
                // second item is null.
                val patient = (arg1 as BindingFragment).patientIdentity
                val provider = arg0 as (() -> Any?)?
                val extra = provider?.invoke()
                return Pair(patient, extra)
            }
        }
    }
}
