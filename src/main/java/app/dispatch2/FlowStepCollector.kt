/*
 * Routes each incoming flow value to one transform chosen by the integer kind, and emits exactly
 * one result to the downstream collector held in receiver. The value and delegate are cast to the
 * types that kind expects, so a collector built with a mismatched kind, receiver or delegate fails
 * with ClassCastException on its first emit. Only kind 25 has its own helper, which groups scan
 * observations and reads the account before emitting a ReportState.
 */
package app.dispatch2

import api.Note
import api.ScanReport
import api.createdAt
import api.instructions
import api.messages
import api.results
import api.reviewedAt
import api.treatment
import app.db.BadgeEvent
import app.db.StateResolver
import app.domain.user.RegulatoryUrls
import app.domain.user.ScanStatus
import clinical.Category
import com.h43.jalrarix.net.impl.EnvironmentRepositoryImpl.EnvInfo
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel
import kotlinx.coroutines.flow.FlowCollector
import mapping.Categories
import model.Account
import app.model.Patient3
import app.events.MfaActivated
import app.events.MfaNotActivated
import app.viewmodel.MfaActivationViewModel
import screen.ReportState
import app.lambda.SwitchLambda
import app.viewmodel.ItemListViewModel
import viewmodel.ListFunctions
import viewmodel.ReportViewModel
import screen.Page
import screen.PagePosition
import viewmodel.PagerViewModel
import viewmodel.pages
import viewmodel.visiblePages
import domain.ScanInfo
import app.sync.latestScan
import app.model.identity
import app.model.Patient
import viewmodel.LatestScanViewModel
import viewmodel.scanStore
import viewmodel.loadAccount
import model.profile
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * A FlowCollector that performs a single step transform.
 * [kind] selects the transform; [receiver]/[delegate] are the captured state
 * (viewmodel, repository, destination collector, etc.).
 * The library kinds that R8 merged in, and the kinds that no code constructs, were moved out; any
 * other kind throws.
 */
class FlowStepCollector(
    val receiver: Any?,
    val kind: Int,
    val delegate: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each BadgeEvent is resolved in list order, so an empty list emits an empty list.
            7 -> {
                val list = value as List<BadgeEvent>
                (receiver as FlowCollector<Any?>).emit(list.map { StateResolver.resolve(it) })
            }

            19 -> {
                val items = value as List<Any?>
                val n0 = delegate as ItemListViewModel
                // The sequence is lazy, so items rejected by the filter never reach the mapping
                // step, and toList forces the whole pipeline before the single emit.
                val filtered = items.asSequence()
                    .filter(ListFunctions.itemFilter)
                    .map(SwitchLambda(18, n0))
                val list = filtered.toList()
                (receiver as FlowCollector<Any?>).emit(list)
            }

            20 -> {
                val a = value as Patient3
                // A deleted Patient3 yields MfaActivated with the support mail of its
                // environment's contact, and any other patient yields the shared MfaNotActivated
                // object.
                val out = if (a.isDeleted()) {
                    val inst = (delegate as MfaActivationViewModel).environments
                    val resolved = inst.getContact(a.kind.env.name)
                    val mail = resolved.mailSupport
                    MfaActivated(mail)
                } else MfaNotActivated
                (receiver as FlowCollector<Any?>).emit(out)
            }

            21 -> {
                val c3 = value as Page
                val i3 = delegate as PagerViewModel
                // The index is counted among visible pages, but the bound is the last index of all
                // pages. For example, the second visible page out of five pages emits
                // PagePosition(1, 4). A page that is not visible gives an index of -1.
                val indexOf = i3.visiblePages().indexOf(c3)
                val e = i3.pages.lastIndex
                (receiver as FlowCollector<Any?>).emit(PagePosition(indexOf, e))
            }

            23 -> {
                // A null patient emits null without reading the delegate's scan store.
                val b = value as Patient?
                val item: ScanInfo? = if (b == null) null else {
                    val h5 = delegate as LatestScanViewModel
                    h5.scanStore.latestScan(b.identity)
                }
                (receiver as FlowCollector<Any?>).emit(item)
            }

            24 -> {
                val a = value as Patient3
                val x = (delegate as RegulatoryLabelViewModel).accountRepository
                val b1 = a.kind.env.name
                val b = b1
                val map = x.environmentStore.loadEnvironments()
                // An environment name with no entry in the loaded map gives null, and so does an
                // entry without a regulatory URL; both emit null.
                val env = map[b] as EnvInfo?
                val label = env?.regulatoryUrl
                val info = if (label == null) null else RegulatoryUrls(label.udi, label.label, label.notice)
                (receiver as FlowCollector<Any?>).emit(info)
            }

            25 -> buildSyncResult(value)

            else -> throw IllegalArgumentException("No kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun buildSyncResult(value: Any?) {
        val u0 = value as ScanReport
        // Null or empty observations produce a null map rather than an empty one.
        val safetyScreeningsMap = u0.results.observations?.takeIf { list -> list.isNotEmpty() }?.let { list ->
            val map = LinkedHashMap<Category, MutableList<String>>()
            for (item in list) {
                val conditionId = Categories.fromCode(item.code)
                var copy = map.get(conditionId)
                if (copy == null) {
                    copy = ArrayList()
                    map.put(conditionId, copy)
                }
                // A custom label takes precedence over the default label.
                copy.add(item.customLabel ?: item.label)
            }
            map
        }
        val collector = receiver as FlowCollector<Any?>
        val resolved = (delegate as ReportViewModel).loadAccount()
        val patient = resolved as Account?
        val result = patient?.let {
            // The review time is used when present, otherwise the creation time.
            val visitInstant = u0.reviewedAt ?: u0.createdAt
            val isCancelled = u0.status == ScanStatus.Cancelled
            // Only the first message and the first instruction are shown. Treatment counts as
            // active only when it is present and reports itself active.
            val comment = u0.messages.firstOrNull() as Note?
            val visible = u0.instructions.firstOrNull() as Note?
            ReportState(visitInstant, safetyScreeningsMap, isCancelled, comment?.text, visible?.text, it.profile(),
                u0.treatment?.isActive() == true)
        }
        collector.emit(result)
    }
}
