package com.h43.jalrarix.ui.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.events.Image2
import app.viewmodel.DrawOnPictureViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/*
 * The draw-on-picture screen's picture file: taking a new picture into it, and saving or sharing
 * the drawing over it (in place: "update", or as a new file: "create").
 */

/** Render the drawing and store it: as a new file ([asNewFile]) or over the picture's; [share] sends it on. */
data class SaveDrawingEvent(val asNewFile: Boolean, val share: Boolean)

/** Offer the stored drawing [file] to the apps that take a picture (the share sheet). */
data class ShareDrawingEvent(val file: File)

/**
 * The picture the screen draws on: the file of the picture it was opened with (Image2), else
 * picture.jpg of the store's drawing directory.
 */
fun DrawOnPictureViewModel.pictureFile(): File {
    val repo = repository
    if (repo is Image2) return repo.file
    val dir = pictureRepository.dopDir
    dir.mkdirs()
    return File(dir, "picture.jpg")
}

/** The picture's file through the store's FileProvider: where the camera writes a new picture. */
fun DrawOnPictureViewModel.getPictureUri(context: Context): Uri =
    FileProvider.getUriForFile(context, pictureRepository.fileProviderAuthority, pictureFile())

/** A new picture was taken into the picture's file: it is read again and becomes the screen's picture (clear goes back to it). */
fun DrawOnPictureViewModel.loadPictureAndRedraw() {
    viewModelScope.launch {
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(pictureFile().path) }
        ScopeKey.value = PictureViewState(false, bitmap, 0)
    }
}

/** The drawing replaces the picture in its own file. */
fun DrawOnPictureViewModel.saveOnUpdatePicture() = postEvent(SaveDrawingEvent(asNewFile = false, share = false))

/** The drawing is kept as a new picture file; the picture stays as it was. */
fun DrawOnPictureViewModel.saveOnCreateCurrentPicture() = postEvent(SaveDrawingEvent(asNewFile = true, share = false))

/** The drawing, stored as a new file, is shared. */
fun DrawOnPictureViewModel.shareOnCreatePicture() = postEvent(SaveDrawingEvent(asNewFile = true, share = true))

/** The drawing replaces the picture in its own file and is shared. */
fun DrawOnPictureViewModel.shareOnUpdatePicture() = postEvent(SaveDrawingEvent(asNewFile = false, share = true))

/**
 * The rendered drawing is written as JPEG (quality 90, as the sent drawings are) to its file; a
 * shared one then goes to the share sheet, a saved one ends the screen with a true result.
 */
fun DrawOnPictureViewModel.storeDrawing(bitmap: Bitmap, event: SaveDrawingEvent) {
    viewModelScope.launch {
        val file = withContext(Dispatchers.IO) {
            val target = if (event.asNewFile) {
                val dir = pictureRepository.dopDir
                dir.mkdirs()
                File.createTempFile("DOP", ".jpg", dir)
            } else {
                pictureFile()
            }
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            target
        }
        if (event.share) postEvent(ShareDrawingEvent(file)) else finishActivityWithResult(true)
    }
}
