package scan.ui

import android.widget.FrameLayout
import com.h43.scanlib.ui.view.BarSoundView

/**
 * View binding of the scanner host screen: its root, which holds the child fragment container,
 * and the sound bar.
 */
class ScannerHostBinding(
    @JvmField val root: FrameLayout,
    @JvmField val barSoundView: BarSoundView,
)
