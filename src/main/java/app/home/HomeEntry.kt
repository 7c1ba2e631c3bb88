package app.home

import android.view.View
import com.h43.jalrarix.R

/**
 * A page of the release notes dialog (Dialogs.showEntriesDialog). The dialog takes its title,
 * subtitle, icon and button from the page of highest [priority] and lists every page's message.
 * With a button text but no button action the button closes the dialog.
 */
enum class HomeEntry(
    @JvmField val priority: Int,
    @JvmField val titleRes: Int,
    @JvmField val subtitleRes: Int?,
    @JvmField val iconRes: Int?,
    @JvmField val messageRes: Int,
    @JvmField val textAlignment: Int,
    @JvmField val buttonTextRes: Int?,
    @JvmField val buttonActionRes: Int?,
) {
    /** The notes of 7.14.0: the practice home screen with its counters. */
    RELEASE_7_14_0(
        0,
        R.string.release_notes_7_14_0_title,
        null,
        null,
        R.string.release_notes_7_14_0_message,
        View.TEXT_ALIGNMENT_CENTER,
        android.R.string.ok,
        null,
    ),

    /** The notes of 6.0.4, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_604(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_6_0_4_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),

    /** The notes of 6.2.1, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_621(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_6_2_1_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),

    /** The notes of 7.3.0, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_730(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_7_3_0_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),

    /** The notes of 7.8.0, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_780(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_7_8_0_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),

    /** The notes of 5.17.0, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_5170(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_5_17_0_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),

    /** The notes of 7.27.0, shown on the patient home once that version's migration left its flag (HomeMarker). */
    MARKER_7270(0, R.string.release_notes_7_14_0_title, null, null, R.string.release_notes_7_27_0_message, View.TEXT_ALIGNMENT_CENTER, android.R.string.ok, null),
}
