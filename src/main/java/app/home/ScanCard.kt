/*
 * State for a scan card: a ScanCardState variant bundling a themed image attribute, styled title
 * and subtitle, an optional button action, and pause and cancel flags.
 */
package app.home

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import callbacks.OneArgFunction
import app.home.ScanCardState as TextSpans

data class ScanCard(
    @get:AttrRes @field:AttrRes
    val imageAttrResId: Int,

    val title: String?,
    @get:StyleRes @field:StyleRes
    val titleTextAppearance: Int,

    val subtitle: String,
    @get:StyleRes @field:StyleRes
    val subtitleTextAppearance: Int,

    val button: Int?,
    val onButtonClicked: OneArgFunction?,
    val isButtonEnabled: Boolean,

    val isPaused: Boolean,
    val isCancellable: Boolean
): TextSpans()
