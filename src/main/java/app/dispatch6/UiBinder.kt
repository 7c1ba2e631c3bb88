@file:JvmName("UiBinder")

package app.dispatch6

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.h43.jalrarix.ui_kit.Switch
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.events.PatientItem
import app.events.ScreenState
import app.events.SectionsVisibility
import app.events.TextFieldState
import app.stream.SettingsScreenBinding
import androidx.appcompat.widget.SwitchCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.RoundImageSelector
import com.h43.jalrarix.ui_kit.TwoLineCell
import app.util3.BytesUtil
import app.util3.ImageLoader
import kotlinx.coroutines.suspendCancellableCoroutine
import lifecycleutil.StartedObserver
import widgets.StageContinuationA as AppBarType
import ui.widgets.TwoLineCellType

suspend fun Lifecycle.awaitStarted() {
    // Returns at once without suspending when already started.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var observer: StartedObserver? = null

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startedObserver = StartedObserver(cont)
            observer = startedObserver
            addObserver(startedObserver)
        }
    } finally {
        // Runs on normal resume and on cancellation; observer is null if the block never ran.
        observer?.let { removeObserver(it) }
    }
}

fun TextView.setTextOrDefault(
    context: Context,
    condition: Boolean,
    formatResId: Int,
    value: String,
    fallbackResId: Int
) {
    text = if (condition) {
        // Only the format string gets the value; the fallback string is used as is.
        context.getString(formatResId).format(value)
    } else {
        context.getString(fallbackResId)
    }
}

@JvmName("bindPatientCell")
fun SettingsScreenBinding.applyPatientCell(context: Context, item: PatientItem) {
    val patientName = item.name

    checkerCell.apply {
        ImageLoader.loadImage(this, item.image, null)

        (item as? ScreenState)?.state?.let {
            BytesUtil.setBannerIcon(this, it)
        }

        name = patientName
        (item as? TextFieldState)?.label?.let { subtitle1 = it }
        (item as? TextFieldState)?.let { setNameVisible(it.isVisible) }
    }

    val menuMode = if (item.logoutMode) {
        AppBarType.Logout
    } else {
        AppBarType.Message
    }

    // Assigns type only when it changes.
    firstTitle.takeIf { it.type != menuMode }?.apply {
        type = menuMode
    }

    firstTitle.helloVisible = true
    firstTitle.name = patientName
    // Items that are not TextFieldState hide the back control.
    firstTitle.backVisible = (item as? TextFieldState)?.isRequired ?: false
    seventhCell.apply {
        if (item.locked) {
            badgeText = context.getString(2132019185)
            type = TwoLineCellType.Locked
        } else {
            badgeText = context.getString(2132019184)
            type = TwoLineCellType.Unlocked
        }
    }

    firstBadge.setTextOrDefault(context, item.hasValue, 2132019199, patientName, 2132019198)
    secondText.setTextOrDefault(context, item.hasValue, 2132019206, patientName, 2132019205)
    firstCard.setTextOrDefault(context, item.hasValue, 2132019209, patientName, 2132019208)
    analysisGroup.setTextOrDefault(context, item.hasValue, 2132019793, patientName, 2132019792)

    // Without a value the label is not touched and keeps what it had.
    if (item.hasValue) {
        firstTitle.label = context.getString(2132019211).format(patientName)
    }
}

@JvmName("bindVisibility")
fun SettingsScreenBinding.applyVisibility(sections: SectionsVisibility) {
    val showNotifications = sections.notification
    firstBadge.isVisible = showNotifications.anyEnabled
    secondButton.isVisible = showNotifications.enable
    // Shown only while notifications are disabled and hour is true; the same rule applies to
    // secondBadge.
    primaryButton.isVisible = if (!showNotifications.enable) showNotifications.hour else false
    secondBadge.isVisible = if (!showNotifications.enable) showNotifications.hour else false
    thirdBadge.isVisible = showNotifications.enable
    scanHistoryRow.isVisible = sections.scanHistory
    assistanceRow.isVisible = sections.assistance
    photoSection.isVisible = sections.equipment
    scanSettingsHeader.isVisible = sections.scanSettings
    firstCard.isVisible = sections.scanSettings
    scanSettingsRow.isVisible = sections.scanSettings
    analysisGroup.isVisible = sections.achievements
    textType.isVisible = sections.achievements
    header.isVisible = sections.generalSettings
    secondCell.isVisible = sections.generalSettings
    generalSettingsRow.isVisible = sections.generalSettings
    discomfortRow.isVisible = sections.discomfort
    val help = sections.helpSection
    sixCard.isVisible = help.anyVisible
    secondCard.isVisible = help.help
    fiveCard.isVisible = help.regulatory
    layout.isVisible = help.contact
    val advancedSection = sections.advancedSection
    advancedHeader.isVisible = advancedSection.anyEnabled
    checkSwitch.isVisible = advancedSection.forcePhoto
    seventhCell.isVisible = advancedSection.mfa
    firstCell.isVisible = sections.guillotine
    guillotineRow.isVisible = sections.guillotine
    card.isVisible = sections.doctorPushNotifications
    // This toggles enabled state, not visibility.
    wrapper.isEnabled = sections.refresh
}

