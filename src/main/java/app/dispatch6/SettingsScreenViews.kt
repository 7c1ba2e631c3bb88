package app.dispatch6

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.stream.SettingsScreenBinding
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.RoundImageSelector
import com.h43.jalrarix.ui_kit.TwoLineCell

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
