/*
 * A UiState holding the downloaded File; equality compares that File.
 */
package app.di

import ui.UiState
import java.io.File

data class Downloaded(val file: File) : UiState()
