/*
 * Builds one view model chosen by DateNow from up to three untyped arguments. p1 is cast to
 * Application in every branch, and p2 and p3 are cast to whatever that view model takes, so a
 * wrong or null argument throws at the cast. Most branches only construct. Branch 7 also posts an
 * event and launches a load in the new view model's scope, and branch 10 records a reached
 * milestone on the settings repository before returning. Every DateNow not matched builds the scan
 * detail gallery from a four-element list.
 */
package app.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.ListItem
import app.events.PayNow
import app.milestone.BadgeState
import app.milestone.BadgeStateEvent
import app.milestone.Milestone
import app.model.PatientIdentity
import app.status.StatusViewModel
import app.status.SyncViewModel
import app.viewmodel.AchievementsViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodel.AppointmentViewModel
import app.viewmodel.ConnectedListViewModel
import app.viewmodel.DoubleValueViewModel
import app.viewmodel.DrawOnPictureViewModel
import app.viewmodel.PatientInfoViewModel
import app.viewmodel.ItemListViewModel
import app.viewmodel.LoadAmountCoroutine
import app.viewmodel.MessageDoctorViewModel
import app.viewmodel.NavigationViewModel
import app.viewmodel.NewOnboardingViewModel
import app.viewmodel.ObservableViewModel
import app.viewmodel.PatientSearchViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.ScanDetailGalleryViewModel
import app.viewmodel.ScanDetailViewModel
import app.viewmodel.ServiceAwareViewModel
import app.viewmodel.ShareBadgeViewModel
import app.viewmodel.UnlockedBadgeEventViewModel
import com.h43.jalrarix.pres.viewmodel.impl.AdditionalScanCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MaintenanceViewModel
import com.h43.jalrarix.pres.viewmodel.impl.MessageListViewModel
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import com.h43.jalrarix.pres.viewmodel.impl.PatientAppMessageViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RecordVideoViewModel
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryViewModel
import com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

