/*
 * Converts cached database records for a patient and its monitoring session into the app's model
 * objects, and converts them back. fromCacheItem builds a Patient from a DbPatient, the backing
 * account, a requested equipment and the equipment available for each scan type, and it passes the
 * cached session to fromCacheSession. toCacheItem and toCacheSession go the other way: they turn
 * Dates into epoch milliseconds, step lists into comma-joined strings and status codes into
 * strings. Appliance makes are stored by name through nameFromEnum and enumFromName, which search
 * the pairs in ApplianceTypeList.applianceTypes. Both status conversions use the same code table,
 * and both throw on a value outside it.
 */
package app.util3

import animation.FieldHelper
import app.capture.ScanModeConfig
import app.db.ApplianceTypeList
import app.db.DBBeforeAfter as BeforeAfter
import app.db.DBMatching
import app.db.DBBilling as DbBilling
import app.db.DBMessagesInfo as DbMessagesInfo
import app.db.DBMonitoring as DbMonitoring
import app.db.DBPatient as DbPatient
import app.db.DBPhoto as DbPhoto
import app.db.Practice as DbPractice
import app.db.Product as DbProduct
import app.db.DBScanConfig as DbScanConfig
import app.db.DBDSO as Dso
import app.db.DoctorInfo
import app.domain.user.Matching
import app.domain.user.Photo
import app.equipment.Equipment
import app.model.Patient3 as Account
import app.model.ApplianceType
import app.model.BeforeAfterInfo
import app.model.Billing
import app.model.DSO
import app.model.MessagesInfo
import app.model.Monitoring
import app.model.Patient
import app.model.Practice
import app.model.Product
import app.model.ScanType
import app.settings.SettingsReader
import java.util.Currency
import java.util.Date

/**
 * Returns the name from the first pair whose type equals y, or null when no pair matches. The cast
 * assumes every entry is a String-to-ApplianceType pair.
 */
fun nameFromEnum(y: ApplianceType): String? {
    return (ApplianceTypeList.applianceTypes as List<Pair<String, ApplianceType>>).firstOrNull { y == it.second }?.first
}

/**
 * Reverse lookup by name. A name that is null or not in the list gives ApplianceType.NONE instead
 * of null.
 */
fun enumFromName(s: String?): ApplianceType {
    return (ApplianceTypeList.applianceTypes as List<Pair<String, ApplianceType>>).firstOrNull { s == it.first }?.second ?: ApplianceType.NONE
}

