/*
 * Derives a patient's activity badges and level alerts from the patient record, its stored scans
 * and the repository's hidden list, and writes them back through saveBadges or updateBadges on one
 * DentalLocalRepository. buildInsights computes the before/after, first-go and anniversary badges
 * from complete scans. collectAlerts splits the visible level states into two lists by whether
 * progress has reached each level's value, and refreshInsights runs buildInsights and then
 * collectAlerts. applyInsightAction records one badge and then, for any badge except
 * AllBadgesUnlocked, lets syncInsights decide whether AllBadgesUnlocked is earned. Every flow here
 * is read through its first emission only.
 */
package app.sync

import app.account.DentalLocalRepository
import app.account.PreviousScanLocalRepositoryImpl
import app.account.getPreviousScans
import app.account.saveBadges
import app.account.updateBadges
import app.data.DataBadgeEvent
import app.data.InsightMapper
import app.di2.KodeinAwareImpl
import app.domain.user.PreviousScan
import app.logging.ClinicLoggerFactory
import app.messaging.AlignerAction
import app.milestone.HiddenItemState
import app.milestone.Marker
import app.milestone.Milestone
import app.model.PatientIdentity
import app.storage.StorageAware
import app.storage.StorageConfig
import app.tooth.support.DateUtils2
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.days

class InsightCoordinator(searchGroup: KodeinAwareImpl) : KodeinAware, StorageAware {

    override val kodein: Kodein = searchGroup
    internal val forceRefresh = false
    private val dispatcher = Dispatchers.IO
    private val tracer = ClinicLoggerFactory.create(this)
    /**
     * The StorageConfig binding is cast to AccountSyncManager, which supplies fetchRecord and
     * observeScans; the cast throws if the bound instance is of another type.
     */
    private val insightSource = kodein.instance<StorageConfig>() as AccountSyncManager
    private val insightRepository: PreviousScanLocalRepositoryImpl = kodein.instance<PreviousScanLocalRepositoryImpl>()
    private val alertRepository: DentalLocalRepository = kodein.instance<DentalLocalRepository>()
    private val insightMapper = InsightMapper()

    /** Where the patient's activity badges are kept (AchievementsViewModel observes them). */
    val badgeEventSource: DentalLocalRepository
        get() = alertRepository

    suspend fun trackEvent(patientIdentity: PatientIdentity, badgeType: Milestone) = applyInsightAction(patientIdentity, badgeType, true)

    suspend fun buildInsights(patientIdentity: PatientIdentity) {
        // Without a patient record nothing is computed or saved.
        val patient = insightSource.fetchRecord(patientIdentity) ?: return
        // A null hidden list means no badge below is skipped.
        val hiddenBadges = alertRepository.observeRange(patientIdentity).firstOrNull() as List<Milestone>?
        val previousScans = insightRepository.getPreviousScans(patient) as List<PreviousScan>
        val hasMedia = patient.beforeAfterInfo != null
        val referenceDate = patient.backingAccount.referenceDate()
        val badgeEvents = mutableListOf<DataBadgeEvent?>()

        // Only scans with state 1 that are uploaded and computed count, ordered oldest start
        // first, so first and last below mean earliest and latest.
        val completeScans = previousScans
                .filter { it.state == 1 && it.isStartedAndDone }
                .sortedBy { it.startDate }

        if (hiddenBadges == null || !hiddenBadges.contains(Milestone.Badge.BeforeAfter)) {
            // With exactly two complete scans and before/after media, the event is dated on the
            // second scan. Zero or one scan gives no event, and three or more give an undated
            // event that is not to be acknowledged.
            val mediaTransformDiff = if (completeScans.size <= 2) {
                completeScans.getOrNull(1)
                        ?.takeIf { hasMedia }
                        ?.let { DataBadgeEvent(Milestone.Badge.BeforeAfter, true, Date(it.publicationDate ?: it.lastUpdateDate)) }
            } else {
                DataBadgeEvent(Milestone.Badge.BeforeAfter, false, null)
            }
            badgeEvents += mediaTransformDiff
        }

        if (hiddenBadges == null || !hiddenBadges.contains(Milestone.Badge.FirstGo)) {
            // One GO scan gives an event dated on the latest complete scan, marked to acknowledge
            // only if that latest scan is the GO one. Two or more GO scans give an undated event
            // that is not to be acknowledged.
            val goDiff = when (completeScans.count { it.alignerAction == AlignerAction.GO }) {
                0 -> null
                1 -> completeScans.last().let {
                    DataBadgeEvent(Milestone.Badge.FirstGo, it.alignerAction == AlignerAction.GO, Date(it.publicationDate ?: it.lastUpdateDate))
                }
                else -> DataBadgeEvent(Milestone.Badge.FirstGo, false, null)
            }
            badgeEvents += goDiff
        }

        if (hiddenBadges == null || !hiddenBadges.contains(Milestone.Badge.TreatmentAnniversary)) {
            // The anniversary counts from the earliest complete scan and appears only once its
            // one-year date, at start of day, is today or earlier.
            val anniversary = completeScans.firstOrNull()?.let {
                val today = DateUtils2.startOfDay(Date())
                // One year after the scan's start date
                val calendar = Calendar.getInstance()
                calendar.time = Date(it.startDate)
                // Rolling YEAR by one keeps month and day, so a start on some day of year N gives
                // the same day of year N+1.
                calendar.roll(Calendar.YEAR, 1)
                val nextYear = DateUtils2.startOfDay(calendar.time)
                when {
                    nextYear > today -> null
                    else -> DataBadgeEvent(Milestone.Badge.TreatmentAnniversary, true, nextYear)
                }
            }
            badgeEvents += anniversary
        }

        // A dated event marked to acknowledge keeps that mark only if its day is on or after the
        // reference day. With a reference day of the 10th, an event on the 12th stays to
        // acknowledge and one on the 1st does not; undated events pass unchanged.
        val sortedBadges = badgeEvents.filterNotNull().map {
            val rollContext = it.eventDate?.let { date -> DateUtils2.startOfDay(date) }
            when (rollContext) {
                null -> it
                else -> {
                    if (it.toAcknowledge) it.withToAcknowledge(rollContext >= DateUtils2.startOfDay(referenceDate))
                    else it
                }
            }
        }.withNotify(patient.notifyEvent)

        // Events not to acknowledge go in the first saveBadges list and the rest in the third, so
        // withNotify(false) moves every event into the first.
        val activeBadges = sortedBadges.filter { !it.toAcknowledge }.map { it.badgeType }
        val pastBadges = sortedBadges.filter { it.toAcknowledge }.map { it.badgeType }

        alertRepository.saveBadges(activeBadges, patientIdentity, pastBadges)
    }

