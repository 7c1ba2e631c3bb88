package app.scan.ui2

import android.view.View

/**
 * Buttons of [PhotoCameraFragment]: kind 0 (the right button) takes the photo like a key press,
 * any other kind (the help button) expands or collapses the page's guide.
 */
class PhotoClickListener(val owner: PhotoCameraFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val session = owner.scene ?: return
        when (kind) {
            0 -> session.handleKeyPress()
            else -> session.toggleHelp()
        }
    }
}