internal fun fromCacheItem(cacheItem: DbPatient, backingAccount: Account, equipment: Equipment?, availableEquipment: Map<ScanType, List<Equipment>>): Patient {
    val cachedSession = cacheItem.monitoring
    val session = if (cachedSession != null) fromCacheSession(cachedSession) else null
    // With no session, or a session without a product, the scan type defaults to PHOTO_FULL. The
    // scan type is only used here to pick equipment options.
    val scanType = session?.product?.name ?: ScanType.PHOTO_FULL
    var requestedEquipment = equipment
    var selectedEquipment = Equipment.None
    // Passing Equipment.None counts the same as passing no equipment at all.
    if (equipment == Equipment.None) {
        requestedEquipment = null
    }
    if (requestedEquipment == null) {
        // Without an explicit choice, use the equipment only when it is the single option for the scan type
        val options = availableEquipment[scanType]
        // Picks the equipment only when it is the single option for the scan type. For example,
        // options [A] select A, while [A, B] or a missing entry leave selectedEquipment as
        // Equipment.None.
        var option = options?.singleOrNull()
        if (options == null || option == null || options.size > 1) {
            option = null
        }
        if (option != null) {
            selectedEquipment = option
        }
    } else {
        selectedEquipment = requestedEquipment
    }
    // A blank email becomes null here. toCacheItem writes a null email back as "", so the two
    // directions agree.
    val email = if (cacheItem.email.isBlank()) null else cacheItem.email
    val messagesInfo = cacheItem.messageInfo?.let { cacheItemInfo ->
        val lastUpdate = cacheItemInfo.lastUpdate.toDate()!!
        val unread = cacheItemInfo.unread
        MessagesInfo(lastUpdate, null, unread ?: 0)
    }
    val photos = cacheItem.matching?.let { dbPhotos: DBMatching ->
        val lastUpdateDate = dbPhotos.lastUpdateDate!!
        // Each stored photo element is cast to DbPhoto, so an element of another type throws
        // ClassCastException.
        val photos = dbPhotos.photos!!.map { Photo((it as DbPhoto).url, it.date) }
        Matching(lastUpdateDate, photos)
    }
    val beforeAfterInfo = cacheItem.beforeAfterInfo?.let {
        val beforeDate = it.beforeDate.toDate()
        val afterDate = it.afterDate.toDate()
        val beforeUrl = it.beforeUrl
        val afterUrl = it.afterUrl
        val videoUrl = it.videoUrl
        // The before/after info is kept only when all five fields are present. If any one is null,
        // the result is null rather than a partial object.
        if (beforeDate != null && afterDate != null && beforeUrl != null && afterUrl != null && videoUrl != null) BeforeAfterInfo(beforeDate, afterDate, beforeUrl, afterUrl, videoUrl) else null
    }
    val doctorFirstName = cacheItem.doctor?.firstName ?: ""
    val doctorLastName = cacheItem.doctor?.lastName ?: ""
    val doctorFullName = cacheItem.doctor?.fullName ?: ""
    val doctorUserId = cacheItem.doctor?.userId
    // With no cached doctor, the names become "", the ids stay null, and direct messaging defaults
    // to allowed.
    val doctorAllowed = cacheItem.doctor?.hasAllowedDirectMessaging ?: true
    val doctorDsoId = cacheItem.doctor?.dsoId
    val journalLastUpdateDate = cacheItem.journalLastUpdateDate?.toDate()
    // Precedence: first the cached config resolved against selectedEquipment. If there is none,
    // SCANBOX_PRO_CONFIG when the original equipment argument is ScanboxPro, then SCANBOX_CONFIG
    // when settings enable the scanbox. Otherwise a new config is built from selectedEquipment
    // with 3.
    val scanModeConfig = (cacheItem.config?.resolve(selectedEquipment)
        ?: if (equipment === Equipment.ScanboxPro) ScanModeConfig.SCANBOX_PRO_CONFIG else if (SettingsReader.isScanboxEnabled(availableEquipment)) ScanModeConfig.SCANBOX_CONFIG else ScanModeConfig(selectedEquipment, 3))
    val practice = cacheItem.practice
    val practice2 = practice?.let { t ->
        Practice(name = t.name, address = t.address, zipCode = t.zipCode, city = t.city, country = t.country, phone = t.phone, dso = t.dso?.let { DSO(it.name) }, id = t.practiceId, enableAppointments = t.enableAppointments, enablePayments = t.enablePayments, scanProcessVersion = t.scanProcessVersion)
    }
    val appointmentLastUpdateDate = cacheItem.appointmentLastUpdateDate?.toDate()
    val lastUpdateTime = cacheItem.id
    val planningLastUpdateDate = cacheItem.planningLastUpdateDate?.toDate()
    val messageLastOpenedDate = cacheItem.messageLastOpenedDate?.toDate()
    val photosetLastUpdateDate = cacheItem.photosetLastUpdateDate?.toDate()
    val isAdvancedScanMode = cacheItem.advancedScanMode
    val teethPreviewVisibility = cacheItem.teethPreviewVisibility
    // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO 4217
    // currency, so a bad cached code stops the whole conversion.
    val billing = cacheItem.billing?.let {
        Billing(it.remainingBalanceDue, it.currentBalance,
                it.currentBalanceCurrency?.let { e -> Currency.getInstance(e) },
                it.remainingBalanceDueCurrency?.let { e -> Currency.getInstance(e) })
    }
    val giveAlignerBootstrap = cacheItem.gatewayId
    val onboardingShown = cacheItem.onboardingShown
    val forceNextGo = cacheItem.forceNextGo
    val numGuardians = cacheItem.numGuardians
    val birthdate = cacheItem.birthdate?.toDate()
    val phoneNumber = cacheItem.phoneNumber
    val lastScanStartedDate = cacheItem.lastScanStartedDate?.toDate()
    val linkedWithCandid = cacheItem.linkedWithCandidPractice
    val lastMessageOpenedInChat = cacheItem.notifyEvent
    val alignerOrder = cacheItem.alignerOrder
    val hasAdapter = cacheItem.hasAdapter
    // All arguments are positional, so their order must match the Patient constructor's parameter
    // order exactly.
    return Patient(cacheItem.userId, cacheItem.persistenceId, cacheItem.profileId, backingAccount, session, cacheItem.firstName, cacheItem.lastName, cacheItem.fullName, email, cacheItem.avatar, messagesInfo, photos, beforeAfterInfo, cacheItem.isMatchingAuthorized, cacheItem.hasRatedApp, cacheItem.hasLoadedJournalOnce, doctorFirstName, doctorLastName, doctorFullName, doctorUserId, doctorDsoId, doctorAllowed, cacheItem.pushNotificationHour, journalLastUpdateDate, cacheItem.currentAlignerNumber, cacheItem.totalAlignerNumber, cacheItem.hasScanbox, cacheItem.scanProcessVersion, cacheItem.dontShowTuto, scanModeConfig, cacheItem.forcePhotoMode, practice2, appointmentLastUpdateDate, lastUpdateTime, planningLastUpdateDate, messageLastOpenedDate, photosetLastUpdateDate, isAdvancedScanMode, teethPreviewVisibility, billing, giveAlignerBootstrap, onboardingShown
            , forceNextGo, numGuardians, birthdate, phoneNumber, lastScanStartedDate, linkedWithCandid, lastMessageOpenedInChat
            , alignerOrder, hasAdapter)
}

