/*
 * ScanCardState variant for an upload: a string-resource label, a progress source and an error
 * flag.
 */
package app.home

import androidx.annotation.StringRes
import app.progress.ProgressSource
import app.home.ScanCardState as TextSpans

data class UploadingCard(
    @get:StringRes @field:StringRes val label: Int,
    val progressObservable: ProgressSource,
    val isError: Boolean
) : TextSpans()
