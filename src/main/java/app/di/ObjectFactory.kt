/*
 * Builds one of eleven view models from an application, a numeric id and an args value whose shape
 * depends on caseIndex. invoke casts app to Application and id to Number, then unpacks args as the
 * chosen constructor needs: a Number, a Pair, a Triple, a PatientIdentity or nothing. Indices 0 to
 * 9 each map to one view model, and every other index builds ScanCenterViewModel.
 */
package app.di

import android.app.Application
import app.model.PatientIdentity
import app.viewmodel.AttachmentDetailViewModel
import app.viewmodel.ConnectedSettingsViewModel
import app.viewmodel.ConnectedSettingsViewModelImpl
import app.viewmodel.ContactListViewModel
import app.viewmodel.MessageAttachmentSendViewModel
import app.viewmodel.ScanCenterViewModel
import app.viewmodel.ScanDetailDoctorViewModel
import app.viewmodel.ScanDetailViewModel2
import app.viewmodel.ScanUploadViewModel
import app.viewmodel.SelectionViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * arity is passed to Lambda as given, while invoke always takes three arguments.
 */
class ObjectFactory(arity: Int, val caseIndex: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(app: Any?, id: Any?, args: Any?): Any = when (caseIndex) {
        // Numbers go through Number.toInt(), so a Long or Double is narrowed. For example,
        // Triple(2L, 5, "a") gives SelectionViewModel(app, id, 2, 5, "a"). A null in any slot
        // throws.
        0 -> SelectionViewModel(app as Application, (id as Number).toInt(), ((args as Triple<*, *, *>).first as Number).toInt(), (args.second as Number).toInt(), args.third as String)
        // Indices 1, 6 and 8 and the default ignore args entirely.
        1 -> ConnectedSettingsViewModel(app as Application, (id as Number).toInt())
        2 -> ScanDetailDoctorViewModel(app as Application, (id as Number).toInt(), ((args as Triple<*, *, *>).first as Number).toInt(), (args.second as Number).toInt(), (args.third as Number).toInt())
        3 -> ScanDetailViewModel2(app as Application, (id as Number).toInt(), (args as Number).toInt())
        // Only the Pair's second number is widened with toLong(); the first is narrowed with
        // toInt().
        4 -> AttachmentDetailViewModel(app as Application, (id as Number).toInt(), ((args as Pair<*, *>).first as Number).toInt(), (args.second as Number).toLong())
        5 -> MessageAttachmentSendViewModel(app as Application, (id as Number).toInt(), ((args as Pair<*, *>).first as Number).toInt(), args.second as File)
        6 -> RegulatoryLabelViewModel(app as Application, (id as Number).toInt())
        7 -> ContactListViewModel(app as Application, (id as Number).toInt(), args as PatientIdentity)
        8 -> ConnectedSettingsViewModelImpl(app as Application, (id as Number).toInt())
        9 -> ScanUploadViewModel(app as Application, (id as Number).toInt(), (args as Number).toInt())

        else -> ScanCenterViewModel(app as Application, (id as Number).toInt())
    }
}
