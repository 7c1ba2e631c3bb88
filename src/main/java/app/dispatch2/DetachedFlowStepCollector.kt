/*
 * Handles each value a flow emits according to kind, casting receiver, delegate and the value to
 * the types that kind expects. Most kinds transform the value and emit the result to receiver as a
 * downstream FlowCollector, so emit suspends on that downstream emit. The others push the value
 * into a view or view model held in delegate and emit nothing. Kind 26 is handled by buildReport,
 * and an unlisted kind is treated as a crop rectangle for the preview view.
 */
package app.dispatch2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.consumable.ConsumableEvent
import kotlin.jvm.internal.Ref
import base.BaseViewModel
import accounts.PatientSelection
import accounts.OpenPatientBlock
import accounts.AccountItemComparator
import accounts.AccountSwitcherViewModel
import actions.ListAction
import android.graphics.RectF
import api.ScanReport
import branch.Unmatched
import branching.Branches
import business.PatientStoreImpl
import business.ScanMachine
import app.sync.ScanStore
import business.UploadManager
import capture.FacePosition
import clinical.Category
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import com.h43.scanlib.ui.view.camera.CropablePreviewView
import core.Access
import core.UploadActive
import core.UploadIdle
import app.storage.UploadState
import domain.ScanInfo
import entity.OwnerEntity
import face.FaceFound
import face.FaceResult
import facecheck.FaceCheck
import talnonix.FaceGuideView
import talnonix.GuideTarget
import talnonix.OverlayRect
import talnonix.OverlayView
import jobs.TrackerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import listing.EmptyItem
import listing.EntryItem
import listing.HeaderItem
import listing.SeparatorItem
import listing.SingleEntryItem
import mapping.Categories
import app.model.Patient3 as Account
import model.GuestAccount
import model.GuestAccountItem
import app.model.Patient
import app.model.PatientAccount
import model.PatientAccountItem
import model.PracticeAccount
import model.PracticeAccountItem
import model.StaffAccount
import model.StaffAccountItem
import model.SupportAccount
import model.SupportAccountItem
import notification.NotificationType
import ordering.EntryComparator
import overview.EntryFilter
import overview.OverviewViewModel
import progress.ProgressEntry
import repository.LoadEntryBlock
import repository.ScanRepository
import screen.NoSupportContact
import screen.NotificationSettingsState
import screen.ObservationLine
import screen.ReportSummaryState
import screen.SupportContact
import settings.NotificationSettings
import tasks.ListTask
import viewmodel.ItemComparator
import viewmodel.ListFunctions
import viewmodel.ReportSummaryViewModel
import viewmodel.SupportViewModel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Kinds of the merged FlowStepCollector that no code constructs, moved out of it unchanged: the face
 * guide and overlay steps, the upload tracker and crop steps, the steps of the MappingFlow2 cases
 * that nothing builds (kinds 8-10, 13, 14, 20-23, 26), and kinds 11, 12 and 27, built only by
 * PatientFlowCollector, collectFlowSuspend and a private belnoLinJob, which nothing calls. They cast to classes in no file.
 */