    suspend fun collectAlerts(patientIdentity: PatientIdentity) {
        val patient = insightSource.fetchRecord(patientIdentity)
        // A missing record counts as notifying.
        val isNotify = patient?.notifyEvent ?: true
        // If either the level states (null until loaded) or the hidden list is null, nothing is
        // saved.
        val insights = observeInsights(patientIdentity).firstOrNull() as List<HiddenItemState>?
        val hiddenAlerts = alertRepository.observeRange(patientIdentity).firstOrNull() as List<Milestone>?

        hiddenAlerts?.let {
            insights?.let {
                // Levels already in the hidden list and levels hidden behind the previous one are
                // dropped.
                val filteredAlerts = it.filter { !hiddenAlerts.contains(it.milestone) && it.isEnabled() }
                val newAlerts = mutableListOf<Milestone>()
                val seenAlerts = mutableListOf<Milestone>()

                // Each level kind is split the same way: states whose progress equals the
                // milestone's value go to seenAlerts, and the others go to newAlerts.
                filteredAlerts.filter { it.milestone is Milestone.Progress.ComplianceLevel.GoLiveLevel }
                        .takeIf { it.isNotEmpty() }?.let { alerts ->
                            val (newAlertsMarked, seenAlertsMarked) = alerts.partition { it.progress == it.milestone.value }
                            newAlertsMarked.let { seenAlerts += it.map { it.milestone } }
                            seenAlertsMarked.let { newAlerts += it.map { it.milestone } }
                        }

                filteredAlerts.filter { it.milestone is Milestone.Progress.ComplianceLevel.ScansLevel }
                        .takeIf { it.isNotEmpty() }?.let { alerts ->
                            val (newAlertsMarked, seenAlertsMarked) = alerts.partition { it.progress == it.milestone.value }
                            newAlertsMarked.let { seenAlerts += it.map { it.milestone } }
                            seenAlertsMarked.let { newAlerts += it.map { it.milestone } }
                        }

                filteredAlerts.filter { it.milestone is Milestone.Progress.ComplianceLevel.Compliance }
                        .takeIf { it.isNotEmpty() }?.let { alerts ->
                            val (newAlertsMarked, seenAlertsMarked) = alerts.partition { it.progress == it.milestone.value }
                            newAlertsMarked.let { seenAlerts += it.map { it.milestone } }
                            seenAlertsMarked.let { newAlerts += it.map { it.milestone } }
                        }

                // With notify on, newAlerts go first and seenAlerts third. With notify off, both
                // lists go first and the third is empty.
                alertRepository.saveBadges(if (isNotify) newAlerts else newAlerts + seenAlerts, patientIdentity, if (isNotify) seenAlerts else emptyList())
            }
        }
    }

    /**
     * True only when the first emitted hidden list has entries; a flow that ends without emitting
     * gives false.
     */
    suspend fun hasActiveAlerts(patientIdentity: PatientIdentity): Boolean = alertRepository.observeRange(patientIdentity).map { (it as List<*>).isNotEmpty() }.firstOrNull() ?: false

