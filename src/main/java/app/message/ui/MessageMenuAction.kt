/*
 * Runs one fragment menu action chosen by kind. Kinds 0 to 2 emit import requests through the view
 * model, 3 and 6 post video scan steps, 4 sends a back press to the host activity, and 5 replaces
 * the popup dialog with a banner dialog; these all return Unit. Kind 7 returns the patient
 * identity paired with null. Every other kind returns bold text spans built from two string
 * resources.
 */
package app.message.ui

import android.text.SpannableStringBuilder
import app.core.TypedHolder
import app.di.Navigable
import app.events.ScanStep
import app.milestone.FormatEntry
import app.action2.ImportExternalFile
import app.action2.ImportExternalPicture
import app.util3.Dialogs
import app.util3.TextSpans
import com.h43.jalrarix.R
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import com.h43.jalrarix.ui.home.HomeActivity
import com.h43.jalrarix.ui.message.MessageFragment
import java.util.ArrayList

class MessageMenuAction(
    @JvmField val fragment: MessageFragment,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any { val owner = fragment; when (kind) {
        0 -> {
            owner.getViewModel().emitReject(
                ImportExternalFile(
                    PatientAppMessageViewModel.getUnreadBadges().mapTo(ArrayList()) { FormatEntry(it.mimeType) }
                )
            )
            return Unit
        }

        1 -> {
            owner.getViewModel().emitReject(ImportExternalPicture(2))
            return Unit
        }

        2 -> {
            owner.getViewModel().emitReject(ImportExternalPicture(1))
            return Unit
        }

        3 -> {
            owner.getViewModel().postStep(ScanStep.VIDEO_CONSENT)
            return Unit
        }

        4 -> {
            val host = ((owner.presenter.scope as Navigable) as MessageFragment).hostActivity as? ScrollState
            // A null host, or one that is not a ScrollState, skips the back press.
            if (host != null) {
                (host as HomeActivity).onBackPressedDispatcher.onBackPressed()
            }
            return Unit
        }

        5 -> {
            val view = (owner.presenter.scope as Navigable) as MessageFragment
            val dialog = view.popupDialog
            // The old popup is dismissed first because popupDialog is overwritten below and would
            // otherwise lose its reference while still showing.
            if (dialog != null) {
                dialog.dismiss()
            }
            val banner = TypedHolder.inflate(view.layoutInflater)
            val requireContext = view.requireContext()
            val layoutInflater = view.layoutInflater
            val lazyInit = view.lazyInit
            view.popupDialog = Dialogs.showBannerDialog(
                banner, requireContext, layoutInflater,
                lazyInit.value as SpannableStringBuilder,
                view.tabResIds,
                view.tabs,
                UnitFunction.TWO
            )
            return Unit
        }

        6 -> {
            // MessageResultHandler uses this kind as the consent dialog's positive action.
            owner.getViewModel().postStep(ScanStep.RECORD_VIDEO)
            return Unit
        }

        7 -> {
            return Pair(owner.patientIdentity(), null)
        }

        else -> {
            return TextSpans.bold(
                owner.getString(R.string.fragment_text_bold2),
                owner.getString(R.string.fragment_text_bold1)
            )
        }
    } }
}
