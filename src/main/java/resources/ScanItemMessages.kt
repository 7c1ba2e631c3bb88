/*
 * Builds the text shown for a scan item's upload error by mapping the item's ordinal to a string
 * resource, and, for a credit scan, formatting a card label into a template. Ordinals 0–3 and 4–7
 * pick the same four template pairs, ordinal 8 gives an empty string, and any other ordinal
 * throws.
 */
@file:JvmName("ScanItemMessages")

package resources

import android.content.Context
import photo.ScanItem

// getErrorMessage, moved unchanged out of ResourceUtils.kt (a file that cannot compile: Compose
// painterResource internals) for the upload status list (StatusAdapter).

/**
 * Return the error message associated with the specified scan item.
 */
public fun getErrorMessage(
    item: ScanItem,
    context: Context,
    isCreditScan: Boolean,
): String {
    // Stays null unless isCreditScan is true; each branch below then uses a formatted template
    // when it is set and a plain message otherwise.
    var cardText: String? = null

    if (isCreditScan) {
        cardText = context.getString(2132017242)
    }

    return when (item.ordinal) {
        // For ordinal 0 (as for 4), a null cardText leads to reading the label resource directly,
        // so both paths give the same formatted text.
        0 ->
            when {
                cardText != null -> String.format(context.getString(2132019389), cardText)
                else ->
                    String.format(
                        context.getString(2132019389),
                        context.getString(2132017242),
                    )
            }
        // For example, ordinal 1 with isCreditScan true fills the card label into its template;
        // with false it returns a separate fixed message.
        1 ->
            when {
                cardText != null -> String.format(context.getString(2132019390), cardText)
                else -> context.getString(2132019388)
            }
        2 ->
            when {
                cardText != null -> String.format(context.getString(2132019393), cardText)
                else -> context.getString(2132019392)
            }
        3 ->
            when {
                cardText != null -> String.format(context.getString(2132019374), cardText)
                else -> context.getString(2132019373)
            }
        4 ->
            when {
                cardText != null -> String.format(context.getString(2132019389), cardText)
                else ->
                    String.format(
                        context.getString(2132019389),
                        context.getString(2132017242),
                    )
            }
        5 ->
            when {
                cardText != null -> String.format(context.getString(2132019390), cardText)
                else -> context.getString(2132019388)
            }
        6 ->
            when {
                cardText != null -> String.format(context.getString(2132019393), cardText)
                else -> context.getString(2132019392)
            }
        7 ->
            when {
                cardText != null -> String.format(context.getString(2132019374), cardText)
                else -> context.getString(2132019373)
            }
        // Ordinal 8 has no message, and any ordinal past 8 throws instead of returning text.
        8 -> ""
        else -> throw NoWhenBranchMatchedException()
    }
}
