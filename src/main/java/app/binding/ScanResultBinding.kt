package app.binding

import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.h43.scanlib.ui.view.ThumbView

/**
 * View binding of the scan result camera screen: root, title and text, the camera preview, two
 * buttons, the thumbnail and its card.
 */
class ScanResultBinding(
    @JvmField val container: ConstraintLayout,
    @JvmField val title: TextView,
    @JvmField val text: TextView,
    @JvmField val preview: PreviewView,
    @JvmField val button1: ImageButton,
    @JvmField val button2: ImageButton,
    @JvmField val thumb: ThumbView,
    @JvmField val card: CardView,
)
