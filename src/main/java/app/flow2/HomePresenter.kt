/*
 * Drives the home screen's bottom navigation for one patient. On start, once the activity is
 * created, it loads the patient and passes it to onAction. onAction rebuilds the tab menu only
 * when needed and shows or hides the messages badge. The view is cast to both BaseActivity2 and
 * HomeActivity, so it must be a HomeActivity. The companion's integer ids serve both as menu item
 * ids and as badge keys.
 */
package app.flow2

import android.view.Menu
import androidx.core.view.children
import androidx.core.view.isVisible
import app.di.Expandable
import app.di.MainTab
import app.model.GuardianAccount2
import app.model.Patient
import app.model.PatientIdentity
import app.storage.OnboardingPracticeChecker
import app.sync.AccountManager
import app.sync.RegulatoryDocumentRepository as SettingsStore
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.home.HomeActivity
import app.ui3.BaseActivity2
import com.github.salomonbrys.kodein.instance
import presentation.ConnectedPatientPresenter

class HomePresenter(
    val view: Expandable,
    patientIdentity: PatientIdentity,
    private val initialTab: MainTab?
) : ConnectedPatientPresenter(view, patientIdentity) {

    /**
     * Fixed switches: the first two let the appointments and payments tabs appear when the
     * practice enables them, and while the third is false the photosets tab is never added.
     */
    private val scanboxEnabled = true
    private val scanboxProEnabled = true
    private val cheekRetractorEnabled = false
    private val deviceRepository: AccountManager = instance()
    val settingsStore: SettingsStore = instance()
    val homeSession: OnboardingPracticeChecker = instance()

    /** The tab the home screen is fixed to (Billing in the single-tab billing mode), or null. */
    val startTab: MainTab? get() = initialTab

    /** This presenter's logger (the base's lifecycle logger). */
    val logger get() = lifecycleHelper

    override fun start() {
        super.start()
        (view as BaseActivity2).launchWhenCreated {
            // A null patient from fetchPatient leaves the menu and badge as they are.
            fetchPatient()?.let { onAction(it) }
        }
    }

    override fun onAction(patient: Patient) {
        super.onAction(patient)
        // The menu is rebuilt first, so the messages item exists when its badge is fetched below.
        updateBottomMenu(patient)
        val activity = view as HomeActivity
        val lastUpdate = patient.lastJournalUpdateDate
        // Unread messages count as new only if something changed since the messages were last opened.
        val hasNewMessages = if (lastUpdate != null) {
            val unread = patient.messages?.unread ?: 0
            val lastOpened = patient.lastMessageOpenedDate
            if (lastOpened != null) {
                // This is true only when a photoset date exists and is later than the last
                // opening. Example: unread 2, lastOpened after lastUpdate and no photoset date
                // gives false, so no badge.
                val photosetUpdated = patient.lastPhotosetUpdatedDate?.let { it > lastOpened } == true
                unread > 0 && (photosetUpdated || lastUpdate > lastOpened)
            } else {
                // When messages were never opened, any unread message counts as new.
                unread > 0
            }
        } else {
            false
        }
        activity.binding.navigationView.getOrCreateBadge(TAB_MESSAGES).setVisible(hasNewMessages)
    }

    fun navigateTo(target: MainTab) {
        (view as HomeActivity).showPage(
            target,
            true,
            false
        )
    }

    fun updateBottomMenu(patient: Patient) {
        val activity = view as HomeActivity
        val hasAppointments =
            scanboxEnabled && !patient.backingAccount.isUnset && patient.practice?.enableAppointments == true
        val hasPayments =
            scanboxProEnabled && !patient.backingAccount.isUnset && patient.backingAccount !is GuardianAccount2 && patient.practice?.enablePayments == true
        val hasPhotosets = cheekRetractorEnabled && !patient.backingAccount.isUnset
        val hasMultipleTabs = !patient.backingAccount.isUnset && initialTab == null
        val existingMenu = activity.binding.navigationView.menu
        // The menu is kept unless a base tab is missing, or an optional tab's presence no longer
        // matches what the patient allows. Example: appointments become enabled while the menu has
        // no item 2, so the menu is rebuilt.
        val needsRebuild = existingMenu.findItem(TAB_HOME) == null ||
                existingMenu.findItem(TAB_INFO) == null ||
                existingMenu.findItem(TAB_MESSAGES) == null ||
                (existingMenu.findItem(TAB_APPOINTMENTS) != null) != hasAppointments ||
                (existingMenu.findItem(TAB_PHOTOSETS) != null) != hasPhotosets ||
                (existingMenu.findItem(TAB_PAYMENTS) != null) != hasPayments
        if (needsRebuild) {
            existingMenu.clear()
            // The order counter sets the display order Home, Messages, [Appointments], [Payments],
            // Info, [Photosets], which differs from the id order.
            var order = 0
            existingMenu
                .add(
                    Menu.NONE,
                    TAB_HOME,
                    order++,
                    R.string.btn_home
                )
                .setIcon(R.drawable.ic_tab_home)
            existingMenu
                .add(Menu.NONE, TAB_MESSAGES, order++, R.string.btn_messages)
                .setIcon(R.drawable.ic_tab_message)
            if (hasAppointments) {
                existingMenu
                    .add(Menu.NONE, TAB_APPOINTMENTS, order++, R.string.btn_appointments)
                    .setIcon(R.drawable.ic_tab_appointments_40)
            }
            if (hasPayments) {
                existingMenu
                    .add(Menu.NONE, TAB_PAYMENTS, order++, R.string.btn_payments)
                    .setIcon(R.drawable.ic_tab_payments)
            }
            existingMenu
                .add(Menu.NONE, TAB_INFO, order++, R.string.btn_info)
                .setIcon(R.drawable.ic_tab_info)
            if (hasPhotosets) {
                existingMenu
                    .add(Menu.NONE, TAB_PHOTOSETS, order++, R.string.btn_photosets)
                    .setIcon(R.drawable.ic_2___line_photo)
            }
        }
        // The bar is hidden for an unset account, when the screen is fixed to one tab, or when at
        // most one item is visible.
        val menuVisible = hasMultipleTabs &&
                existingMenu.children.count { item -> item.isVisible } > 1
        activity.binding.navigationView.isVisible = menuVisible
    }

    /**
     * These are item ids and badge keys, not display positions.
     */
    companion object {
        private const val TAB_HOME = 0
        private const val TAB_MESSAGES = 1
        private const val TAB_APPOINTMENTS = 2
        private const val TAB_PAYMENTS = 3
        private const val TAB_INFO = 4
        private const val TAB_PHOTOSETS = 5
    }
}
