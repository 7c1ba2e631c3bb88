package app.scan.ui2

import android.widget.ImageButton
import androidx.cardview.widget.CardView
import com.h43.scanlib.ui.view.ThumbView

/**
 * View binding of the photo camera screen's controls: its two buttons, the thumbnail and the
 * card around it.
 */
class PhotoControlsBinding(
    @JvmField val firstButton: ImageButton,
    @JvmField val secondButton: ImageButton,
    @JvmField val thumb: ThumbView,
    @JvmField val card: CardView,
)
