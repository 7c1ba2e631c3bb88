/*
 * A retractor result carrying its position, string flags and size.
 */
package talnonix

import android.util.Size

data class RetractorFound(
    val retractorPosition: RetractorPosition,
    val flags: List<String>,
    val size: Size
) : RetractorResult()
