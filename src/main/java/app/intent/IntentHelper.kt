package app.intent

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.core.content.ContextCompat
import app.milestone.BadgeState
import app.ui.icons.StateIconMapper

/**
 * Sharing of a badge: the badge drawn into an image, and the saved image handed to the apps that
 * accept it.
 */
object IntentHelper {

    /** The badge as its screen shows it: its icon on its background colour. */
    @JvmStatic
    fun renderBadge(context: Context, badge: BadgeState): Bitmap {
        val colors = StateIconMapper.createItemState(badge)
        val icon = ContextCompat.getDrawable(context, colors.iconRes)!!
        val size = maxOf(icon.intrinsicWidth, icon.intrinsicHeight, 1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        colors.resolveBackgroundColor(context.theme)?.let { canvas.drawColor(it) }
        icon.setBounds(0, 0, size, size)
        icon.draw(canvas)
        return bitmap
    }

    /** Opens the share chooser for the image file at [fileUri]. */
    @JvmStatic
    fun shareImage(context: Context, fileUri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