/**
 * Null stays null; any other value is read as epoch milliseconds.
 */
internal fun Long?.toDate(): Date? {
    return this?.let { Date(it) }
}

internal fun fromCacheSession(cachedSession: DbMonitoring): Monitoring {
    // The product is rebuilt with ScanType.valueOf, which throws IllegalArgumentException when the
    // stored name is not a ScanType constant.
    return Monitoring(
        start = cachedSession.start.toDate(),
        end = cachedSession.end.toDate(),
        dueDate = cachedSession.dueDate.toDate(),
        resumingAfterPauseDate = cachedSession.resumingAfterPause.toDate(),
        product = cachedSession.product?.let { Product(ScanType.valueOf(it.name)) },
        imageSteps = cachedSession.imageModeSteps?.split(","),
        hybridSteps = cachedSession.hybridModeSteps?.split(","),
        makeMD = enumFromName(cachedSession.make_md),
        makeMX = enumFromName(cachedSession.make_mx),
        applianceTypeMD = cachedSession.applianceMD?.let { FieldHelper.decodeApplianceType(it) } ?: 0,
        applianceTypeMX = cachedSession.applianceMX?.let { FieldHelper.decodeApplianceType(it) } ?: 0,
        isGoLive = cachedSession.is_go_live,
        status = when (cachedSession.status) {
            // Status strings map to codes 0x1 to 0x4, and a missing status maps to 0x0.
            // toCacheSession uses the same table in reverse, so each of these values survives a
            // round trip.
            null -> 0x0
            "unstarted" -> 0x1
            "started" -> 0x2
            "paused" -> 0x3
            "stopped" -> 0x4
            else -> {
                // Any other stored status string throws, which stops the conversion of the whole
                // patient.
                throw IllegalArgumentException("No enum constant com.example.app.data.monitoring.MonitoringStatus.${cachedSession.status}")
            }
        },
        pauseDate = cachedSession.pause.toDate(),
        showDueDate = cachedSession.showDueDate,
        upfrontProduct = cachedSession.upfrontProduct
    )
}

/**
 * The fields are positional, as in fromCacheItem. A message-info and a matching record are written
 * even when the patient has none, with message times defaulting to 0L and matching fields left
 * null. Dates are written as epoch milliseconds.
 */