    suspend fun syncInsights(patientIdentity: PatientIdentity) {
        // The first emission of level states minus those in the hidden list, or null when the
        // levels have not loaded.
        val insightCompliances = observeInsights(patientIdentity)
                .map { insights ->
                    val hidden = alertRepository.observeRange(patientIdentity).firstOrNull() as List<*>?
                    insights?.filterNot { hidden?.contains(it.milestone) == true }
                }
                .firstOrNull() as List<*>?
        val alertStates = IndexedFlow(alertRepository.observeRange(patientIdentity), this, 2).firstOrNull() as List<Marker>?
        val patient = insightSource.fetchRecord(patientIdentity)
        // This holds when the patient has no monitoring or every loaded level is hidden; levels
        // that have not loaded do not count as empty.
        val hasNotMonitoring = patient?.monitoring == null || (insightCompliances?.isEmpty() ?: false)
        // An empty marker list counts as all seen, but a null one does not.
        val hasAllBagesSeen = alertStates?.let { it.all { it.seen } } ?: false
        // The acknowledge flag is the inverse of notifyEvent, and it is false when the record is
        // missing.
        if (hasNotMonitoring && hasAllBagesSeen) alertRepository.updateBadges(listOf(Milestone.Badge.AllBadgesUnlocked), patientIdentity, !(patient?.notifyEvent ?: true))
    }

    /**
     * The badge is recorded before the all-badges check so that syncInsights sees it in the
     * markers it reads.
     */
    suspend fun applyInsightAction(patientIdentity: PatientIdentity, badgeType: Milestone, toAcknowledge: Boolean) {
        alertRepository.updateBadges(listOf(badgeType), patientIdentity, toAcknowledge)
        // Skipping AllBadgesUnlocked keeps the recording of that badge from re-running the check
        // that grants it.
        badgeType.takeIf { it != Milestone.Badge.AllBadgesUnlocked }?.let { syncInsights(patientIdentity) }
    }

    /**
     * Both passes read the patient and repository separately, and each saves its own lists.
     */
    suspend fun refreshInsights(patientIdentity: PatientIdentity) {
        buildInsights(patientIdentity)
        collectAlerts(patientIdentity)
    }

    /**
     * The patient's level states (scans, compliance, go-live; TrackStateFlow 1), or null until its
     * journal has loaded once.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun observeInsights(patientIdentity: PatientIdentity): Flow<List<HiddenItemState>?> =
            (IndexedFlow(observeFilteredInsights(patientIdentity), this, 1) as Flow<List<HiddenItemState>?>)
            .flowOn(dispatcher)

    /**
     * The patient's counts toward the levels (TrackStateFlow 0 over the patient and its stored
     * scans), as AchievementsViewModel reads them; re-read when the patient or its scans change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeFilteredInsights(patientIdentity: PatientIdentity): Flow<Any?> = IndexedFlow(
            insightSource.observeScans(patientIdentity).filterNotNull().flatMapLatest { patient ->
                insightRepository.observePreviousScans(patient.persistenceId!!).map { scans -> Pair(patient, scans) }
            }, this, 0)

    /**
     * toAcknowledge is true only when the patient record turns notification off; a missing record
     * gives false, unlike trackEvent, which always passes true.
     */
    suspend fun processInsightAction(patientIdentity: PatientIdentity, badgeType: Milestone) {
        val patient = insightSource.fetchRecord(patientIdentity)
        applyInsightAction(patientIdentity, badgeType, !(patient?.notifyEvent ?: true))
    }

    /**
     * With notification off, every event is marked not to acknowledge.
     */
    private fun List<DataBadgeEvent>.withNotify(hasNotify: Boolean) = when (!hasNotify) {
        true -> map { it.withToAcknowledge(false) }
        else -> this
    }

    companion object {
        /**
         * 2 days is 172,800,000 milliseconds.
         */
        val TWO_DAYS_MILLIS = 2.days.inWholeMilliseconds
    }
}

/** The date badges count from: the account's login date (Patient3.birthDate, as acct answered createdAt). */
private fun app.model.Patient3.referenceDate(): Date = birthDate

/** The scan's public status (1 sent, as the photosets API maps public_status). */
private val PreviousScan.state: Int get() = publicStatus

/** Uploaded and computed. */
private val PreviousScan.isStartedAndDone: Boolean get() = uploadAndComputationDone

/** The photoset's last update (PhotosetsFetcher stores last_update as createdDate). */
private val PreviousScan.lastUpdateDate: Long get() = createdDate ?: startDate

/** A level that is not hidden behind the previous one. */
private fun HiddenItemState.isEnabled(): Boolean = !hidden

/** The patient has seen the activity badge. */
private val Marker.seen: Boolean get() = revealed