// Creates the view model selected by DateNow from up to three arguments.
class ViewModelFactory(arity: Int, @JvmField val DateNow: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {

    /**
     * Defaults to arity 3 and DateNow 0, so an instance made this way always builds
     * NewOnboardingViewModel and needs a SavedStateHandle as p3.
     */
    constructor() : this(3, 0)

    /**
     * p3 is read only by branches whose view model takes a third value; the rest ignore it, so any
     * value, including null, works there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (DateNow) {
        0 -> NewOnboardingViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as SavedStateHandle))
        1 -> ObservableViewModel((p1 as Application), (p2 as PatientIdentity))
        2 -> ItemListViewModel((p1 as Application), (p2 as PatientIdentity))
        3 -> OptionsViewModelImpl((p1 as Application), (p2 as PatientIdentity))
        4 -> ServiceAwareViewModel((p1 as Application), (p2 as PatientIdentity))
        5 -> StatusViewModel((p1 as Application), (p2 as PatientIdentity))
        // p3 must be a Boolean; a null there fails the cast rather than defaulting to false.
        6 -> SyncViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as Boolean))
        // PayNow is posted before the load coroutine starts. The coroutine runs in viewModelScope,
        // so it is cancelled when this view model is cleared.
        7 -> DoubleValueViewModel((p1 as Application), (p2 as PatientIdentity)).also {
            it.postEvent(PayNow.INSTANCE)
            @Suppress("UNCHECKED_CAST")
            it.viewModelScope.launch(block = LoadAmountCoroutine(it))
        }

        // Branches 8, 9 and 11 differ only in the third type: 8 and 11 take a BadgeState, and 9
        // takes a BadgeStateEvent.
        8 -> UnlockedBadgeEventViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as BadgeState))
        9 -> NavigationViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as BadgeStateEvent))
        // Returns the object from AppViewModelFactory, typed as BaseViewModel, after one call on
        // its settings repository chosen by the badge state's milestone.
        10 -> {
            val application = p1 as Application
            val patientIdentity = p2 as PatientIdentity
            val badgeState = p3 as BadgeState
            val baseViewModel: BaseViewModel = AppViewModelFactory(application, patientIdentity)
            val milestone = badgeState.milestone
            val settingsRepository = baseViewModel.settingsRepository
            // Records the reached milestone; badges need no extra action.
            when (milestone) {
                // Each progress milestone maps to exactly one repository call with the same
                // suffix. For example, a BadgeState whose milestone is Scans300 calls onScans300
                // and nothing else.
                Milestone.Progress.Activity2.AppActivated -> settingsRepository.onAppActivated()
                Milestone.Progress.Activity2.ShareBeforeAfter -> settingsRepository.onShareBeforeAfter()
                Milestone.Progress.Activity2.ShareAchievement -> settingsRepository.onShareAchievement()
                Milestone.Progress.ComplianceLevel.ScansLevel.Scans100 -> settingsRepository.onScans100()
                Milestone.Progress.ComplianceLevel.ScansLevel.Scans200 -> settingsRepository.onScans200()
                Milestone.Progress.ComplianceLevel.ScansLevel.Scans300 -> settingsRepository.onScans300()
                Milestone.Progress.ComplianceLevel.ScansLevel.Scans400 -> settingsRepository.onScans400()
                Milestone.Progress.ComplianceLevel.ScansLevel.Scans500 -> settingsRepository.onScans500()

                Milestone.Progress.ComplianceLevel.Compliance.Compliance100 -> settingsRepository.onCompliance100()
                Milestone.Progress.ComplianceLevel.Compliance.Compliance200 -> settingsRepository.onCompliance200()
                Milestone.Progress.ComplianceLevel.Compliance.Compliance300 -> settingsRepository.onCompliance300()
                Milestone.Progress.ComplianceLevel.Compliance.Compliance400 -> settingsRepository.onCompliance400()
                Milestone.Progress.ComplianceLevel.Compliance.Compliance500 -> settingsRepository.onCompliance500()

                Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive100 -> settingsRepository.onGoLive100()
                Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive200 -> settingsRepository.onGoLive200()
                Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive300 -> settingsRepository.onGoLive300()
                Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive400 -> settingsRepository.onGoLive400()
                Milestone.Progress.ComplianceLevel.GoLiveLevel.GoLive500 -> settingsRepository.onGoLive500()

                // A milestone matching none of the listed cases also makes no call, so a progress
                // milestone left out of this when records nothing.
                Milestone.Badge.TreatmentAnniversary, Milestone.Badge.BeforeAfter, Milestone.Badge.FirstGo, Milestone.Badge.AllBadgesUnlocked -> Unit
                else -> Unit
            }
            // The same instance whose repository was called is returned as the view model.
            baseViewModel
        }

        11 -> ShareBadgeViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as BadgeState))
        // p3 must be a Pair whose first and second both hold Booleans. A null in either throws.
        12 -> AchievementsViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as Pair<*, *>).first as Boolean, (p3 as Pair<*, *>).second as Boolean)
        13 -> PatientAppMessageViewModel((p1 as Application), (p2 as PatientIdentity))
        14 -> BeforeAfterViewModel((p1 as Application), (p2 as PatientIdentity))
        // p3 must be a Pair with a String first and a Boolean second. A null in either throws.
        15 -> ScanDetailViewModel((p1 as Application), (p2 as PatientIdentity), (p3 as Pair<*, *>).first as String, (p3 as Pair<*, *>).second as Boolean)
        16 -> ConnectedListViewModel((p1 as Application), (p2 as PatientIdentity))
        // Any Number is accepted for p2 and is truncated to Int.
        17 -> MessageListViewModel((p1 as Application), (p2 as Number).toInt())
        18 -> AdditionalScanCenterViewModel((p1 as Application), (p2 as Number).toInt())
        19 -> NotificationCenterViewModel((p1 as Application), (p2 as Number).toInt())
        20 -> PatientSearchViewModel((p1 as Application), (p2 as Number).toInt())
        21 -> MaintenanceViewModel((p1 as Application), (p2 as Number).toInt())
        22 -> RecordVideoViewModel((p1 as Application), (p2 as Number).toInt())
        23 -> RegulatoryViewModel((p1 as Application), (p2 as Number).toInt())
        // Branches 24 to 27 take two numbers, p2 then p3, both truncated to Int; for example, p2 =
        // 5L and p3 = 2.7 become 5 and 2.
        24 -> MessageDoctorViewModel((p1 as Application), (p2 as Number).toInt(), (p3 as Number).toInt())
        25 -> ReviewViewModel((p1 as Application), (p2 as Number).toInt(), (p3 as Number).toInt())
        26 -> PatientInfoViewModel((p1 as Application), (p2 as Number).toInt(), (p3 as Number).toInt())
        27 -> AppointmentViewModel((p1 as Application), (p2 as Number).toInt(), (p3 as Number).toInt())
        // Unlike branches 24 to 27, p3 here must be a ListItem, not a number.
        28 -> DrawOnPictureViewModel((p1 as Application), (p2 as Number).toInt(), (p3 as ListItem))
        else -> {
            // Reached for every DateNow not matched above, including negatives and values above
            // 28.
            val application = p1 as Application
            val id = (p2 as Number).toInt()
            // The list must have at least four elements or indexing throws
            // IndexOutOfBoundsException; anything after the fourth is ignored.
            val list = p3 as List<*>
            // Elements map by position: the first, second and fourth must be Int or null, and the
            // third Boolean or null. A null passes through, while a Long or any other type throws.
            val first = list[0]
            val second = list[1]
            val third = list[2]
            val fourth = list[3]
            ScanDetailGalleryViewModel(application, id, first as Int?, second as Int?, third as Boolean?, fourth as Int?)
        }
    }
}