internal fun toCacheItem(it: Patient): DbPatient {
    return DbPatient(it.persistenceId, it.userId, it.id, it.profileId, it.firstName,
        it.lastName, it.fullName, it.email ?: "", it.backingAccount.getAccountId(),
        it.avatar, it.isMatchingAuthorized, it.hasRatedTheApp, it.dontShowTuto, it.hasLoadedJournalOnce,
        it.pushNotificationHour, it.lastJournalUpdateDate?.time, it.currentAlignerNumber,
        it.totalAlignerNumber, it.hasScanbox, it.monitoring?.let { session -> toCacheSession(session) }, DbMessagesInfo(it.messages?.lastUpdate?.time
            ?: 0L, it.messages?.unread ?: 0), DBMatching(it.matching?.lastUpdateDate,
            it.matching?.photos?.map { photo -> DbPhoto(photo.url, photo.date) }),
            it.beforeAfterInfo?.let { info ->
                BeforeAfter(info.beforeDate.time, info.afterDate.time, info.videoUrl, info.afterUrl, info.beforeUrl)
            }, DoctorInfo(it.doctorUserId, it.doctorFirstName, it.doctorLastName, it.doctorFullName, it.doctorDsoId, it.isAllowedDirectMessaging),
            it.scanModeConfig?.let { config -> DbScanConfig(config.equipment.name, FieldHelper.assistanceName(config.assistance)) }, it.forcePhotoMode,
            it.practice?.let { practice -> DbPractice(practice.id, practice.name, practice.address, practice.zipCode, practice.city, practice.country,
                practice.phone, practice.dso?.let { dso -> Dso(dso.name) }, practice.enableAppointments, practice.enablePayments, practice.scanProcessVersion) },
            it.lastAppointmentUpdateDate?.time, it.lastPlanningUpdateDate?.time, it.lastMessageOpenedDate?.time, it.lastPhotosetUpdatedDate?.time, it.advancedScanMode, it.scanProcessVersion,
            it.billing?.let { billing ->
                DbBilling(billing.remainingBalance, billing.remainingBalanceCurrency?.currencyCode, billing.currentBalance, billing.currentBalanceCurrency?.currencyCode)
            }, it.gatewayId, it.onboardingShown, it.forceGoNextScan, it.numGuardians, it.birthdate?.time, it.phoneNumber, it.lastScanStartedDate?.time,
            it.linkedWithCandidPractice, it.notifyEvent, it.alignerOrder, it.teethPreviewVisibility,  it.hasAdapter)
}

/**
 * The step lists are joined with commas and later split on commas, so a step that contains a comma
 * reads back as two steps. An empty list is stored as "" and reads back as [""]. An appliance type
 * of 0 is stored as null, which fromCacheSession turns back into 0.
 */
internal fun toCacheSession(session: Monitoring): DbMonitoring {
    return DbMonitoring(session.start?.time, session.end?.time, session.resumingAfterPauseDate?.time,
            session.imageSteps?.joinToString(","), session.hybridSteps?.joinToString(","), session.makeMD?.let { nameFromEnum(it) },
            session.makeMX?.let { nameFromEnum(it) }, session.applianceTypeMD.takeIf { it  != 0 }?.let { FieldHelper.encodeApplianceType(it) }, session.applianceTypeMX.takeIf { it  != 0 }?.let { FieldHelper.encodeApplianceType(it) },
            when(  session.status) {
                // Code 0x0 is stored as a null status, the reverse of the null case in
                // fromCacheSession.
                0x0 -> null
                0x1 -> "unstarted"
                0x2 -> "started"
                0x3 -> "paused"
                0x4 -> "stopped"
                else -> throw NullPointerException()
            }, session.pauseDate?.time,  session.isGoLive, session.product?.let {
        // The product is stored as its ScanType constant name, which fromCacheSession reads back
        // with valueOf.
        DbProduct(it.name.name)
    }, session.showDueDate, session.dueDate?.time, session.upfrontProduct)
}
