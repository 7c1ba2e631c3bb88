/*
 * Commits the text typed into the text-tool dialog: on editor action id 6 it hands the text to the
 * drawer as its next text and closes the dialog.
 */
package app.picture.draw

import android.app.AlertDialog
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import app.scan5.ScanAssistHolder
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity

class TextEditorActionListener(
    val activity: DrawOnPictureActivity,
    val editTextHolder: ScanAssistHolder,
    val dialog: AlertDialog
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other action ids return false, which leaves them to the editor's default handling.
        if (actionId != 6) return false
        val binding = activity.binding
        val text = (editTextHolder.target as EditText).text.toString()
        binding.drawer.nextText = text
        dialog.dismiss()
        return true
    }
}
