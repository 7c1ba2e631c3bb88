/*
 * BaseProgress subtype carrying one File; data-class equality compares only that file.
 */
package app.events

import app.util3.BaseProgress
import java.io.File

data class Downloaded(
    public val file: File
) : BaseProgress()