class DetachedFlowStepCollector(
    val receiver: Any?,
    val kind: Int,
    val delegate: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val q = value as OverlayRect
                (delegate as OverlayView).setRect(q)
            }

            // A found face is scaled from image to view size, and its box height d is compared
            // with the guide box height e. Below 0.8e is TooFar and above 1.2e is TooClose.
            // Otherwise, an absolute yaw over 15, pitch over 7 or roll over 5 means NotFacing.
            // Example: a 1000-px view over a 500-px image gives scale 2, so a 150-px box becomes
            // 300; with e = 400 the bounds are 320 and 480, so the result is TooFar.
            6 -> {
                val c = value as FaceResult
                val u0 = receiver as FaceCheck
                val y = delegate as FaceGuideView
                val r = if (c is FaceFound) {
                    val f = y.height.toFloat() / c.image.height
                    val box = c.bounds
                    val d = box.height() * f
                    val e = y.potatoBox.height()
                    val i = e * 1.2f
                    val yaw = Math.abs(c.yaw)
                    val pitch = Math.abs(c.pitch)
                    val roll = Math.abs(c.roll)
                    when {
                        d < e * 0.8f -> FacePosition.TooFar
                        d > i -> FacePosition.TooClose
                        yaw > 15.0f || pitch > 7.0f || roll > 5.0f -> FacePosition.NotFacing
                        else -> FacePosition.Good
                    }
                } else FacePosition.NoFace
                // The position is published before the guide is updated. Ordinal 0 maps to
                // GuideTarget.None, ordinal 4 to Good and every other ordinal to Bad.
                u0.position.value = r
                val target = when (r.ordinal) {
                    0 -> GuideTarget.None
                    4 -> GuideTarget.Good
                    else -> GuideTarget.Bad
                }
                y.setTarget(target)
            }

            8 -> {
                val p = value as OwnerEntity?
                val a0 = delegate as ScanRepository
                // A null owner emits null instead of looking up scans.
                val item = if (p != null) me.n_2.L(a0.scansOf(p)) as ScanInfo? else null
                (receiver as FlowCollector<Any?>).emit(item)
            }

            // Each patient maps to the ScanMachine resolved from kodein scoped to that patient's
            // identity, so the emitted list keeps the patients' count and order.
            9 -> {
                val list = value as List<Patient>
                val mapped = list.map { b ->
                    val w2 = delegate as ScanStore
                    val kodein = w2.kodein
                    kodein.with(b.identity).instance<UploadManager>()
                    kodein.with(b.identity).instance<ScanMachine>()
                }
                (receiver as FlowCollector<Any?>).emit(mapped)
            }

            10 -> {
                val patients = value as List<Account>
                val tl = delegate as AccountSwitcherViewModel
                // Each account gets its READ access and becomes the item class for its subtype. A
                // patient account also carries its patient's treatment phase, or null when the
                // store finds no such patient. The items are sorted with the view model's collator
                // before being emitted.
                val mapped = patients.map { a0 ->
                    val b = tl.accessChecker.accessFor(a0, Access.READ)
                    when (a0) {
                        is PatientAccount -> {
                            val patient = (tl.patientStore as PatientStoreImpl).findPatient(a0.patientKey)
                            PatientAccountItem(a0, b, patient?.treatment?.phase)
                        }
                        is StaffAccount -> StaffAccountItem(a0, b)
                        is PracticeAccount -> PracticeAccountItem(a0, b)
                        is SupportAccount -> SupportAccountItem(a0, b)
                        is GuestAccount -> GuestAccountItem(a0, b)
                    }
                }
                val sorted = mapped.sortedWith(AccountItemComparator(tl.collator, 0))
                (receiver as FlowCollector<Any?>).emit(sorted)
            }

            // The task is launched only when both the patient and its notification list are
            // present; otherwise nothing happens and nothing is emitted.
            11 -> {
                val pair = value as Pair<*, *>
                val patient = pair.first as Patient?
                val notifications = pair.second as List<*>?
                if (patient != null && notifications != null) {
                    val i0 = receiver as PatientSelection
                    val n = i0.host as BaseViewModel
                    n.launchTask(OpenPatientBlock(i0, patient, notifications, delegate as Ref.BooleanRef, null))
                }
            }

            12 -> {
                val e = value as B.e_2
                (receiver as FlowCollector<Any?>).emit(e.a == 3)
            }

            13 -> {
                val patient = value as Patient
                val u0 = delegate as OverviewViewModel
                val aVar = (u0.patientRepository as PatientStoreImpl).entrySource
                // The entry is loaded on the entry source's own context, honouring forceRefresh,
                // and emitted as a one-item list.
                val a = withContext(
                    aVar.context,
                    LoadEntryBlock(u0.forceRefresh, aVar, patient.patientId, null)
                        as suspend CoroutineScope.() -> ProgressEntry)
                val b = SingleEntryItem(a)
                (receiver as FlowCollector<Any?>).emit(Collections.singletonList(b))
            }

            // Builds a sectioned list. Header 1 comes first, followed by the current entry, or by
            // EmptyItem(false) when no entry is current or pinned. Then come a separator, the
            // entries passing EntryFilter, and header 2. With only pinned entries, nothing sits
            // between header 1 and the separator.
            14 -> {
                val items = value as List<ProgressEntry>
                val buttons = ArrayList<Any>()
                buttons.add(HeaderItem(1))
                val noneHighlighted = items.none { it.isCurrent || it.isPinned }
                if (!noneHighlighted) {
                    val current = items.firstOrNull { it.isCurrent }
                    if (current != null) buttons.add(EntryItem(current))
                } else {
                    buttons.add(EmptyItem(false))
                }
                buttons.add(SeparatorItem)
                if (!noneHighlighted) {
                    for (entry in items.asSequence().filter(EntryFilter)) {
                        buttons.add(EntryItem(entry))
                    }
                }
                // Entries that are neither current nor pinned are sorted with EntryComparator(14)
                // and given to ListAction along with buttons; that action is invoked only when
                // this list is non-empty.
                val others = items.filter { !it.isCurrent && !it.isPinned }.sortedWith(EntryComparator(14))
                buttons.add(HeaderItem(2))
                val addOthers = ListAction(others, 18, buttons)
                // With no remaining entries, the fallback task runs instead.
                val marker = if (others.isNotEmpty()) {
                    addOthers.invoke()
                    null
                } else Unmatched
                Branches.otherwise(marker, ListTask(2, buttons))
                (receiver as FlowCollector<Any?>).emit(buttons)
            }

            16 -> {
                val p = value as UploadState
                val t = (delegate as TrackerHolder).tracker as N4.t_2?
                when (p) {
                    is UploadIdle -> t?.H(false)
                    is UploadActive -> t?.H(true)
                    27 -> {
                val m = (value as Number).toInt()
                val vm = delegate as ConnectedViewModel
                val n = m
                if (n == vm.requestCode) (receiver as FlowCollector<Any?>).emit(ConsumableEvent(Unit))
            }

            else -> {}
                }
            }

            22 -> {
                val u0 = value as NotificationSettings
                val vm = delegate as NotificationCenterViewModel
                // An allEnabled of "0" clears the whole list; otherwise each type whose flag is
                // "0" is removed on its own. The emitted state copies all five flags whether or
                // not anything was removed.
                if (u0.allEnabled == "0") {
                    vm.notifications.emit(emptyList())
                } else {
                    if (u0.alertEnabled == "0") NotificationCenterViewModel.removeNotifications(vm, NotificationType.alert)
                    if (u0.warningEnabled == "0") NotificationCenterViewModel.removeNotifications(vm, NotificationType.warning)
                    if (u0.goalAchievedEnabled == "0") NotificationCenterViewModel.removeNotifications(vm, NotificationType.goalAchieved)
                    if (u0.infoEnabled == "0") NotificationCenterViewModel.removeNotifications(vm, NotificationType.info)
                }
                val result = NotificationSettingsState(
                    u0.allEnabled, u0.infoEnabled, u0.warningEnabled, u0.alertEnabled, u0.goalAchievedEnabled)
                (receiver as FlowCollector<Any?>).emit(result)
            }

            26 -> buildReport(value)

            else -> {
                val r = value as RectF
                // Widen the rectangle by 5% on each axis, clamped to [0, 1].
                val w = r.width()
                val widthMargin = (w * 1.05f - w) / 2f
                val height = r.height()
                val halfH = (1.05f * height - height) / 2f
                // Each side is clamped on its own, so a side already at 0 or 1 stays there while
                // the others still grow. Example: (0.1, 0.1, 0.5, 0.9) has width 0.4 and height
                // 0.8, giving margins 0.01 and 0.02, and becomes (0.09, 0.08, 0.51, 0.92).
                val f = (r.left - widthMargin).coerceAtLeast(0.0f)
                val g = (r.top - halfH).coerceAtLeast(0.0f)
                val h = (r.right + widthMargin).coerceAtMost(1.0f)
                val i = (r.bottom + halfH).coerceAtMost(1.0f)
                val rect = RectF(f, g, h, i)
                (delegate as CropablePreviewView).setCropRatio(rect)
            }
        }
    }

    /**
     * Emits a summary of the scan report, or null when the view model finds no account.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun buildReport(value: Any?) {
        val u0 = value as ScanReport
        val collector = receiver as FlowCollector<Any?>
        val resolved = (delegate as ReportSummaryViewModel).findAccount()
        val patient = resolved as Account?
        val report = patient?.let {
            val flag = (delegate as ReportSummaryViewModel).showObservations
            var items: List<Any?> = emptyList()
            if (flag) {
                val list = u0.results.observations
                if (list != null) {
                    // Observations are grouped by the category of their code, in the order the
                    // categories first appear, and then flattened, so the lines of one category
                    // sit together. A null observation list leaves the items empty.
                    val grouped = LinkedHashMap<Category, MutableList<Pair<String, String>>>()
                    for (item in list) {
                        grouped.getOrPut(Categories.fromCode(item.code)) { ArrayList() }.add(Pair(item.label, item.code))
                    }
                    items = grouped.entries.flatMap { entry ->
                        entry.value.map { pair -> ObservationLine(pair.first, pair.second) }
                    }
                }
            } else {
                // When observations are not shown, the result items are mapped with
                // ListFunctions.itemMapper and sorted with ItemComparator(2).
                items = u0.results.items.asSequence()
                    .map(ListFunctions.itemMapper)
                    .sortedWith(ItemComparator(2))
                    .toList()
            }
            ReportSummaryState(it.profile(), u0.reviewedAt, items)
        }
        collector.emit(report)
    }
}
