package com.h43.jalrarix.ui.picture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.KodeinViewModelFactory
import app.events.Image2
import app.events.DrawingTool
import app.events.ExportEvent
import app.viewmodel.BadgeCountEmitter
import app.viewmodel.DrawOnPictureViewModel
import app.viewmodel.FlagUpdateCoroutine
import app.viewmodel.emitFlag
import app.viewmodel.saveBitmap
import com.h43.jalrarix.ui_kit.canvasdrawer.CanvasDrawer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * What the draw-on-picture screen asks of its view model, built on what DrawOnPictureViewModel
 * holds, and the events by which the view model has the screen act on its drawer.
 */

/** Take back the last shape drawn. */
object UndoDrawingEvent

/** Clear every shape, keeping the picture. */
object RemoveDrawingsEvent

/** Whether the drawer has anything left to undo. */
data class UndoAvailableEvent(val available: Boolean)

/** Open the colour picker. */
object ColorPickerEvent

/** Render the picture with its drawings and hand the bitmap to [sendDrawing] with [caption]. */
data class RenderDrawingEvent(val caption: String)

/** Persists, then finishes the screen with [success] as its result. */
fun DrawOnPictureViewModel.finishActivityWithResult(success: Boolean) {
    viewModelScope.launch { FlagUpdateCoroutine(success, this@finishActivityWithResult).run() }
}

fun DrawOnPictureViewModel.undo() = postEvent(UndoDrawingEvent)

fun DrawOnPictureViewModel.removeDrawings() = postEvent(RemoveDrawingsEvent)

/** Something left to undo is something drawn: isDrawingEnabled follows it (the first commit's drawer emitted it on the view model's scope). */
fun DrawOnPictureViewModel.enableUndoButton(available: Boolean) {
    viewModelScope.launch { emitFlag(available) }
    postEvent(UndoAvailableEvent(available))
}

/** Sends the drawn picture to the practice with [caption] (blank: no text). */
fun DrawOnPictureViewModel.sendMessage(caption: String) = postEvent(RenderDrawingEvent(caption))

fun DrawOnPictureViewModel.sendDrawing(bitmap: Bitmap, caption: String) {
    viewModelScope.launch { saveBitmap(bitmap, caption) }
}

/** The picked palette colour becomes the drawing colour (colorState). */
fun DrawOnPictureViewModel.onColorSelected(color: Int) {
    viewModelScope.launch { BadgeCountEmitter(this@onColorSelected, color).run() }
}

fun DrawOnPictureViewModel.messageMoreActions() = postEvent(ExportEvent)

/** App bar controls 0 to 4 pick the pen, circle, rectangle, text and arrow tools, 5 undoes, 6 opens the colour picker. */
@Suppress("UNCHECKED_CAST")
fun DrawOnPictureViewModel.onAppBarAction(index: Int) {
    when (index) {
        in 0..4 -> (pictureUri as MutableStateFlow<Any?>).value = DrawingTool.values()[index]
        5 -> undo()
        6 -> postEvent(ColorPickerEvent)
    }
}

/** The picture with the drawings over it at the picture's size; without a picture, the drawing surface's size. */
fun CanvasDrawer.renderDrawing(): Bitmap {
    val bitmap = picture?.copy(Bitmap.Config.ARGB_8888, true)
        ?: Bitmap.createBitmap(drawingSurface.width().toInt(), drawingSurface.height().toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.concat(Matrix().apply { setRectToRect(drawingSurface, RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), Matrix.ScaleToFit.FILL) })
    drawShapes(canvas)
    return bitmap
}

/**
 * The view model as Kodein binds it (ViewModelFactory 28): the account the messages screen put in
 * the intent (IntentExtras) and the picked picture (PICTURE_KEY).
 */
fun DrawOnPictureActivity.drawViewModelFactory(): ViewModelProvider.Factory = KodeinViewModelFactory(application,
    Pair(maintenanceId, intent.getParcelableExtra<Image2>("com.h43.jalrarix.ui.previous.PICTURE_KEY")))