/*
 * The settings screen's views under the names UiBinder gives them. SettingsScreenBinding names the
 * same views by position; SettingsFragment and SettingsStateCollector show what each one is
 * (the click each cell gets, the state each selector or switch renders).
 */

/** The screen's only app bar. */
val SettingsScreenBinding.firstTitle: AppBar get() = appBar

/** The pull-to-refresh layout (toggled enabled, not visible). */
val SettingsScreenBinding.wrapper: SwipeRefreshLayout get() = refreshLayout

/** The force photo switch (SettingsCallback 6/7 and setSwitchChecked work on it). */
val SettingsScreenBinding.checkSwitch: SwitchCompat get() = switchView

/** The assistance selector (SettingsStateCollector 3 shows the assistance type in it). */
val SettingsScreenBinding.assistanceRow: RoundImageSelector get() = avatarSelector

/** The equipment selector (SettingsStateCollector 3 shows the equipment in it). */
val SettingsScreenBinding.photoSection: RoundImageSelector get() = photoSelector

/** The discomfort cell (onDiscomfortClicked). */
val SettingsScreenBinding.discomfortRow: TwoLineCell get() = fourthCell

/** The help cell (onHelpClicked). */
val SettingsScreenBinding.secondCard: TwoLineCell get() = fifthCell

/** The regulatory cell (onRegulatoryClicked). */
val SettingsScreenBinding.fiveCard: TwoLineCell get() = sixthCell

/** The contact cell (onContactClicked). */
val SettingsScreenBinding.layout: TwoLineCell get() = thirdCell

/** The title over the help, regulatory and contact cells (the id after theirs). */
val SettingsScreenBinding.sixCard: TextView get() = sectionTitle

/*
 * The rest of the screen's views. Every view the binding holds, save the MFA fragment's content
 * frame and the version text, is one UiBinder shows or hides; the sections follow the views'
 * ids (ids sort by resource name, so a section's views sit together) and the clicks
 * SettingsFragment gives them.
 */

/** The notification section's title (first of the three labels after its two buttons). */
val SettingsScreenBinding.firstBadge: TextView get() = firstLabel

/** The reminder hour button (SettingsClickListener 0 opens the hour dialog; shown when enabled). */
val SettingsScreenBinding.secondButton: Button get() = secondaryButton

/** The label beside the system notification settings button (shown while notifications are off). */
val SettingsScreenBinding.secondBadge: TextView get() = secondLabel

/** The label beside the reminder hour button (shown while notifications are on). */
val SettingsScreenBinding.thirdBadge: TextView get() = thirdLabel

/** The advanced section's title (the id after the force photo switch's). */
val SettingsScreenBinding.advancedHeader: TextView get() = primaryText

/** The text named after the patient that no section hides. */
val SettingsScreenBinding.secondText: TextView get() = secondaryText

/** The scan settings text named after the patient (the id after the equipment selector's). */
val SettingsScreenBinding.firstCard: TextView get() = nameText

/** The row holding the scan settings (the id just before the equipment selector's). */
val SettingsScreenBinding.scanSettingsHeader: LinearLayout get() = listContainer

/** The general section's title (the id between the prescan and tutorials cells). */
val SettingsScreenBinding.header: TextView get() = firstCellText

/** The general section's divider. */
val SettingsScreenBinding.generalSettingsRow: View get() = firstDivider

/** The prescan cell's divider. */
val SettingsScreenBinding.guillotineRow: View get() = secondDivider

/** The doctor push notifications switch (SettingsCheckedListener 1 saves it on the record). */
val SettingsScreenBinding.card: Switch get() = toggle

/** The scan history button (SettingsClickListener 2). */
val SettingsScreenBinding.scanHistoryRow: Button get() = thirdButton

/** The scan settings button (SettingsClickListener 3). */
val SettingsScreenBinding.scanSettingsRow: Button get() = fourthButton

/** The achievements group. */
val SettingsScreenBinding.textType: Group get() = group

/** The achievements text named after the patient (the id after the group's). */
val SettingsScreenBinding.analysisGroup: TextView get() = groupLabel
