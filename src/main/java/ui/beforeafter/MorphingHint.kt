package ui.beforeafter

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.text.DateFormat
import java.util.Locale

/**
 * The hint over the morphing video: the dates of the comparison's two pictures, "from / to", both
 * in the locale's long date style (as BeforeAfterFileBinder labels the morphing).
 */
val BeforeAfterViewModel.hintText: Flow<String?>
    get() = state.map { comparison ->
        val format = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
        String.format("%1\$s / %2\$s", format.format(comparison.before.date), format.format(comparison.after.date))
    }

/** The hint as the overlay shows it. */
internal fun String?.asMessageText(): CharSequence? = this
