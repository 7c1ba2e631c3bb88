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
}
